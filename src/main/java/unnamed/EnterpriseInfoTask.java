/*
 * Probes one navpoint URL with a GET and wraps the parsed OssInfo in a BootInfo. A 404 does not
 * fail the probe. It yields code "404", status "not_exist" and an empty OssInfo, and success is
 * not set to true, so callers can tell a missing id from an unreachable host. Any other non-2xx
 * status or error is rethrown, and NodeAddress.probe records it as code "-1".
 */
package unnamed;

import com.dalletor.base.enterprise.BootInfo;
import com.dalletor.base.enterprise.OssInfo;
import com.dalletor.base.http.model.BootErrorInfo;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Fetches an enterprise's navpoint from one URL. A host that answers 404 has no navpoint for the
 * id: its result carries an OssInfo whose isIdExist() is false.
 */
public class EnterpriseInfoTask implements Callable<BootErrorInfo> {
    private final NodeAddress node;
    private final String id;

    public EnterpriseInfoTask(NodeAddress node, String id) {
        this.node = node;
        this.id = id;
    }

    @Override
    public BootErrorInfo call() {
        return node.probe(info -> {
            BootInfo bootInfo = new BootInfo();
            try {
                // Here the node's host is the whole URL, used as it stands, unlike the host[:port]
                // form that url() expands.
                byte[] body = RequestHelper.fetch("GET", node.getHost(), null);
                OssInfo ossInfo = GsonFactory.getGson().fromJson(new String(body, StandardCharsets.UTF_8), OssInfo.class);
                // Only this path marks the id as existing. The 404 path's fresh OssInfo keeps its
                // default.
                ossInfo.setIdExist(true);
                bootInfo.setOssInfo(ossInfo);
                info.setCode("200");
                info.setStatus("success");
                info.setMessage("navpoint of " + id);
                info.setSuccess(true);
            } catch (RequestHelper.HttpStatusException e) {
                if (e.status != 404) {
                    throw e;
                }
                bootInfo.setOssInfo(new OssInfo());
                info.setCode("404");
                info.setStatus("not_exist");
                info.setMessage("no navpoint for " + id);
            }
            // This runs after both the success and the 404 paths, so a not-exist result still
            // carries a BootInfo. A rethrown error skips it.
            info.setBootInfo(bootInfo);
        });
    }
}
