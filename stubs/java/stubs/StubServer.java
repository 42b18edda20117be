/*
 * Answers every HTTP and HTTPS request on loopback by its path alone, from files under stubs/data
 * (with ${host} and ${tcp} replaced by this server's own addresses) and from team state that is
 * held in memory, seeded from teams.json at start and lost on stop.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the outside servers: the OSS navpoint bucket hosts, the HTTP DNS
 * service, the enterprise config host, the client certificate files, the TCP
 * endpoint, and the API host (user role authority, group active configuration,
 * team API). Also works as an HTTP proxy: requests are routed by path only.
 * The same routes are served over HTTPS on a second port, with a certificate
 * for 127.0.0.1 and the bucket's named hosts (cert/server.p12, its password in
 * cert/server.key); the HTTP DNS service names that port as the bucket's host,
 * and a third port works as an HTTPS proxy that tunnels each CONNECT to it.
 * Data comes from stubs/data/ relative to the working directory.
 */
public final class StubServer {
    private static final Path DATA = Paths.get("stubs", "data");
    private static final long DAY = 86_400_000L;

    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ServerSocket tcp;
    private final ServerSocket tunnel;
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final List<Member> members = new ArrayList<>();
    private volatile String tenantCode;
    private int nextId = 1;

    /** A team as held in memory (field names match teams.json). */
    private static final class Team {
        String teamId;
        String teamName;
        String inviteCode;
        int isDefaultTeam;
        boolean hasGroup;
    }

    /** A team member (field names match teams.json). */
    private static final class Member {
        String teamId;
        String userId;
        String nickName;
        int daysAgo;
        long joinTime;
    }

    /** Shape of teams.json. */
    private static final class Seed {
        List<Team> teams;
        List<Member> members;
    }

    private StubServer(int port) throws IOException {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        Seed seed = new Gson().fromJson(Files.readString(DATA.resolve("teams.json")), Seed.class);
        long now = System.currentTimeMillis();
        for (Team t : seed.teams) {
            teams.put(t.teamId, t);
            nextId = Math.max(nextId, Integer.parseInt(t.teamId) + 1);
        }
        for (Member m : seed.members) {
            m.joinTime = now - m.daysAgo * DAY;
            members.add(m);
        }
        tcp = new ServerSocket(0, 50, lo);
        acceptLoop(tcp, "stub-tcp", StubServer::hangUp);
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::handle);
        https.setExecutor(pool);
        https.start();
        tunnel = new ServerSocket(0, 50, lo);
        acceptLoop(tunnel, "stub-connect", client -> pool.execute(() -> tunnel(client)));
    }

    private static SSLContext tls() throws IOException {
        char[] key = Files.readString(DATA.resolve("cert/server.key")).trim().toCharArray();
        try (InputStream in = Files.newInputStream(DATA.resolve("cert/server.p12"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, key);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, key);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the server on the given port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The HTTP port. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The TCP endpoint port. */
    public int tcpPort() {
        return tcp.getLocalPort();
    }

    /** "127.0.0.1:" + HTTP port. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    /** "127.0.0.1:" + HTTPS port. */
    public String httpsHost() {
        return "127.0.0.1:" + https.getAddress().getPort();
    }

    /** The HTTPS proxy port. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /** Overrides the tenantCode answered by /config. */
    public void setTenantCode(String code) {
        tenantCode = code;
    }

    /** Stops the servers. */
    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
        try {
            tcp.close();
            tunnel.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    /** Runs the server on args[0] or 8790 until killed. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8790);
        System.out.println("StubServer http://" + s.host() + " https://" + s.httpsHost() + " tcp 127.0.0.1:" + s.tcpPort()
                + " https proxy 127.0.0.1:" + s.tunnelPort());
    }

    /** Hands each connection to onAccept on a daemon thread, until the socket is closed. */
    private static void acceptLoop(ServerSocket socket, String name, Consumer<Socket> onAccept) {
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    onAccept.accept(socket.accept());
                } catch (IOException e) {
                    // closed or failed connection: keep going until the socket is closed
                }
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    /** The TCP endpoint only takes connections. */
    private static void hangUp(Socket client) {
        try {
            client.close();
        } catch (IOException e) {
            // closed anyway
        }
    }

    /** Reads a CONNECT request, whatever host it names, then joins the client to the HTTPS port. */
    private void tunnel(Socket client) {
        // Unlike a real HTTPS proxy, which opens its tunnel to the host and port named in the
        // CONNECT line, this one discards that line and always joins the client to this server's
        // own HTTPS port. It even opens that connection before reading the request, and answers
        // 200 to any request that ends with a blank line.
        try (Socket c = client; Socket s = new Socket(https.getAddress().getAddress(), https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int seen = 0; seen < 4; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                seen = b == "\r\n\r\n".charAt(seen) ? seen + 1 : (b == '\r' ? 1 : 0);
            }
            c.getOutputStream().write(bytes("HTTP/1.1 200 Connection established\r\n\r\n"));
            pool.execute(() -> pipe(s, c));
            pipe(c, s);
        } catch (IOException e) {
            // the tunnel ended
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Only the path is used. The Host header and any absolute-URI host are ignored, so a
            // request sent through this server as an HTTP proxy is never forwarded: every host
            // gets the same answer for the same path.
            route(ex, ex.getRequestURI().getPath());
        } catch (Exception e) {
            send(ex, 500, "text/plain", bytes(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String p) throws IOException {
        if (p.equals("/d")) {
            JsonObject o = new JsonObject();
            o.addProperty("host", query(ex, "host"));
            JsonArray ips = new JsonArray();
            // A real HTTP DNS lookup answers with addresses of the host named in the query. Here
            // that host is only echoed back, and ips always holds this server's own HTTPS host and
            // port, whatever was asked.
            ips.add(httpsHost());
            o.add("ips", ips);
            json(ex, o);
        } else if (p.startsWith("/duct/com_") && p.endsWith("/navpoint")) {
            String id = p.substring(10, Math.max(10, p.length() - 9));
            Path f = DATA.resolve("navpoint/" + id + ".json");
            if (id.matches("[A-Za-z0-9_-]+") && Files.isRegularFile(f)) {
                send(ex, 200, "application/json; charset=UTF-8", bytes(text(f)));
            } else {
                String key = p.substring(1).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                send(ex, 404, "application/xml", bytes("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error>"
                        + "<Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><Key>"
                        + key + "</Key></Error>"));
            }
        } else if (p.equals("/cert/client.p12")) {
            send(ex, 200, "application/x-pkcs12", Files.readAllBytes(DATA.resolve("cert/client.p12")));
        } else if (p.equals("/cert/client.key")) {
            send(ex, 200, "text/plain; charset=UTF-8", bytes(text(DATA.resolve("cert/client.key"))));
        } else if (p.equals("/config")) {
            JsonObject c = data("config.json").getAsJsonObject();
            if (tenantCode != null) {
                c.addProperty("tenantCode", tenantCode);
            }
            ok(ex, c);
        } else if (p.equals("/api/user/roleAuthority")) {
            JsonObject all = data("role_authority.json").getAsJsonObject();
            String uid = str(body(ex), "userUid");
            ok(ex, uid != null && all.has(uid) ? all.get(uid) : all.get("default"));
        } else if (p.equals("/api/group/activeConfig")) {
            ok(ex, data("group_active_config.json"));
        } else if (p.startsWith("/api/team/")) {
            JsonObject b = body(ex);
            synchronized (teams) {
                team(ex, p.substring(10), b);
            }
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private void team(HttpExchange ex, String op, JsonObject b) throws IOException {
        if (op.equals("create")) {
            Team t = new Team();
            t.teamId = String.valueOf(nextId++);
            t.teamName = str(b, "name");
            t.inviteCode = String.format("INV%04d", Integer.parseInt(t.teamId));
            teams.put(t.teamId, t);
            ok(ex, new JsonPrimitive(t.teamId));
            return;
        }
        Team t = teams.get(str(b, "teamId"));
        List<Member> ms = new ArrayList<>();
        for (Member m : members) {
            if (t != null && m.teamId.equals(t.teamId)) {
                ms.add(m);
            }
        }
        if (t == null && op.matches("update|info|members|createGroup")) {
            json(ex, envelope(20404, "team not found", JsonNull.INSTANCE));
        } else if (op.equals("update")) {
            String name = str(b, "name");
            if (name != null && !name.isEmpty()) {
                t.teamName = name;
            }
            if ("1".equals(str(b, "isDefault"))) {
                teams.values().forEach(o -> o.isDefaultTeam = 0);
                t.isDefaultTeam = 1;
            }
            ok(ex, new JsonPrimitive(t.teamId));
        } else if (op.equals("info")) {
            LocalDate today = LocalDate.now();
            int d0 = 0;
            int d1 = 0;
            int mon = 0;
            for (Member m : ms) {
                LocalDate d = Instant.ofEpochMilli(m.joinTime).atZone(ZoneId.systemDefault()).toLocalDate();
                d0 += d.equals(today) ? 1 : 0;
                d1 += d.equals(today.minusDays(1)) ? 1 : 0;
                mon += YearMonth.from(d).equals(YearMonth.from(today)) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("teamId", t.teamId);
            o.addProperty("teamName", t.teamName);
            o.addProperty("inviteCode", t.inviteCode);
            o.addProperty("totalInviteNum", ms.size());
            o.addProperty("todayInviteNum", d0);
            o.addProperty("yesterdayInviteNum", d1);
            o.addProperty("mouthInviteCount", mon);
            o.addProperty("groupNum", t.hasGroup ? 1 : 0);
            o.addProperty("isDefaultTeam", t.isDefaultTeam);
            ok(ex, o);
        } else if (op.equals("members")) {
            int num = b.has("pageNum") ? b.get("pageNum").getAsInt() : 1;
            int size = b.has("pageSize") ? b.get("pageSize").getAsInt() : 20;
            long from = Math.max(0L, (long) (num - 1) * size);
            JsonArray recs = new JsonArray();
            for (long i = from; size > 0 && i < Math.min(ms.size(), from + size); i++) {
                Member m = ms.get((int) i);
                JsonObject r = new JsonObject();
                r.addProperty("userId", m.userId);
                r.addProperty("nickName", m.nickName);
                r.addProperty("joinTime", m.joinTime);
                recs.add(r);
            }
            JsonObject o = new JsonObject();
            o.add("records", recs);
            o.addProperty("total", ms.size());
            ok(ex, o);
        } else if (op.equals("createGroup")) {
            if (t.hasGroup) {
                json(ex, envelope(20011, "The team already has a group", JsonNull.INSTANCE));
            } else {
                t.hasGroup = true;
                ok(ex, new JsonPrimitive(t.teamId));
            }
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private String text(Path f) throws IOException {
        return Files.readString(f).replace("${host}", host()).replace("${tcp}", "127.0.0.1:" + tcpPort());
    }

    private JsonElement data(String name) throws IOException {
        return JsonParser.parseString(text(DATA.resolve(name)));
    }

    private static JsonObject body(HttpExchange ex) {
        JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        for (String kv : q == null ? new String[0] : q.split("&")) {
            if (kv.startsWith(name + "=")) {
                return URLDecoder.decode(kv.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void ok(HttpExchange ex, JsonElement data) throws IOException {
        json(ex, envelope(10000, "success", data));
    }

    private static void json(HttpExchange ex, JsonElement o) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", bytes(o.toString()));
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
