package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Asks the HTTP DNS service for the hosts of the navpoint bucket. The service's address is the
 * setting "httpdns.server".
 */
public final class HttpDnsResolver {
    private static final String BUCKET = "oss-bucket.example";
    private static final String[] DEFAULT_DOMAINS = {"bucket-one.example", "bucket-two.example"};
    private static final HttpDnsResolver INSTANCE = new HttpDnsResolver();
    private boolean onDefaults;

    public static HttpDnsResolver getInstance() {
        return INSTANCE;
    }

    /**
     * Starts over with the service's hosts for the bucket, or the default domains when it gives
     * none.
     */
    public synchronized String[] getHosts() {
        onDefaults = false;
        String server = System.getProperty("httpdns.server", "http://127.0.0.1:8790");
        try {
            byte[] body = RequestHelper.fetch("GET", server + "/d?host=" + BUCKET, null);
            JsonArray ips = GsonFactory.getGson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("ips");
            if (ips != null && ips.size() > 0) {
                String[] hosts = new String[ips.size()];
                for (int i = 0; i < hosts.length; i++) {
                    hosts[i] = ips.get(i).getAsString();
                }
                return hosts;
            }
        } catch (Exception e) {
            AppLogger.warn("http dns failed, server= " + server + ", exception= " + e);
        }
        return nextHosts();
    }

    /**
     * The hosts to try next: the default domains after the service's hosts, then null.
     */
    public synchronized String[] nextHosts() {
        if (onDefaults) {
            return null;
        }
        onDefaults = true;
        return DEFAULT_DOMAINS.clone();
    }
}
