package unnamed;

import com.dalletor.base.http.model.BootErrorInfo;

/**
 * One address to race: a URL or "host[:port]", its kind ("dns", "ip" or "unspecified"), its
 * priority (lower first) and its place in the race.
 */
public class NodeAddress {
    private final String host;
    private final String type;
    private final int sort;
    private int index;

    public NodeAddress(String host, String type) {
        this(host, type, 0);
    }

    public NodeAddress(String host, String type, int sort) {
        this.host = host;
        this.type = type;
        this.sort = sort;
    }

    public String getHost() {
        return host;
    }

    public int getSort() {
        return sort;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Runs one probe of this node and times it. A probe that throws gives a failed result with
     * code "-1" and the exception's text.
     */
    BootErrorInfo probe(Probe probe) {
        BootErrorInfo info = new BootErrorInfo();
        info.setHost(host);
        info.setIndex(index);
        long start = System.currentTimeMillis();
        try {
            probe.run(info);
        } catch (Exception e) {
            AppLogger.warn("probe failed, " + type + " host= " + host + ", exception= " + e);
            info.setCode("-1");
            info.setStatus("error");
            info.setMessage(String.valueOf(e));
            info.setSuccess(false);
        }
        info.setTime(System.currentTimeMillis() - start);
        return info;
    }

    /**
     * The node's address as an http URL.
     */
    String url(String path) {
        return (host.contains("://") ? host : "http://" + host) + path;
    }

    interface Probe {
        void run(BootErrorInfo info) throws Exception;
    }
}
