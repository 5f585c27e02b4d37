// Stand-in for the app's API server, which can't be had here: a small in-memory HTTP server on
// 127.0.0.1 that answers the JSON endpoints the app's API classes (com.fenvivel.ilg.API) call.
// Replies are computed from the seed data (stubs/seed.json) and from earlier calls; nothing is
// canned. "{base}" in any reply string becomes http://127.0.0.1:<port>.
package ilgstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * In-memory stand-in for the app's API server. Start it with {@link #start(int, Path)}, point the
 * app's base URL at {@code http://127.0.0.1:<port()>}, and {@link #stop()} it when done. Each
 * server owns its own copy of the seed, so servers never share state.
 */
public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] COUNTERS = {"profileViews", "profileBeens", "profileFavourites", "profileHitListed"};
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    private final HttpServer http;
    private final JsonObject data;
    private final String base;
    private final Map<String, String> tokens = new HashMap<>();   // bearer token -> user _id
    private final Map<String, byte[]> images = new HashMap<>();   // image name -> PNG bytes
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private record Route(String method, Pattern path, Action action) {}

    private interface Action { Object run(Req req); }

    private record Reply(int status, String type, byte[] body) {}

    /** One request: path groups, decoded query, headers and the JSON body (an empty object if none). */
    private record Req(Matcher path, Map<String, List<String>> query, Headers headers, JsonObject body) {
        String arg(int group) { return path.group(group); }

        /** The app sends ?favIds[]=a&favIds[]=b; plain favIds=a is accepted too. */
        Set<String> favIds() {
            Set<String> ids = new HashSet<>(query.getOrDefault("favIds[]", List.of()));
            ids.addAll(query.getOrDefault("favIds", List.of()));
            ids.remove("");
            return ids;
        }
    }

    /** Thrown by a handler to answer with an error status and {"message": ...}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private ApiServer(HttpServer http, JsonObject seed) {
        this.http = http;
        this.data = seed;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        prepareSeed();

        on("GET", "/api/getAppSettings", r -> table("appSettings"));
        on("GET", "/api/getDashboardSection", r -> dashboards());
        on("GET", "/api/allBusinessCategories", r -> table("categories"));

        on("GET", "/api/allBusinessProfiles", r -> profiles(b -> true));
        on("GET", "/api/allFeaturedBusinessProfiles", r -> profiles(b -> bool(b, "isFeatured", false)));
        on("GET", "/api/allBusinessProfilesByCategoryID/([^/]+)", r -> {
            String id = r.arg(1);
            find("categories", "_id", id).orElseThrow(() -> new Fail(404, "No category " + id));
            return profiles(b -> id.equals(str(b, "businessCategoryID")));
        });
        on("GET", "/api/business/([^/]+)", r -> business(r.arg(1)));
        on("GET", "/api/allFavouriteBusinessProfilesBySKU", r -> profiles(b -> r.favIds().contains(str(b, "businessSKU"))));
        on("POST", "/api/getHoursByBusinessId", this::hours);

        counter("businessProfileView", "profileViews", 1);
        counter("beenBusinessProfile", "profileBeens", 1);
        counter("unbeenBusinessProfile", "profileBeens", -1);
        counter("favouriteBusinessProfile", "profileFavourites", 1);
        counter("unfavouriteBusinessProfile", "profileFavourites", -1);
        counter("hitListedBusinessProfile", "profileHitListed", 1);
        counter("unHitListBusinessProfile", "profileHitListed", -1);

        on("GET", "/api/getAllDeals", r -> toArray(deals()));
        on("GET", "/api/getDeal/([^/]+)", r -> deals().filter(d -> r.arg(1).equals(str(d, "_id"))).findFirst()
                .orElseThrow(() -> new Fail(404, "No deal for business " + r.arg(1))));
        on("GET", "/api/allFavouriteDealsBySKU", r -> toArray(deals().filter(d -> r.favIds().contains(str(d, "dealSKU")))));

        on("GET", "/api/allListicles", r -> toArray(rows("listicles").filter(l -> bool(l, "isActive", true))));
        on("GET", "/api/allListicleItemsByID/([^/]+)", r -> listicleItems(r.arg(1)));

        on("POST", "/api/createUser", this::createUser);
        on("POST", "/api/userLogin", this::login);
        on("GET", "/api/getMe", this::getMe);
        on("POST", "/api/updateMyProfile/([^/]+)", this::updateProfile);
        on("PUT", "/api/resetPassword", this::resetPassword);
        on("PUT", "/api/updatePassword", this::updatePassword);
        on("PUT", "/api/userSubscribed/([^/]+)", this::subscribed);

        on("GET", "/images/([\\w.-]+)\\.png", r -> new Reply(200, "image/png", image(r.arg(1))));
    }

    // ---- Lifecycle

    /** Starts a server on 127.0.0.1 (port 0 picks a free port) over a fresh copy of the seed file. */
    public static ApiServer start(int port, Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer server = new ApiServer(http, seed);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Usage: ApiServer [port] [seed.json]; port defaults to 8080, the seed to stubs/seed.json. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port, Path.of(args.length > 1 ? args[1] : "stubs/seed.json"));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("ilgstub: API stand-in listening on http://127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing

    private void on(String method, String path, Action action) {
        routes.add(new Route(method, Pattern.compile(path), action));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Fail f) {
            reply = json(f.status, message(f.getMessage()));
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            reply = json(400, message("Bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            reply = json(500, message(e.toString()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(ex.getRequestMethod())) continue;
            Req req = new Req(m, query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), body(ex));
            Object out = route.action().run(req);
            return out instanceof Reply r ? r : json(200, (JsonElement) out);
        }
        throw new Fail(pathKnown ? 405 : 404, "No route for " + ex.getRequestMethod() + " " + path);
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, JSON_TYPE, GSON.toJson(body).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    /** Reads the body as a JSON object. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) return new JsonObject();
        JsonElement parsed = JsonParser.parseString(text);
        if (!parsed.isJsonObject()) throw new Fail(400, "Body must be a JSON object");
        return parsed.getAsJsonObject();
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    // ---- Data helpers

    /** Fills in the defaults the app relies on and registers tokens already in the seed. */
    private void prepareSeed() {
        rows("businesses").forEach(b -> {
            for (String counter : COUNTERS) defaultTo(b, counter, 0);
            defaultTo(b, "isPublic", true);
            defaultTo(b, "isFeatured", false);
            defaultTo(b, "__v", 0);
        });
        rows("users").forEach(u -> {
            defaultTo(u, "tempPassword", false);
            defaultTo(u, "acceptedEmails", false);
            if (str(u, "token") != null) tokens.put(str(u, "token"), str(u, "_id"));
        });
    }

    private JsonArray table(String name) {
        if (!(data.get(name) instanceof JsonArray)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private Stream<JsonObject> rows(String table) {
        return table(table).asList().stream().map(JsonElement::getAsJsonObject);
    }

    private Optional<JsonObject> find(String table, String key, String value) {
        return rows(table).filter(row -> value != null && value.equals(str(row, key))).findFirst();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsBoolean();
    }

    private static void defaultTo(JsonObject o, String key, Object value) {
        if (!o.has(key) || o.get(key).isJsonNull()) o.add(key, GSON.toJsonTree(value));
    }

    private static JsonObject child(JsonObject parent, String key) {
        if (!(parent.get(key) instanceof JsonObject)) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    private static JsonArray toArray(Stream<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) hex.append(String.format("%02x", x));
        return hex.toString();
    }

    // ---- Businesses, dashboard, deals, listicles

    /** Public businesses (isPublic not false) in seed order; hidden ones are absent from every read. */
    private JsonArray profiles(Predicate<JsonObject> which) {
        return toArray(rows("businesses").filter(b -> bool(b, "isPublic", true)).filter(which));
    }

    private JsonObject business(String id) {
        return find("businesses", "_id", id).filter(b -> bool(b, "isPublic", true))
                .orElseThrow(() -> new Fail(404, "No business " + id));
    }

    private void counter(String action, String field, int delta) {
        on("POST", "/api/" + action + "/([^/]+)", r -> {
            JsonObject b = business(r.arg(1));
            b.addProperty(field, Math.max(0, b.get(field).getAsInt() + delta));
            return b;
        });
    }

    private JsonObject hours(Req r) {
        String id = str(r.body(), "businessID");
        if (id == null) throw new Fail(400, "businessID is required");
        business(id);
        return find("openHours", "businessID", id).orElseThrow(() -> new Fail(404, "No opening hours for business " + id));
    }

    /**
     * The dashboard as the app reads it: DiscoverFragment unboxes every flag and walks every list
     * of the featured, listicle and all 25 highlighted sections, so missing ones are sent hidden
     * and empty. Without a featuredBusinesses list, the featured businesses are listed.
     */
    private JsonArray dashboards() {
        JsonArray out = new JsonArray();
        rows("dashboard").forEach(stored -> {
            JsonObject d = stored.deepCopy();
            JsonObject featured = child(d, "featuredSection");
            defaultTo(featured, "isFeaturedRandomized", false);
            if (!featured.has("featuredBusinesses")) {
                featured.add("featuredBusinesses", GSON.toJsonTree(profiles(b -> bool(b, "isFeatured", false))
                        .asList().stream().map(b -> str(b.getAsJsonObject(), "_id")).toList()));
            }
            defaultTo(featured, "featuredSectionLabel", "Featured");
            defaultTo(featured, "featuredSectionDescriptionLabel", "");
            JsonObject listicles = child(d, "listicleSection");
            defaultTo(listicles, "isListiclesRandomized", false);
            defaultTo(listicles, "isListiclesPublic", false);
            defaultTo(listicles, "listicleSectionLabel", "");
            defaultTo(listicles, "listilceSectionDescriptionLabel", "");
            for (int n = 1; n <= 25; n++) {
                JsonObject section = child(d, "hightlightedSection" + n);
                defaultTo(section, "isRandomized" + n, false);
                defaultTo(section, "isPublic" + n, false);
                defaultTo(section, "businesses" + n, List.of());
                defaultTo(section, "highlightedSectionLabel" + n, "");
                defaultTo(section, "highlightedSectionDescriptionLabel" + n, "");
            }
            out.add(d);
        });
        return out;
    }

    /** Deals of public businesses, with the business's name and profile picture filled in. */
    private Stream<JsonObject> deals() {
        return rows("deals").flatMap(stored -> find("businesses", "_id", str(stored, "_id"))
                .filter(b -> bool(b, "isPublic", true))
                .map(b -> {
                    JsonObject deal = stored.deepCopy();
                    defaultTo(deal, "businessName", str(b, "businessName"));
                    defaultTo(deal, "businessProfilePicUrl", str(b, "businessProfileImageUrl"));
                    return deal;
                }).stream());
    }

    private JsonArray listicleItems(String listicleID) {
        find("listicles", "_id", listicleID).filter(l -> bool(l, "isActive", true))
                .orElseThrow(() -> new Fail(404, "No listicle " + listicleID));
        return toArray(rows("listicleItems").filter(i -> listicleID.equals(str(i, "listicleParentID")))
                .sorted(Comparator.comparingInt(i -> i.has("itemOrder") ? i.get("itemOrder").getAsInt() : 0)));
    }

    // ---- Accounts

    /** A user as sent to the app: everything but the password. */
    private static JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        return view;
    }

    private Optional<JsonObject> userByEmail(String email) {
        String wanted = email == null ? "" : email.trim();
        return rows("users").filter(u -> wanted.equalsIgnoreCase(str(u, "email"))).findFirst();
    }

    private JsonObject user(String id) {
        return find("users", "_id", id).orElseThrow(() -> new Fail(404, "No user " + id));
    }

    private void issueToken(JsonObject user) {
        String token = randomToken(24);
        user.addProperty("token", token);
        tokens.put(token, str(user, "_id"));
    }

    private Reply createUser(Req r) {
        JsonObject b = r.body();
        String email = str(b, "email") == null ? "" : str(b, "email").trim();
        String password = str(b, "password");
        if (email.isEmpty() || password == null || password.isEmpty()) throw new Fail(400, "email and password are required");
        if (userByEmail(email).isPresent()) throw new Fail(403, "An account has already been set up using this email.");
        JsonObject u = new JsonObject();
        u.addProperty("_id", "user-" + randomToken(6));
        u.addProperty("email", email);
        u.addProperty("password", password);
        u.addProperty("username", str(b, "username") != null ? str(b, "username") : email.substring(0, Math.max(1, email.indexOf('@'))));
        u.addProperty("gender", str(b, "gender"));
        u.addProperty("dob", str(b, "dob"));
        u.addProperty("acceptedEmails", bool(b, "acceptedEmails", false));
        u.addProperty("tempPassword", false);
        u.addProperty("Created_date", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        u.addProperty("__v", 0);
        issueToken(u);
        table("users").add(u);
        return json(201, userView(u));
    }

    private JsonObject login(Req r) {
        JsonObject u = userByEmail(str(r.body(), "email"))
                .filter(x -> Objects.equals(str(x, "password"), str(r.body(), "password")))
                .orElseThrow(() -> new Fail(401, "The email or password is incorrect"));
        issueToken(u);
        return userView(u);
    }

    private JsonObject getMe(Req r) {
        String auth = Objects.requireNonNullElse(r.headers().getFirst("Authorization"), "");
        String id = auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (id == null) throw new Fail(401, "Unknown or missing token");
        return userView(user(id));
    }

    /** Updates the profile fields sent; the password, token and flags are not changed here. */
    private JsonObject updateProfile(Req r) {
        JsonObject u = user(r.arg(1));
        JsonObject b = r.body();
        String email = str(b, "email");
        if (email != null && !email.isBlank() && !email.trim().equalsIgnoreCase(str(u, "email"))) {
            if (userByEmail(email).isPresent()) throw new Fail(403, "An account has already been set up using this email.");
            u.addProperty("email", email.trim());
        }
        for (String key : List.of("username", "gender", "dob", "acceptedEmails")) {
            if (b.has(key) && !b.get(key).isJsonNull()) u.add(key, b.get(key));
        }
        return userView(u);
    }

    /** Replaces the password by a random temporary one and "mails" it by printing it to stdout. */
    private JsonObject resetPassword(Req r) {
        String email = str(r.body(), "email");
        JsonObject u = userByEmail(email).orElseThrow(() -> new Fail(404, "No account for " + email));
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < 10; i++) temp.append(alphabet.charAt(random.nextInt(alphabet.length())));
        u.addProperty("password", temp.toString());
        u.addProperty("tempPassword", true);
        System.out.println("mail to " + str(u, "email") + ": temporary password " + temp);
        return message("A temporary password has been sent to " + str(u, "email"));
    }

    /** Checks the current (or temporary) password, stores the new one and clears tempPassword. */
    private JsonObject updatePassword(Req r) {
        JsonObject b = r.body();
        JsonObject u = userByEmail(str(b, "email")).orElseThrow(() -> new Fail(404, "No account for " + str(b, "email")));
        if (!Objects.equals(str(u, "password"), str(b, "password"))) throw new Fail(401, "The current password is incorrect");
        String newPassword = str(b, "newPassword");
        if (newPassword == null || newPassword.isEmpty()) throw new Fail(400, "newPassword is required");
        u.addProperty("password", newPassword);
        u.addProperty("tempPassword", false);
        return message("Password updated");
    }

    /** Marks the user as subscribed (keys the app's ILGUser does not read: subscribed, subscribedDate). */
    private JsonObject subscribed(Req r) {
        JsonObject u = user(r.arg(1));
        u.addProperty("subscribed", true);
        u.addProperty("subscribedDate", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        return userView(u);
    }

    // ---- Images

    /** A plain 160x120 PNG whose colour is derived from the name, made once per name. */
    private byte[] image(String name) {
        return images.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[160 * 120];
            Arrays.fill(pixels, Color.HSBtoRGB((n.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
            img.setRGB(0, 0, 160, 120, pixels, 0, 160);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
