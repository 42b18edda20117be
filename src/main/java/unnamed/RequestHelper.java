package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalletor.base.enterprise.BootInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * The app's HTTP layer: JSON over HTTP to the base URL that the boot saved, answers handed to the
 * callback on the main thread, any failure to its onFail.
 */
public final class RequestHelper {
    private static final int TIMEOUT_MS = 5000;
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    /**
     * The tenant that requests are sent for, read from the saved boot info on first use.
     */
    private static volatile String tenantCode;

    private RequestHelper() {
    }

    /**
     * The screens' form: the answer is dropped once the activity is destroyed.
     */
    public static void request(Activity activity, RequestApi api, HttpCallback<?> callback) {
        callback.holder.owner = activity;
        sendRequest(api, callback);
    }

    /**
     * POSTs the API object as JSON.
     */
    public static void sendRequest(RequestApi api, HttpCallback<?> callback) {
        send("POST", api, callback);
    }

    /**
     * GETs the API's path, with no body.
     */
    public static void sendPlainRequest(RequestApi api, HttpCallback<?> callback) {
        send("GET", api, callback);
    }

    /**
     * The saved config names another tenant: later requests are sent for it.
     */
    public static void onTenantChanged() {
        tenantCode = null;
    }

    private static <T> void send(String method, RequestApi api, HttpCallback<T> callback) {
        String url = AppSettings.getInstance().getBaseUrl() + api.getApi();
        String body = "POST".equals(method) ? GsonFactory.getGson().toJson(api) : null;
        POOL.execute(() -> {
            try {
                String json = new String(fetch(method, url, body), StandardCharsets.UTF_8);
                T result = GsonFactory.getGson().fromJson(json, callback.resultType());
                deliver(callback, () -> callback.onSucceed(result));
            } catch (Exception e) {
                AppLogger.error("request failed, url= " + url + ", exception= " + e);
                deliver(callback, () -> callback.onFail(e));
            }
        });
    }

    private static void deliver(HttpCallback<?> callback, Runnable runnable) {
        ThreadUtils.runOnUiThread(() -> {
            if (callback.holder.isAlive()) {
                runnable.run();
            }
        });
    }

    private static String tenantCode() {
        if (tenantCode == null) {
            BootInfo bootInfo = AppSettings.getInstance().getBootInfo();
            tenantCode = bootInfo != null && bootInfo.getConfigInfo() != null ? bootInfo.getConfigInfo().getTenantCode() : "";
        }
        return tenantCode;
    }

    /**
     * Opens a connection; an https one gets the HTTPS set-up that was last published.
     */
    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        HttpsConfigManager https = PublishManager.getInstance().getRecent();
        if (https != null && connection instanceof HttpsURLConnection) {
            https.apply((HttpsURLConnection) connection);
        }
        return connection;
    }

    /**
     * Sends a request and returns the body of a 2xx answer; any other status throws.
     */
    public static byte[] fetch(String method, String url, String body) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            connection.setRequestMethod(method);
            connection.setRequestProperty("tenantCode", tenantCode());
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new HttpStatusException(status, url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * An answer whose HTTP status is not 2xx.
     */
    public static class HttpStatusException extends IOException {
        public final int status;

        public HttpStatusException(int status, String url) {
            super("HTTP " + status + " " + url);
            this.status = status;
        }
    }
}
