/*
 * Checks that a TCP node is reachable by opening and closing a socket within 3 seconds. On
 * connect, it records the node's address as the BootInfo's TCP address. A failed or timed-out
 * connect throws inside the probe and becomes a "-1" result.
 */
package unnamed;

import com.dalletor.base.enterprise.BootInfo;
import com.dalletor.base.http.model.BootErrorInfo;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Connects to one TCP node ("host[:port]", port 5280 when none is given) and closes again.
 */
public class TcpProbeTask implements Callable<BootErrorInfo> {
    private static final int TIMEOUT_MS = 3000;
    private final NodeAddress node;

    public TcpProbeTask(NodeAddress node) {
        this.node = node;
    }

    @Override
    public BootErrorInfo call() {
        return node.probe(info -> {
            String[] parts = node.getHost().split(":");
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 5280), TIMEOUT_MS);
            }
            BootInfo bootInfo = new BootInfo();
            bootInfo.setTcpAddress(node.getHost());
            info.setBootInfo(bootInfo);
            info.setCode("0");
            info.setStatus("success");
            info.setMessage("connected");
            info.setSuccess(true);
        });
    }
}
