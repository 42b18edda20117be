package unnamed;

import com.dalletor.base.http.model.BootErrorInfo;

import java.util.Comparator;

/**
 * Best first: answers that carry a config, fastest first, then the rest.
 */
public class ConfigComparator implements Comparator<BootErrorInfo> {
    private static final Comparator<BootErrorInfo> ORDER = Comparator
            .comparing((BootErrorInfo info) -> info.getBootInfo() == null || info.getBootInfo().getConfigInfo() == null)
            .thenComparingLong(BootErrorInfo::getTime);

    @Override
    public int compare(BootErrorInfo a, BootErrorInfo b) {
        return ORDER.compare(a, b);
    }
}
