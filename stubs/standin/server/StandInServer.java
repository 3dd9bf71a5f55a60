// Stand-in for the app's servers: a small HTTP server on loopback (port from server.properties) over a store seeded from seed.json.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The core: routes, request parsing (query, form, JSON, multipart), the token check, the upload
 * store (files served back under /upload/) and the mutable data store loaded from seed.json.
 * Each module adds its endpoints in its own class (an {@link Endpoints}), registered at start.
 * Start it with {@code java -cp <classes and jars> standin.server.StandInServer} (see README.md).
 */
public class StandInServer {

    /** What each module's endpoint class implements. */
    public interface Endpoints {
        void register(StandInServer server);
    }

    /** One endpoint: reads the request, answers with a {@link Reply}. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    private static StandInServer instance;

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final String baseUrl;
    private final int port;
    private final File uploadDir;
    private HttpServer http;
    private JsonObject data;

    private StandInServer(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.port = URI.create(this.baseUrl).getPort();
        this.uploadDir = new File(System.getProperty("java.io.tmpdir"), "standin-uploads-" + port);
        reset();
        route("upload/", new Handler() {
            @Override
            public Reply handle(Request request) throws IOException {
                File file = new File(uploadDir, request.rest());
                if (file.isFile()) {
                    return Reply.file(file);
                }
                // the seed's own files (seed-*), beside seed.json
                try (InputStream seed = StandInServer.class.getResourceAsStream(file.getName())) {
                    return seed == null ? Reply.json(404, error("no such file"))
                            : new Reply(200, "application/octet-stream", readAll(seed));
                }
            }
        });
        route("standin/ping", new Handler() {
            @Override
            public Reply handle(Request request) {
                return Reply.text("standin");
            }
        });
        for (Endpoints endpoints : new Endpoints[]{new PelvaniaEndpoints(), new AppEndpoints()}) {
            endpoints.register(this);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("stand-in server on " + instance.baseUrl);
    }

    /**
     * Starts the server once per class loader; when the port already answers as a stand-in
     * server (started by another class loader or by hand), that one is used.
     */
    public static synchronized StandInServer start() {
        if (instance == null) {
            StandInServer server = new StandInServer(readBaseUrl());
            try {
                server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", server.port), 50);
                server.http.createContext("/", server::serve);
                server.http.setExecutor(Executors.newCachedThreadPool());
                server.http.start();
            } catch (BindException e) {
                if (!server.answers()) {
                    throw new IllegalStateException("port " + server.port + " is taken", e);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance = server;
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null && instance.http != null) {
            instance.http.stop(0);
        }
        instance = null;
    }

    /** base_url of server.properties on the class path, or the base_url system property. */
    private static String readBaseUrl() {
        Properties properties = new Properties();
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("server.properties")) {
            properties.load(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("server.properties is not on the class path", e);
        }
        return System.getProperty("base_url", properties.getProperty("base_url"));
    }

    /** Adds an endpoint; a path ending in "/" takes every path under it (see {@link Request#rest()}). */
    public void route(String path, Handler handler) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, handler);
    }

    /** The mutable store; lock on it while reading or changing it. */
    public JsonObject data() {
        return data;
    }

    /** Reloads the store from seed.json. */
    public synchronized void reset() {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Where an uploaded file is served back. */
    public String downloadUrl(String name) {
        return baseUrl + "upload/" + name;
    }

    /**
     * Keeps an uploaded file in a folder of its own and returns its path there ("folder/name"), so that a later
     * upload of the same name keeps its own file and address; the bare name serves the latest upload of that
     * name, for records that name a file only by the client's name (the module's).
     */
    public String save(Upload upload) throws IOException {
        String name = new File(upload.filename).getName();
        File own = new File(new File(uploadDir, UUID.randomUUID().toString()), name);
        own.getParentFile().mkdirs();
        Files.write(own.toPath(), upload.bytes);
        Files.write(new File(uploadDir, name).toPath(), upload.bytes);
        return own.getParentFile().getName() + "/" + name;
    }

    /** The user whose token the request carries ("Authorization: Bearer <token>"), or null. */
    public JsonObject user(Request request) {
        String token = request.header("Authorization");
        if (token == null) {
            return null;
        }
        token = token.replace("Bearer", "").trim();
        synchronized (data) {
            JsonElement owner = data.getAsJsonObject("tokens").get(token);
            return owner == null ? null : find(data.getAsJsonArray("users"), "id", owner.getAsString());
        }
    }

    /** The first object of the array whose key has this value, or null. */
    public static JsonObject find(Iterable<JsonElement> array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private boolean answers() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "standin/ping").openConnection();
            c.setConnectTimeout(1000);
            try (InputStream in = c.getInputStream()) {
                return "standin".equals(new String(readAll(in), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            return false;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Handler handler = routes.get(path);
            String rest = "";
            if (handler == null) {
                String best = null;
                for (String route : routes.keySet()) {
                    if (route.endsWith("/") && path.startsWith(route) && (best == null || route.length() > best.length())) {
                        best = route;
                    }
                }
                if (best != null) {
                    handler = routes.get(best);
                    rest = URLDecoder.decode(path.substring(best.length()), "UTF-8");
                }
            }
            reply = handler == null ? Reply.json(404, error("no endpoint " + path))
                    : handler.handle(new Request(exchange, rest));
        } catch (Exception e) {
            reply = Reply.json(500, error(String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One uploaded file of a multipart request. */
    public static final class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** The request: its parameters from the query and the body (form, JSON or multipart). */
    public static final class Request {
        private final HttpExchange exchange;
        private final String rest;
        private final Map<String, String> params = new HashMap<>();
        private final List<Upload> uploads = new ArrayList<>();

        Request(HttpExchange exchange, String rest) throws IOException {
            this.exchange = exchange;
            this.rest = rest;
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.startsWith("application/json") && body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** The part of the path after a route that ends in "/". */
        public String rest() {
            return rest;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A parameter, or "" when it was not sent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** A parameter that holds JSON text, parsed; JSON null when absent or blank. */
        public JsonElement json(String name) {
            String value = param(name);
            return value.trim().isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(value);
        }

        public List<Upload> uploads() {
            return uploads;
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersStart);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                String field = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (filename != null) {
                    uploads.add(new Upload(filename, content));
                } else if (field != null) {
                    params.put(field, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String attribute(String headers, String name) {
            String key = " " + name + "=\"";
            int i = headers.indexOf(key);
            if (i < 0) {
                key = ";" + name + "=\"";
                i = headers.indexOf(key);
            }
            return i < 0 ? null : headers.substring(i + key.length(), headers.indexOf('"', i + key.length()));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** What an endpoint answers. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** A JSON body: a JsonElement as it is, any other object through Gson. */
        public static Reply json(int status, Object body) {
            String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
            return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply file(File file) throws IOException {
            return new Reply(200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }
}
