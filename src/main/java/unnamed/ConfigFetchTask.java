/*
 * Probes one HTTP node by GETting its /config path and turning the JSON answer into a
 * BootErrorInfo. NodeAddress.probe times the call. It also turns any thrown error, including the
 * HttpStatusException that RequestHelper.fetch raises for a non-2xx status, into a failed result
 * with code "-1".
 */
package unnamed;

import com.dalletor.base.enterprise.BootInfo;
import com.dalletor.base.enterprise.ConfigInfo;
import com.dalletor.base.http.HttpData;
import com.dalletor.base.http.model.BootErrorInfo;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Fetches the system config from one HTTP node ("host[:port]/config").
 */
public class ConfigFetchTask implements Callable<BootErrorInfo> {
    private final NodeAddress node;

    public ConfigFetchTask(NodeAddress node) {
        this.node = node;
    }

    @Override
    public BootErrorInfo call() {
        return node.probe(info -> {
            byte[] body = RequestHelper.fetch("GET", node.url("/config"), null);
            HttpData<ConfigInfo> data = GsonFactory.getGson().fromJson(new String(body, StandardCharsets.UTF_8),
                    new TypeToken<HttpData<ConfigInfo>>() {}.getType());
            info.setCode(String.valueOf(data.getCode()));
            info.setMessage(data.getMsg());
            // Success hangs only on data being present. The server's code is recorded but never
            // checked, so an answer with a nonzero code and data still succeeds.
            if (data.getData() != null) {
                BootInfo bootInfo = new BootInfo();
                bootInfo.setConfigInfo(data.getData());
                info.setBootInfo(bootInfo);
                info.setSuccess(true);
            }
            // Status follows the success flag, which only the branch above sets here.
            info.setStatus(info.isSuccess() ? "success" : "error");
        });
    }
}
