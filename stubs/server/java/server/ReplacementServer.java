// Stands in for the app's backend server (not available): HTTP plumbing, the {code,msg,data} envelope, static pages and images.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * The app's backend for runs and tests: JDK HttpServer, state in memory seeded from stubs/server/data.json.
 * Every /api path answers HTTP 200 with {code, msg, data}; GET and POST (query, form, multipart) alike.
 */
public class ReplacementServer {
    /** A refusal: answered as {code, msg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success with its own message. */
    static class Reply {
        final Object data;
        final String msg;

        Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /** One request: its parameters, uploaded files and the host it was sent to. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String host;

        String str(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        long num(String key, long dflt) {
            try {
                return Long.parseLong(str(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        boolean flag(String key) {
            return "true".equals(str(key)) || "1".equals(str(key));
        }
    }

    interface Route {
        Object handle(Req req);
    }

    static final File DIR = new File(System.getProperty("server.dir", "stubs/server"));

    private final HttpServer http;
    final Accounts accounts;
    final Catalog catalog;
    final Map<String, Route> routes = new HashMap<>();

    private ReplacementServer(HttpServer http) throws IOException {
        this.http = http;
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8));
        catalog = new Catalog(data);
        accounts = new Accounts(data, catalog);
        Routes.register(this);
        http.createContext("/", this::handle);
    }

    public static ReplacementServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ReplacementServer server = new ReplacementServer(HttpServer.create(new InetSocketAddress("localhost", port), 0));
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    /** The last SMS code issued to (mobile, actionType), for in-JVM callers only; null when none is pending. */
    public synchronized String smsCode(String mobile, int actionType) {
        return accounts.pendingCode(mobile, actionType);
    }

    /** The answer of captcha sk, for in-JVM callers only. */
    public synchronized String captchaCode(long sk) {
        return accounts.captchaAnswer(sk);
    }

    /** The actions and trade reports recorded so far (kind, item, code, ...), for in-JVM callers only. */
    public synchronized List<JSONObject> events() {
        return new ArrayList<>(accounts.events);
    }

    /** The data file's content that the answers are made from (a change shows in later answers), for in-JVM callers only. */
    public JSONObject data() {
        return catalog.data;
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req req = parse(ex);
            if (path.startsWith("/page/")) {
                File file = new File(DIR, "pages" + path.substring(5));
                boolean found = file.isFile() && file.getCanonicalPath().startsWith(new File(DIR, "pages").getCanonicalPath());
                send(ex, found ? 200 : 404, "text/html; charset=utf-8", found
                        ? withHost(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), req.host).getBytes(StandardCharsets.UTF_8) : new byte[0]);
                return;
            }
            String body;
            synchronized (this) {
                if (path.startsWith("/img/")) {
                    String name = path.substring(5).replace(".png", "");
                    byte[] upload = accounts.upload(name);
                    send(ex, 200, "image/png", upload != null ? upload : png(solid(name)));
                    return;
                }
                if (path.equals("/sug")) {
                    send(ex, 200, "text/javascript; charset=utf-8", (req.str("callback") + "(" + JSON.toJSONString(catalog.suggest(req.str("q"))) + ")").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                body = envelope(req, routes.get(path));
            }
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the route and wraps its answer, with this server's address put in. */
    private String envelope(Req req, Route route) {
        JSONObject env = new JSONObject(true);
        try {
            if (route == null) {
                throw new Fail(404, "unknown path");
            }
            Object data = route.handle(req);
            env.put("code", 0);
            env.put("msg", data instanceof Reply ? ((Reply) data).msg : "success");
            env.put("data", data instanceof Reply ? ((Reply) data).data : data);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
        }
        return withHost(JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect), req.host);
    }

    /** "$BASE" and "$HOST" in the data and the pages stand for this server's address, as the request named it. */
    private static String withHost(String text, String host) {
        return text.replace("$BASE", "http://" + host).replace("$HOST", host);
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        req.host = host != null ? host : baseUrl().substring(7);
        form(req, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(req, body, "--" + type.substring(type.indexOf("boundary=") + 9));
        } else {
            form(req, new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private static void form(Req req, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            req.params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body on its boundary: parts with a filename go to files, the others to params. */
    private static void multipart(Req req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int next = text.indexOf(boundary, start + boundary.length());
            int head = text.indexOf("\r\n\r\n", start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = text.substring(start, head);
            String name = attribute(headers, "name");
            byte[] value = new byte[next - 2 - (head + 4)];
            System.arraycopy(body, head + 4, value, 0, value.length);
            if (attribute(headers, "filename") != null) {
                req.files.put(name, value);
            } else if (name != null) {
                req.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        return at < 0 ? null : headers.substring(at + key.length() + 3, headers.indexOf('"', at + key.length() + 3));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A placeholder picture: one colour picked from the name; a name ending in _WxH sets the size (default 200x200). */
    static BufferedImage solid(String name) {
        int w = 200, h = 200;
        java.util.regex.Matcher size = java.util.regex.Pattern.compile("_(\\d{1,4})x(\\d{1,4})$").matcher(name);
        if (size.find()) {
            w = Integer.parseInt(size.group(1));
            h = Integer.parseInt(size.group(2));
        }
        BufferedImage img = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.55f, 0.9f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return img;
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
