package unnamed;

import com.dalletor.base.enterprise.OssInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTPS with the enterprise's client certificate, which the navpoint names: clientP12 is the
 * PKCS#12 file and clientKey the file that holds its password.
 */
public final class HttpsConfigManager {
    private static final HttpsConfigManager INSTANCE = new HttpsConfigManager();
    private volatile SSLSocketFactory socketFactory;

    public static HttpsConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads the certificate and its password and builds the TLS set-up; throws when either
     * can't be had or read. The set-up is the same whether or not the HTTP nodes include bare IPs
     * (isIpHttpList).
     */
    public void init(OssInfo ossInfo, boolean isIpHttpList) throws Exception {
        byte[] p12 = RequestHelper.fetch("GET", ossInfo.getClientP12(), null);
        char[] key = new String(RequestHelper.fetch("GET", ossInfo.getClientKey(), null), StandardCharsets.UTF_8).trim().toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new ByteArrayInputStream(p12), key);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, key);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        socketFactory = context.getSocketFactory();
    }

    public void apply(HttpsURLConnection connection) {
        if (socketFactory != null) {
            connection.setSSLSocketFactory(socketFactory);
        }
    }
}
