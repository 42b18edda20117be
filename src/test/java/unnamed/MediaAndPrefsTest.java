/*
 * Covers StandaloneClock driven by a millisecond time source the test controls, PayloadInfo's
 * builder rules, and SharedPrefsLoader's asynchronous loading of a named preferences file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;


import com.google.android.exoplayer2.PlaybackParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaAndPrefsTest {
    private long nowMs;
    /**
     * The clock reads time through this lambda, so a test moves time just by assigning nowMs.
     */
    private final StandaloneClock clock = new StandaloneClock(() -> nowMs);

    @Test
    public void clockAdvancesOnlyWhileStartedAndFromSeeks() {
        clock.setPositionUs(1_000_000);
        nowMs = 500;
        // Not started yet, so the 500 ms passed do not count.
        assertEquals(1_000_000, clock.positionUs());
        clock.start();
        nowMs = 1000;
        // Started at 500 ms; 500 ms later the position is 1,000,000 plus 500,000 µs.
        assertEquals(1_500_000, clock.positionUs());
        clock.stop();
        nowMs = 3000;
        // Stopped, so the 2000 ms that pass are ignored.
        assertEquals(1_500_000, clock.positionUs());
        clock.start();
        nowMs = 3100;
        // A seek while started drops the time elapsed before it.
        clock.setPositionUs(0);
        nowMs = 3300;
        // The seek at 3100 ms sets zero, and the 200 ms after it give 200,000 µs.
        assertEquals(200_000, clock.positionUs());
    }

    @Test
    public void speedChangeKeepsPositionAndScalesWhatFollows() {
        clock.start();
        nowMs = 1000;
        clock.setPlaybackParameters(new PlaybackParameters(2f));
        // One second elapsed at normal speed before the change is kept as 1,000,000 µs.
        assertEquals(1_000_000, clock.positionUs());
        nowMs = 1500;
        // The next 500 ms at speed 2 add 1,000,000 µs.
        assertEquals(2_000_000, clock.positionUs());
    }

    @Test
    public void payloadNeedsItems() {
        List<CaptionItem> items = Collections.singletonList(new CaptionItem());
        PayloadInfo info = PayloadInfo.newBuilder().setItems(items).setPayload(new byte[]{1}).build();
        // The builder keeps the same list instance rather than copying it.
        assertSame(items, info.getItems());
        assertEquals(1, info.getPayload()[0]);
        // The payload is optional and reads null when unset.
        assertNull(PayloadInfo.newBuilder().setItems(items).build().getPayload());
        // Items are required; building with only a payload throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> PayloadInfo.newBuilder().setPayload(new byte[0]).build());
    }

    @Test
    public void loaderGivesTheNamedPreferences() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value exists before the loader opens the file.
        context.getSharedPreferences("loader", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        // loadPreferences returns a future; get waits up to five seconds for it.
        SharedPreferences prefs = new SharedPrefsLoader().loadPreferences(context, "loader", null).get(5, TimeUnit.SECONDS);
        assertEquals("v", prefs.getString("k", null));
    }
}
