// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend replacement: a small server written from the app's calls (not the product's server). It answers every
 * host name alike over HTTPS on backend.ip:443, routing by path, and speaks STOMP 1.2 over wss:// (TLS) on
 * backend.ip:9090. All state is in memory ({@link Store}), seeded from seed.json; answers are computed from that state
 * and the request. Start it with {@link #main} (own process) or {@link #ensureStarted} (in a test JVM).
 * System properties: backend.ip (127.0.0.1), backend.port (443), backend.wsport (9090), backend.keystore,
 * backend.storepass (changeit), backend.data (seed file).
 */
public final class Backend {
    /** Every area's route class, side by side; an area adds its class here. */
    static final List<Routes> ROUTES = List.of(
            new KeyRoutes(), new AccountRoutes(), new GeoRoutes(), new StubRoutes(),
            new ProfileRoutes(),
            new WalletRoutes(),
            new SocialRoutes(),
            new ChatRoutes(),
            new GroceryRoutes(),
            new MallRoutes(),
            new FoodRoutes(),
            new DeliveryRoutes(),
            new CabRoutes(),
            new DashboardRoutes(),
            new ShopRoutes());

    private static final Router ROUTER = new Router();
    private static HttpsServer https;
    private static Stomp stomp;

    private Backend() {}

    /** Starts the servers once per JVM (later calls return at once). */
    public static synchronized void ensureStarted() {
        if (https != null) return;
        try {
            Store.load(seedPath());
            for (Routes r : ROUTES) r.register(ROUTER);
            String ip = System.getProperty("backend.ip", "127.0.0.1");
            InetAddress addr = InetAddress.getByName(ip);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(addr, Integer.getInteger("backend.port", 443)), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(tls()));
            s.createContext("/", Backend::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-https");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            Stomp ws = new Stomp(new InetSocketAddress(addr, 0), ROUTER);
            ws.startAndWait();
            int wssPort = tlsFront(new InetSocketAddress(addr, Integer.getInteger("backend.wsport", 9090)), ws.getPort());
            https = s;
            stomp = ws;
            System.out.println("[backend] https://" + ip + ":" + s.getAddress().getPort() + "/ and wss://" + ip + ":"
                    + wssPort + "/ up, seed " + seedPath());
        } catch (Exception e) {
            throw new IllegalStateException("backend did not start: " + e, e);
        }
    }

    /** Closes every open STOMP connection (tests call it between cases: the app's clients stay subscribed otherwise). */
    public static void closeStompConnections() {
        if (stomp != null) stomp.getConnections().forEach(c -> c.close(1001, "closed by the backend"));
    }

    /** Publishes a message to a STOMP topic (for HTTP routes that push to subscribers). */
    public static void publish(String topic, JsonElement body) {
        if (stomp != null) stomp.publish(topic, body.toString());
    }

    /** True when some client is subscribed to the STOMP topic (tests wait for a screen's subscription). */
    public static boolean subscribed(String topic) {
        return stomp != null && stomp.subscribed(topic);
    }

    static Path seedPath() {
        String p = System.getProperty("backend.data");
        if (p != null) return Path.of(p);
        Path here = Path.of("stubs/backend/seed.json");
        return Files.exists(here) ? here : Path.of("../stubs/backend/seed.json");
    }

    private static SSLContext tls() throws Exception {
        char[] pass = System.getProperty("backend.storepass", "changeit").toCharArray();
        String file = System.getProperty("backend.keystore", "app/target/net/backend.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(file))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }

    /** TLS in front of the STOMP server: pipes each wss:// connection to at to the plain server on port; returns at's port. */
    private static int tlsFront(InetSocketAddress at, int port) throws Exception {
        ServerSocket front = tls().getServerSocketFactory().createServerSocket();
        front.setReuseAddress(true);
        front.bind(at, 50);
        daemon("backend-wss", () -> {
            while (true) {
                Socket in = front.accept(), out = new Socket(at.getAddress(), port);
                pipe(in, out);
                pipe(out, in);
            }
        });
        return front.getLocalPort();
    }

    private static void pipe(Socket from, Socket to) {
        daemon("backend-wss-pipe", () -> {
            try (from; to) {
                from.getInputStream().transferTo(to.getOutputStream());
            }
        });
    }

    private interface Io {
        void run() throws IOException;
    }

    private static void daemon(String name, Io body) {
        Thread t = new Thread(() -> {
            try {
                body.run();
            } catch (IOException ignored) {
                // a side closed: the pipe's try has closed both sockets
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    private static void handle(HttpExchange ex) {
        try (ex) {
            byte[] in;
            try (InputStream body = ex.getRequestBody()) {
                in = body.readAllBytes();
            }
            String path = ex.getRequestURI().getPath();
            Req q = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), in);
            q.host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            Reply r;
            try {
                r = ROUTER.dispatch(q);
            } catch (Exception e) {
                e.printStackTrace();
                r = Reply.json(500, J.o("code", "500", "status", "fail", "message", String.valueOf(e)));
            }
            if (r == null) {
                System.err.println("[backend] no route: " + ex.getRequestMethod() + " " + path);
                r = Reply.json(404, J.o("code", "404", "status", "fail", "message", "No route for " + path));
            }
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
            if (r.body().length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(r.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** An answer: status, content type and bytes. Handlers may also return a JsonElement (200, JSON). */
    public record Reply(int status, String type, byte[] body) {
        public static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** java -cp ... stubs.backend.Backend  (with the system properties above); runs until killed. */
    public static void main(String[] args) throws Exception {
        ensureStarted();
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            https.stop(0);
            try {
                stomp.stop(500);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            done.countDown();
        }));
        done.await();
    }
}
