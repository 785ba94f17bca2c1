/*
 * Stand-in for the app's helpdesk/notification backend: the notification side (the paths of
 * data.network.ApiService below /api/). It keeps the devices with their FCM tokens, language,
 * region and app version, replaces a token by its new one, and serves the notification list of a
 * device: every notification already sent whose language segment takes in the device's language.
 * Each body is signed as the app's internal.util.encodeTokenSHA256 does (HMAC-SHA256 of the device
 * token, the key made from the UTC minute of engagement_time); a signature that does not match is
 * refused with 403.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class NotificationBackend {

    /** A registered device. */
    public static final class Device {
        public final String token;
        public final String version;
        public final String region;
        public final String language;
        public final long engagementTime;

        Device(String token, String version, String region, String language, long engagementTime) {
            this.token = token;
            this.version = version;
            this.region = region;
            this.language = language;
            this.engagementTime = engagementTime;
        }
    }

    /** A notification as the server sends it out; languages empty means every language. */
    public static final class Notification {
        public final long pushId;
        public final String type;
        public final String title;
        public final String message;
        public final List<String> languages;
        public final long sendTime;
        public final String navigationTitle;
        public final String urlAction;
        public final String imageUrl;
        public final String buttonAction;

        public Notification(long pushId, String type, String title, String message, List<String> languages,
                            long sendTime, String navigationTitle, String urlAction, String imageUrl,
                            String buttonAction) {
            this.pushId = pushId;
            this.type = type;
            this.title = title;
            this.message = message;
            this.languages = new ArrayList<>(languages);
            this.sendTime = sendTime;
            this.navigationTitle = navigationTitle;
            this.urlAction = urlAction;
            this.imageUrl = imageUrl;
            this.buttonAction = buttonAction;
        }
    }

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Long> versionIds = new LinkedHashMap<>();
    private final Map<String, Long> regionIds = new LinkedHashMap<>();
    private final List<Notification> notifications = new ArrayList<>();

    // ------------------------------------------------------------------ state for tests

    /** Adds a notification to what the server holds (send time in seconds). */
    public synchronized void addNotification(Notification notification) {
        notifications.add(notification);
    }

    public synchronized Device device(String token) {
        return devices.get(token);
    }

    public synchronized List<Device> devices() {
        return new ArrayList<>(devices.values());
    }

    /** The signature the app puts into a body for this token and time (seconds or milliseconds). */
    public static String signature(long timeMillis, String deviceToken) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String digits = format.format(timeMillis).replaceAll("\\D", "");
        StringBuilder key = new StringBuilder();
        for (int i = 0; i + 1 < digits.length(); i += 2) {
            key.append((char) Integer.parseInt(digits.substring(i, i + 2), 16));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.toString().getBytes(StandardCharsets.US_ASCII), "HmacSHA256"));
            byte[] hash = mac.doFinal(deviceToken.getBytes(StandardCharsets.US_ASCII));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ HTTP

    synchronized BackendServer.Response handle(BackendServer.Request request) {
        if (request.is("POST", "devices")) return createOrUpdateDevice(request.json());
        if (request.is("PUT", "devices/token")) return updateDeviceToken(request.json());
        if (request.is("POST", "notifications")) return notificationList(request.json());
        if (request.path.matches("devices|devices/token|notifications")) {
            return BackendServer.Response.error(405, "Method not allowed");
        }
        return BackendServer.Response.error(404, "Unknown path");
    }

    /** POST devices: registers the device or updates its version, region and language. */
    private BackendServer.Response createOrUpdateDevice(JsonObject body) {
        String token = string(body, "device_token");
        BackendServer.Response refused = checkSignature(body, token);
        if (refused != null) return refused;
        String version = string(body, "version");
        String region = string(body, "region");
        Device device = new Device(token, version, region, string(body, "language"), body.get("engagement_time").getAsLong());
        devices.put(token, device);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("os", "android");
        answer.put("device_token", token);
        answer.put("version_id", idOf(versionIds, version));
        answer.put("region_id", idOf(regionIds, region));
        answer.put("engagement_time", String.valueOf(device.engagementTime));
        return BackendServer.Response.ok(answer);
    }

    /** PUT devices/token: the device of the old token goes on under the new one. */
    private BackendServer.Response updateDeviceToken(JsonObject body) {
        String token = string(body, "device_token");
        String oldToken = string(body, "device_old_token");
        BackendServer.Response refused = checkSignature(body, token);
        if (refused != null) return refused;
        Device old = devices.remove(oldToken);
        if (old == null) {
            if (!devices.containsKey(token)) return BackendServer.Response.error(404, "Unknown device token");
        } else {
            devices.put(token, new Device(token, old.version, old.region, old.language, body.get("engagement_time").getAsLong()));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("os", "android");
        answer.put("device_token", token);
        answer.put("device_old_token", oldToken);
        return BackendServer.Response.ok(answer);
    }

    /** POST notifications: what was sent to the device's language up to now, newest first. */
    private BackendServer.Response notificationList(JsonObject body) {
        String token = string(body, "device_token");
        BackendServer.Response refused = checkSignature(body, token);
        if (refused != null) return refused;
        Device device = devices.get(token);
        if (device == null) return BackendServer.Response.error(404, "Unknown device token");

        long now = System.currentTimeMillis() / 1000;
        List<Notification> list = new ArrayList<>();
        for (Notification n : notifications) {
            if (n.sendTime <= now && (n.languages.isEmpty() || n.languages.contains(device.language))) list.add(n);
        }
        list.sort((a, b) -> Long.compare(b.sendTime, a.sendTime));

        List<Map<String, Object>> answer = new ArrayList<>();
        for (Notification n : list) answer.add(toJson(n));
        return BackendServer.Response.ok(answer);
    }

    private static Map<String, Object> toJson(Notification n) {
        Map<String, Object> payloads = new LinkedHashMap<>();
        payloads.put("title", n.title);
        payloads.put("message", n.message);
        payloads.put("navigation_title", n.navigationTitle);
        payloads.put("url_action", n.urlAction);
        payloads.put("image_url", n.imageUrl);
        payloads.put("button_action", n.buttonAction);

        Map<String, Object> json = new LinkedHashMap<>();
        json.put("push_id", n.pushId);
        json.put("title", n.title);
        json.put("message", n.message);
        json.put("type", n.type);
        json.put("payloads", payloads);
        json.put("languages", n.languages);
        json.put("send_time", n.sendTime);
        return json;
    }

    /** null when the body's signature matches its device token and engagement time. */
    private static BackendServer.Response checkSignature(JsonObject body, String token) {
        JsonElement time = body.get("engagement_time");
        String signature = string(body, "signature");
        if (token.isEmpty() || time == null || signature.isEmpty()) {
            return BackendServer.Response.error(400, "device_token, engagement_time and signature are required");
        }
        String expected = signature(time.getAsLong() * 1000, token);
        if (!expected.equalsIgnoreCase(signature)) return BackendServer.Response.error(403, "Signature does not match");
        return null;
    }

    private static long idOf(Map<String, Long> ids, String name) {
        return ids.computeIfAbsent(name, k -> (long) ids.size() + 1);
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
