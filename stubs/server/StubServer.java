// Stand-in for the app's remote hosts (first-time info and purchase report APIs, the ML image
// services and the two CDNs): one HTTPS server on 127.0.0.1:443 computing each answer from the
// request. Run: java StubServer.java <keystore.p12> <password> <stubs dir>
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

public class StubServer {
    static Path stubs;

    public static void main(String[] args) throws Exception {
        char[] pw = args[1].toCharArray();
        stubs = Paths.get(args.length > 2 ? args[2] : "stubs");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("ready");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body.length);
            if (path.equals("/adserver/api/2/profilepicfirsttimeuser")) firstTime(ex);
            else if (path.equals("/adserver/api/2/inapppurcase")) purchase(ex, body);
            else if (path.startsWith("/mlservices/")) ml(ex, path.substring(12), body);
            else if (path.startsWith("/pp/")) cdn(ex, path);
            else send(ex, 404, "text/plain", "not found".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes());
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    static String json(String v) {
        if (v.matches("true|false|-?\\d+(\\.\\d+)?")) return v;
        return "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void firstTime(HttpExchange ex) throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(stubs.resolve("server/settings.properties"))) { p.load(r); }
        StringBuilder sb = new StringBuilder("{");
        for (String k : new String[] {"proavailable", "freetotal", "upgradesku", "AB"}) {
            if (sb.length() > 1) sb.append(',');
            sb.append(json(k)).append(':').append(json(p.getProperty(k, "").trim()));
        }
        send(ex, 200, "application/json", sb.append('}').toString().getBytes(StandardCharsets.UTF_8));
    }

    static void purchase(HttpExchange ex, byte[] body) throws IOException {
        String posted = new String(body, StandardCharsets.UTF_8).trim();
        if (!(posted.startsWith("{") && posted.endsWith("}"))) posted = json(posted);
        String out = "{\"status\":\"received\",\"received\":" + posted + "}";
        send(ex, 200, "application/json", out.getBytes(StandardCharsets.UTF_8));
    }

    // ---- ML image services ----

    static void ml(HttpExchange ex, String service, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        BufferedImage in = null;
        try {
            if (parts.containsKey("file")) in = ImageIO.read(new ByteArrayInputStream(parts.get("file")));
        } catch (Exception e) {
            in = null;
        }
        if (in == null) { send(ex, 200, "image/png", new byte[0]); return; }
        BufferedImage out;
        switch (service) {
            case "backgroundchanger": out = removeBorderColour(in); break;
            case "tocartoon": out = posterize(in, parts.get("style")); break;
            case "facecut": out = faceOval(in); break;
            default: send(ex, 404, "text/plain", "not found".getBytes()); return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bos);
        send(ex, 200, "image/png", bos.toByteArray());
    }

    /** Parts by name; the boundary comes from the Content-Type header. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        String b = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd)));
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    static int[] pixels(BufferedImage img) {
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    static BufferedImage argb(int w, int h, int[] px) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }

    /** Pixels within a tolerance of the average border colour become transparent. */
    static BufferedImage removeBorderColour(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = pixels(img);
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x != 0 && y != 0 && x != w - 1 && y != h - 1) continue;
                int c = px[y * w + x];
                r += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255; n++;
            }
        }
        int ar = (int) (r / n), ag = (int) (g / n), ab = (int) (b / n), tol = 60;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int dr = ((c >> 16) & 255) - ar, dg = ((c >> 8) & 255) - ag, db = (c & 255) - ab;
            if (dr * dr + dg * dg + db * db <= tol * tol) px[i] = 0;
        }
        return argb(w, h, px);
    }

    /** Fewer levels per channel: 4 by default, a numeric style gives 2 + style % 5. */
    static BufferedImage posterize(BufferedImage img, byte[] styleBytes) {
        int levels = 4;
        if (styleBytes != null) {
            String style = new String(styleBytes, StandardCharsets.UTF_8).trim();
            levels = style.matches("\\d{1,9}") ? 2 + Integer.parseInt(style) % 5 : 2 + Math.abs(style.hashCode() % 5);
        }
        int step = 255 / (levels - 1);
        int[] px = pixels(img);
        for (int i = 0; i < px.length; i++) {
            int c = px[i], out = c & 0xff000000;
            for (int shift = 16; shift >= 0; shift -= 8) {
                int v = (c >> shift) & 255;
                out |= Math.min(255, Math.round(v / (float) step) * step) << shift;
            }
            px[i] = out;
        }
        return argb(img.getWidth(), img.getHeight(), px);
    }

    /** The oval in the upper centre (half the width, half the height), cropped to its box. */
    static BufferedImage faceOval(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int ox = w / 4, oy = h / 10, ow = Math.max(1, w / 2), oh = Math.max(1, h / 2);
        int[] px = img.getRGB(ox, oy, ow, oh, null, 0, ow);
        double rx = ow / 2.0, ry = oh / 2.0;
        for (int y = 0; y < oh; y++) {
            for (int x = 0; x < ow; x++) {
                double dx = (x + 0.5 - rx) / rx, dy = (y + 0.5 - ry) / ry;
                if (dx * dx + dy * dy > 1) px[y * ow + x] = 0;
            }
        }
        return argb(ow, oh, px);
    }

    // ---- CDN ----

    static void cdn(HttpExchange ex, String path) throws IOException {
        Path root = stubs.resolve("cdn").toAbsolutePath().normalize();
        Path file = root.resolve(path.substring(1)).normalize();
        if (!file.startsWith(root)) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
        String name = file.getFileName().toString();
        if (Files.isRegularFile(file)) {
            String type = name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png"
                    : name.endsWith(".zip") ? "application/zip" : "application/octet-stream";
            send(ex, 200, type, Files.readAllBytes(file));
            return;
        }
        Path folder = file.resolveSibling(name.replaceAll("\\.zip$", ""));
        if (name.endsWith(".zip") && Files.isDirectory(folder)) {
            send(ex, 200, "application/zip", zip(folder));
            return;
        }
        send(ex, 404, "text/plain", "not found".getBytes());
    }

    /** A zip of the folder's files, each entry named "<folder name>/<file>". */
    static byte[] zip(Path folder) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos); DirectoryStream<Path> ds = Files.newDirectoryStream(folder)) {
            List<Path> files = new ArrayList<>();
            ds.forEach(files::add);
            Collections.sort(files);
            for (Path f : files) {
                if (!Files.isRegularFile(f)) continue;
                zos.putNextEntry(new ZipEntry(folder.getFileName() + "/" + f.getFileName()));
                zos.write(Files.readAllBytes(f));
                zos.closeEntry();
            }
        }
        return bos.toByteArray();
    }
}
