/*
 * Orders probe results best first, for picking the node to use.
 */
package unnamed;

import com.dalletor.base.http.model.BootErrorInfo;

import java.util.Comparator;

/**
 * Best first: successes, then nodes that answered something, each fastest first.
 */
public class NodeInfoComparator implements Comparator<BootErrorInfo> {
    /**
     * reversed puts successes first. A failed result taking 50 ms sorts after a success taking 900
     * ms, and two successes sort by time.
     */
    private static final Comparator<BootErrorInfo> ORDER = Comparator.comparing(BootErrorInfo::isSuccess).reversed()
            .thenComparing(info -> info.getBootInfo() == null)
            .thenComparingLong(BootErrorInfo::getTime);

    @Override
    public int compare(BootErrorInfo a, BootErrorInfo b) {
        return ORDER.compare(a, b);
    }
}
