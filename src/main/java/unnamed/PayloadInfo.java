/*
 * Holds an optional raw byte payload together with its caption items as an immutable value.
 * Instances are built through the AutoValue-generated builder returned by newBuilder(). build()
 * requires the items to have been set, while the payload may stay null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PayloadInfo {

  @Nullable
  public abstract byte[] getPayload();

  public abstract Iterable<CaptionItem> getItems();

  public static Builder newBuilder() {
    return new AutoValue_PayloadInfo.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder setPayload(@Nullable byte[] payload);

    public abstract Builder setItems(Iterable<CaptionItem> items);

    public abstract PayloadInfo build();
  }
}
