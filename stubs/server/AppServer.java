// Stand-in for the app's own server (the AI-creation and wallpaper API behind HostConfig.getAiHost(),
// which can't be had): a small HTTP server on this machine that answers the paths the app posts to,
// in the shapes its callers build and parse. It keeps creations in memory while it runs; its
// classes, wallpapers and banners come from server-data.json beside it; the pictures it serves are
// plain one-colour placeholders that it draws itself (an AI picture generator is not rebuilt).
// Start it alone: mvn -q exec:java -Dexec.mainClass=server.AppServer (after a build).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

public final class AppServer extends NanoHTTPD {
    /** The setting that names the server's address, as the app reads it (HostConfig). */
    public static final String SETTING = "src/main/assets/ai_common_host.prop";
    /** How long a creation stays pending before its picture is ready. */
    static final long PENDING_MS = 6000;

    private static AppServer running;

    private final JsonObject data;
    private final Map<String, Creation> creations = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    private static final class Creation {
        String id, userId, keyWord, ratio, style, extraInfo, origin;
        int playMode;
        long createTime;
    }

    public static void main(String[] args) throws IOException {
        int port = startOn(portOf(args.length > 0 ? args[0] : SETTING));
        System.out.println("app server stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /** The port of the ai.host address in a setting file. */
    public static int portOf(String settingFile) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(settingFile)) {
            properties.load(in);
        }
        return URI.create(properties.getProperty("ai.host")).getPort();
    }

    /** Starts the server at the port of the app's host setting (HostConfig.getAiHost()). */
    public static int startAt(String host) throws IOException {
        return startOn(URI.create(host).getPort());
    }

    /** Starts the server on this machine's port, once per process; later calls find it running. */
    public static synchronized int startOn(int port) throws IOException {
        if (running == null) {
            AppServer server = new AppServer(port);
            try {
                server.start(SOCKET_READ_TIMEOUT, false);
            } catch (BindException e) {
                // the port is taken: the stand-in started alone (see main) already serves it
                return port;
            }
            running = server;
        }
        return port;
    }

    private AppServer(int port) throws IOException {
        super("127.0.0.1", port);
        try (InputStream in = AppServer.class.getResourceAsStream("server-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            String path = session.getUri().replaceAll("/+", "/").replaceFirst("^/", "");
            String base = "http://" + session.getHeaders().get("host") + "/";
            String length = session.getHeaders().get("content-length");
            byte[] body = length == null ? new byte[0] : session.getInputStream().readNBytes(Integer.parseInt(length));
            if (path.startsWith("picture/")) {
                return send(Response.Status.OK, "image/png", picture(session.getQueryParameterString()));
            } else if (path.startsWith("upload/") && uploads.containsKey(path)) {
                return send(Response.Status.OK, "image/jpeg", uploads.get(path));
            } else if (path.equals("ai/innovation/ai_paint")) {
                JsonObject answer = paint(multipart(session.getHeaders().get("content-type"), body), base);
                return send(Response.Status.OK, "application/octet-stream", deflate(answer.toString().getBytes(StandardCharsets.UTF_8)));
            }
            JsonObject request = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer = answer(path, request, base);
            if (answer == null) {
                return send(Response.Status.NOT_FOUND, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
            }
            return send(Response.Status.OK, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            return send(Response.Status.BAD_REQUEST, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, JsonObject request, String base) {
        switch (path) {
            case "v2/camera/changeface/record/ai_paint_result": return result(text(request, "id"), base);
            case "v1/user/wallpaper/getFreeTimes": return freeTimes(text(request, "userId"));
            case "v1/user/wallpaper/mine": return mine(request, base);
            case "v1/user/wallpaper/delete": return delete(text(request, "creationId"), text(request, "userId"));
            case "v1/wallpaper/classify/list": return ok(classes(request, base, false));
            case "v1/wallpaper/list": return ok(classes(request, base, true));
            case "camera/api/activity/banner/types/list": return ok(banners(request, base));
            case "wallpaper/getWallpaperList": return ok(pictures(request, base));
            default: return null;
        }
    }

    // ai/innovation/ai_paint: keeps the creation for its user and answers its id.
    private synchronized JsonObject paint(Map<String, byte[]> form, String base) {
        Creation creation = new Creation();
        creation.id = String.valueOf(ids.incrementAndGet());
        creation.userId = field(form, "userId");
        creation.keyWord = field(form, "keyWord");
        creation.ratio = field(form, "ratio");
        creation.style = field(form, "style");
        creation.extraInfo = field(form, "extraInfo");
        creation.playMode = field(form, "playMode").isEmpty() ? 0 : Integer.parseInt(field(form, "playMode"));
        creation.createTime = System.currentTimeMillis();
        if (form.containsKey("file")) {
            creation.origin = "upload/" + creation.id + ".jpg";
            uploads.put(creation.origin, form.get("file"));
        }
        creations.put(creation.id, creation);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", creation.id);
        return ok(answer);
    }

    // The result of a creation: pending (411) for a few seconds, then its picture.
    private synchronized JsonObject result(String id, String base) {
        Creation creation = creations.get(id);
        if (creation == null) {
            return error(404, "no such creation");
        }
        if (!ready(creation)) {
            return error(411, "creating");
        }
        JsonObject image = new JsonObject();
        image.addProperty("url", base + pictureOf(creation, false));
        image.addProperty("thumbUrl", base + pictureOf(creation, true));
        JsonArray images = new JsonArray();
        images.add(image);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", creation.id);
        answer.add("changeImages", images);
        return ok(answer);
    }

    // Free times of the day: the day's allowance less the user's creations of the day.
    private synchronized JsonObject freeTimes(String userId) {
        int max = data.get("freeTimesPerDay").getAsInt();
        LocalDate today = LocalDate.now();
        int used = 0;
        for (Creation creation : creations.values()) {
            if (creation.userId.equals(userId) && today.equals(Instant.ofEpochMilli(creation.createTime).atZone(ZoneId.systemDefault()).toLocalDate())) {
                used++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("maxTimes", max);
        answer.addProperty("useTimes", used);
        answer.addProperty("leftTimes", Math.max(0, max - used));
        return ok(answer);
    }

    // The user's creations, newest first, of the asked play modes, one page of them.
    private synchronized JsonObject mine(JsonObject request, String base) {
        String userId = text(request, "userId");
        List<String> modes = new ArrayList<>();
        if (request.has("playMode")) {
            for (JsonElement mode : request.getAsJsonArray("playMode")) {
                modes.add(mode.getAsString());
            }
        }
        List<Creation> own = new ArrayList<>();
        for (Creation creation : creations.values()) {
            if (creation.userId.equals(userId) && (modes.isEmpty() || modes.contains(String.valueOf(creation.playMode)))) {
                own.add(creation);
            }
        }
        own.sort((a, b) -> Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)));
        // pages of num works, counted from 1 (startFrom is the page the app asks for)
        int num = number(request, "num", own.size());
        int page = Math.max(number(request, "startFrom", 1), 1);
        int from = (page - 1) * num;
        JsonArray list = new JsonArray();
        for (Creation creation : own.subList(Math.min(from, own.size()), Math.min(from + num, own.size()))) {
            JsonObject record = new JsonObject();
            record.addProperty("creationId", creation.id);
            record.addProperty("recordId", creation.id);
            record.addProperty("createTime", creation.createTime);
            record.addProperty("playMode", creation.playMode);
            // 1 still being made, 3 done
            record.addProperty("status", ready(creation) ? 3 : 1);
            record.addProperty("originUrl", creation.origin == null ? "" : base + creation.origin);
            record.addProperty("resultUrl", ready(creation) ? base + pictureOf(creation, false) : "");
            record.addProperty("resultThumbUrl", ready(creation) ? base + pictureOf(creation, true) : "");
            record.addProperty("extraInfo", creation.extraInfo);
            JsonObject params = new JsonObject();
            params.addProperty("keyWord", creation.keyWord);
            params.addProperty("ratio", creation.ratio);
            params.addProperty("style", creation.style);
            record.add("aiParams", params);
            list.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.add("creationList", list);
        // as the app reads them: hasMore marks the last page; nextPage is the page to ask next (on
        // the last page, the same page again)
        boolean last = from + num >= own.size();
        answer.addProperty("total", own.size());
        answer.addProperty("hasMore", last);
        answer.addProperty("nextPage", last ? page : page + 1);
        return ok(answer);
    }

    private synchronized JsonObject delete(String creationId, String userId) {
        Creation creation = creations.get(creationId);
        if (creation == null || !creation.userId.equals(userId)) {
            return error(404, "no such creation");
        }
        creations.remove(creationId);
        return ok(new JsonObject());
    }

    // The wallpaper classes; with their wallpapers (one page of each) for the wallpaper list,
    // of one class, or of the topics under it, when classifyId is given.
    private JsonObject classes(JsonObject request, String base, boolean withWallpapers) {
        JsonArray list = new JsonArray();
        boolean last = true;
        int next = 0;
        for (JsonElement element : data.getAsJsonArray("classes")) {
            JsonObject source = element.getAsJsonObject();
            // a topic (a class with a parentId) is listed only when its parent is asked for
            int parent = number(source, "parentId", 0);
            int asked = withWallpapers ? number(request, "classifyId", 0) : 0;
            if (asked == 0 ? parent != 0 : asked != source.get("classifyId").getAsInt() && asked != parent) {
                continue;
            }
            JsonObject entry = new JsonObject();
            for (String key : new String[]{"classifyId", "classifyName", "describe"}) {
                entry.add(key, source.get(key));
            }
            entry.addProperty("banner", base + source.get("banner").getAsString());
            entry.addProperty("icon", base + source.get("icon").getAsString());
            if (withWallpapers) {
                JsonArray all = source.getAsJsonArray("wallpaperVos");
                int from = number(request, "startFrom", 0);
                int num = number(request, "num", all.size());
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + num, all.size()); i++) {
                    JsonObject wallpaper = all.get(i).getAsJsonObject().deepCopy();
                    for (String key : new String[]{"previewUrl", "originUrl", "templateUrl"}) {
                        wallpaper.addProperty(key, base + wallpaper.get("picture").getAsString());
                    }
                    wallpaper.remove("picture");
                    page.add(wallpaper);
                }
                entry.add("wallpaperVos", page);
                last &= from + num >= all.size();
                next = from + num;
            }
            list.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("classifyList", list);
        if (withWallpapers) {
            // as the app reads them: hasMore marks the last page; nextPage is the startFrom to ask next
            answer.addProperty("hasMore", last);
            answer.addProperty("nextPage", next);
        }
        return answer;
    }

    // The wallpapers of every class as one list of pictures (the create pages' styles are no
    // wallpapers), one page of it, pages counted from 1: {end, wallpaperList: [{url}]}.
    private JsonObject pictures(JsonObject request, String base) {
        List<String> urls = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("classes")) {
            for (JsonElement wallpaper : element.getAsJsonObject().getAsJsonArray("wallpaperVos")) {
                if (!wallpaper.getAsJsonObject().has("style")) {
                    urls.add(base + wallpaper.getAsJsonObject().get("picture").getAsString());
                }
            }
        }
        int size = number(request, "pageSize", urls.size());
        int from = Math.min((Math.max(number(request, "page", 1), 1) - 1) * size, urls.size());
        JsonArray list = new JsonArray();
        for (String url : urls.subList(from, Math.min(from + size, urls.size()))) {
            JsonObject picture = new JsonObject();
            picture.addProperty("url", url);
            list.add(picture);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("end", from + size >= urls.size());
        answer.add("wallpaperList", list);
        return answer;
    }

    // The banners of the asked types: [{bannerType, list}] with their pictures on this server.
    private JsonArray banners(JsonObject request, String base) {
        List<String> types = new ArrayList<>();
        for (JsonElement type : request.getAsJsonArray("bannerTypeList")) {
            types.add(type.getAsString());
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("banners")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            if (types.contains(group.get("bannerType").getAsString())) {
                for (JsonElement banner : group.getAsJsonArray("list")) {
                    JsonObject item = banner.getAsJsonObject();
                    item.addProperty("bannerUrl", base + item.get("bannerUrl").getAsString());
                    item.addProperty("publishStart", System.currentTimeMillis() / 1000 - 86400);
                    item.addProperty("publishEnd", System.currentTimeMillis() / 1000 + 86400 * 365);
                }
                answer.add(group);
            }
        }
        return answer;
    }

    private static boolean ready(Creation creation) {
        return System.currentTimeMillis() - creation.createTime >= PENDING_MS;
    }

    // A creation's picture: its colour from its keyword, its shape from its ratio (1 square,
    // 3 landscape, else portrait), a quarter of the size for the thumbnail.
    private static String pictureOf(Creation creation, boolean thumb) {
        int scale = thumb ? 4 : 1;
        int width = "1".equals(creation.ratio) || "3".equals(creation.ratio) ? 1024 : 576;
        int height = "3".equals(creation.ratio) ? 576 : 1024;
        int rgb = Color.HSBtoRGB((creation.keyWord.hashCode() & 0xff) / 255f, 0.6f, 0.8f) & 0xffffff;
        return String.format("picture/creation-%s%s.png?w=%d&h=%d&c=%06x", creation.id, thumb ? "-thumb" : "", width / scale, height / scale, rgb);
    }

    // A PNG of one colour: w, h and c (RRGGBB) from the query.
    private static byte[] picture(String query) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                values.put(parts[0], parts[1]);
            }
        }
        int width = Integer.parseInt(values.getOrDefault("w", "720"));
        int height = Integer.parseInt(values.getOrDefault("h", "1280"));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(values.getOrDefault("c", "808080"), 16);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // The fields of a multipart/form-data body, by name.
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> form = new HashMap<>();
        byte[] boundary = ("--" + contentType.replaceFirst(".*boundary=", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] value = new byte[next - 2 - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, value, 0, value.length);
            form.put(name, value);
            start = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String field(Map<String, byte[]> form, String name) {
        byte[] value = form.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    private static int number(JsonObject json, String name, int otherwise) {
        return json.has(name) ? json.get(name).getAsInt() : otherwise;
    }

    private static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // The protocol's raw DEFLATE (no zlib header), as the app's StreamUtils.inflate reads it.
    private static byte[] deflate(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
            deflater.write(bytes);
        }
        return out.toByteArray();
    }

    private final AtomicLong logIds = new AtomicLong();

    // The envelope of every answer: code 1 with its data, any other code is an error the app shows.
    private JsonObject ok(JsonElement data) {
        JsonObject answer = error(1, "");
        answer.add("data", data);
        return answer;
    }

    private JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("logId", logIds.incrementAndGet());
        answer.addProperty("message", message);
        return answer;
    }

    private static Response send(Response.Status status, String type, byte[] bytes) {
        return newFixedLengthResponse(status, type, new ByteArrayInputStream(bytes), bytes.length);
    }
}
