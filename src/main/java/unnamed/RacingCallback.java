package unnamed;

import com.dalletor.base.enterprise.BootInfo;
import com.dalletor.base.http.model.BootErrorInfo;

import java.util.List;

/**
 * Receives a boot's outcome on the main thread: what it found, the result of each node asked, and
 * an error message ("" when none).
 */
public interface RacingCallback {
    void onResult(BootInfo bootInfo, List<BootErrorInfo> bootList, String errorMessage);
}
