// Stand-in for the backend GraphQL API (the "yoga" endpoint of data/config/Environment) that the app's
// YogaService posts its operation documents to. Runs them with graphql-java against schema.graphqls and
// answers from data.json: nothing is canned, every answer is looked up or computed from the request.
package stubs.yoga;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpServer;
import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLNamedType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.InterfaceWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.UnionWiringEnvironment;
import graphql.schema.idl.WiringFactory;
import graphql.schema.TypeResolver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file holds entities (maps with {@code __typename} and a unique {@code id}) in top-level arrays.
 * A field whose schema type is an object, interface or union and whose stored value is a string (or a list
 * of strings) is a link: the string is the id of another entity.
 */
public final class YogaServer {
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private final Map<String, Map<String, Object>> byId = new HashMap<>();
    /**
     * Per-user state the mutations change: each user's queue ("type:id", by the uid the request is signed as, ""
     * for requests signed as nobody; the data's QueueEntry rows fill it), reg codes and metadata tokens.
     */
    private final Map<String, java.util.Set<String>> queues = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> regCodes = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Object> metadataTokens = new java.util.concurrent.ConcurrentHashMap<>();
    private final GraphQL graphQL;
    private HttpServer http;

    @SuppressWarnings("unchecked")
    public YogaServer(Path schemaFile, Path dataFile) throws IOException {
        Map<String, Object> data = (Map<String, Object>) json.fromJson(Files.readString(dataFile));
        for (Object table : data.values()) {
            if (!(table instanceof List)) continue;
            for (Object row : (List<Object>) table) {
                Map<String, Object> entity = (Map<String, Object>) row;
                byId.put(String.valueOf(entity.get("id")), entity);
                if ("QueueEntry".equals(entity.get("__typename"))) queue(entity.get("user")).add(entity.get("contentType") + ":" + entity.get("contentId"));
            }
        }
        TypeResolver byTypename = env -> env.getSchema().getObjectType(
                String.valueOf(((Map<String, Object>) env.getObject()).get("__typename")));
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring().wiringFactory(new WiringFactory() {
            @Override public boolean providesTypeResolver(InterfaceWiringEnvironment env) { return true; }
            @Override public TypeResolver getTypeResolver(InterfaceWiringEnvironment env) { return byTypename; }
            @Override public boolean providesTypeResolver(UnionWiringEnvironment env) { return true; }
            @Override public TypeResolver getTypeResolver(UnionWiringEnvironment env) { return byTypename; }
            @Override public DataFetcher<?> getDefaultDataFetcher(FieldWiringEnvironment env) { return YogaServer.this::field; }
        }).type("Query", t -> t
                .dataFetcher("movie", env -> byIdOrSlug("Movie", env))
                .dataFetcher("special", env -> byIdOrSlug("Special", env))
                .dataFetcher("series", env -> byIdOrSlug("Series", env))
                .dataFetcher("video", env -> find("Video", "id", env.getArgument("id")))
                .dataFetcher("topic", env -> find("Topic", "id", env.getArgument("id")))
                .dataFetcher("list", env -> byIdOrSlug("List", env))
                .dataFetcher("config", env -> config(env.getGraphQlContext().get("brand")))
                .dataFetcher("allMovies", env -> all("Movie"))
                .dataFetcher("allSeries", env -> all("Series"))
                .dataFetcher("mvpd", env -> all("MVPD"))
                .dataFetcher("newsletters", env -> Map.of())
                .dataFetcher("searchMovies", env -> search("Movie", env.getArgument("title")))
                .dataFetcher("searchSeries", env -> search("Series", env.getArgument("title")))
                .dataFetcher("searchSpecials", env -> search("Special", env.getArgument("title")))
                .dataFetcher("searchTopics", env -> search("Topic", env.getArgument("keyword")))
                .dataFetcher("programByUri", env -> programByUri(env.getArgument("uri")))
                .dataFetcher("upNextRecommendations", env -> upNext(env.getArgument("slug")))
                .dataFetcher("insightsYouMayAlsoLikeByTypeRecs", env -> Map.of("items", listItems(
                        programs(p -> String.valueOf((Object) env.getArgument("contentType")).equalsIgnoreCase(String.valueOf(p.get("programType")))))))
                .dataFetcher("cPlayNextVideo", env -> nextVideo(env.getArgument("id"), env.getArgument("playlistSlug")))
                .dataFetcher("cPlayContinueWatchVideo", env -> continueWatch(user(env), env.getArgument("seriesId")))
                .dataFetcher("existsInQueue", env -> queue(user(env)).contains(env.getArgument("contentType") + ":" + env.getArgument("contentId")))
                .dataFetcher("authenticateRegCode", env -> {
                    Map<String, Object> code = regCodes.get(String.valueOf((Object) env.getArgument("regCode")));
                    return code == null ? null : code.get("user");
                })
                .dataFetcher("retrieveMetadataByToken", env -> metadataTokens.get(String.valueOf((Object) env.getArgument("token"))))
                .dataFetcher("episode", env -> find("Episode", "id", env.getArgument("id")))
                .dataFetcher("season", env -> find("Season", "id", env.getArgument("id")))
                .dataFetcher("screens", env -> forNetwork(env.getArgument("id") != null
                        ? find("Screens", "id", env.getArgument("id")) : find("Screens", "slug", env.getArgument("slug")), env.getArgument("network")))
                .dataFetcher("allSpecials", env -> all("Special"))
                .dataFetcher("nowPlaying", env -> listing(Instant.now(), 0))
                .dataFetcher("upNext", env -> listing(Instant.now(), 1)))
                .type("Mutation", t -> t
                        .dataFetcher("addToQueue", env -> queue(user(env)).add(env.getArgument("contentType") + ":" + env.getArgument("contentId")))
                        .dataFetcher("removeFromQueue", env -> queue(user(env)).remove(env.getArgument("contentType") + ":" + env.getArgument("contentId")))
                        .dataFetcher("saveVideoProgress", env -> saveProgress(user(env), env.getArgument("videoId"), env.getArgument("position")))
                        .dataFetcher("generateRegCode", env -> {
                            String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
                            regCodes.put(code, new java.util.concurrent.ConcurrentHashMap<>(Map.of("regcode", code)));
                            return regCodes.get(code);
                        })
                        .dataFetcher("generateMetadataToken", env -> {
                            String token = java.util.UUID.randomUUID().toString();
                            metadataTokens.put(token, env.getArgument("ssaMetadata"));
                            return token;
                        })
                        .dataFetcher("newsletters", env -> Map.of()))
                .type("Newsletters", t -> t.dataFetcher("list", env -> page(all("Newsletter"), env.getArgument("offset"), env.getArgument("limit"))))
                .type("NewslettersMutation", t -> t.dataFetcher("subscribe", env -> subscribe(env.getArgument("params"))))
                .type("List", t -> t.dataFetcher("listId", env -> ((Map<String, Object>) env.getSource()).get("id")))
                .type("Locations", t -> t.dataFetcher("locationId", env -> ((Map<String, Object>) env.getSource()).get("id")))
                .type("DynamicSectionMyList", t -> t.dataFetcher("items", env -> myList(user(env))))
                .type("DynamicSectionContinueWatching", t -> t.dataFetcher("items", env -> continueWatching(user(env))))
                .type("MpxSigning", t -> t
                        .dataFetcher("key", env -> encrypted(((Map<String, Object>) env.getSource()).get("key")))
                        .dataFetcher("value", env -> encrypted(((Map<String, Object>) env.getSource()).get("value"))))
                .type("Video", t -> t.dataFetcher("progress", env -> progress(user(env), (Map<String, Object>) env.getSource())))
                .type("CPlayContinueWatchVideoVideo", t -> t.dataFetcher("progress", env -> progress(user(env), (Map<String, Object>) env.getSource())))
                .type("Series", t -> t.dataFetcher("latestEpisode", env -> latestEpisode((Map<String, Object>) env.getSource())))
                .type("DynamicSectionAllSpecialsFilteredByGenre", t -> t.dataFetcher("items", env -> withGenre(
                        all("Special"), ((Map<String, Object>) env.getSource()).get("genre"))))
                .type("DynamicSectionAllSeries", t -> t.dataFetcher("items", env -> all("Series")))
                .type("DynamicSectionAllMovies", t -> t.dataFetcher("items", env -> all("Movie")))
                .type("DynamicSectionAllMoviesFilteredByNetwork", t -> t.dataFetcher("items", env -> {
                    List<Map<String, Object>> movies = all("Movie");
                    movies.removeIf(movie -> !((Map<String, Object>) env.getSource()).get("network").equals(movie.get("network")));
                    return movies;
                }))
                .type("DynamicSectionAllTopics", t -> t.dataFetcher("items", env -> topics(Boolean.TRUE.equals(env.getArgument("parentsOnly")))))
                .type("DynamicSectionPremieresPrograms", t -> t.dataFetcher("items", env -> premieres(
                        ((Number) ((Map<String, Object>) env.getSource()).get("size")).intValue())))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(Files.readString(schemaFile)), wiring)).build();
    }

    /** Starts listening on 127.0.0.1 at the given port (0 picks a free one); the endpoint is /graphql. */
    public YogaServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/graphql", exchange -> {
            byte[] body;
            int status = 200;
            try {
                body = json.toJson(execute(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                        queryParameter(exchange.getRequestURI().getRawQuery(), "brand"), signedUser(exchange)))
                        .getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException | IOException e) {
                status = 400;
                body = json.toJson(Map.of("errors", List.of(Map.of("message", String.valueOf(e.getMessage())))))
                        .getBytes(StandardCharsets.UTF_8);
            }
            respond(exchange, status, "application/json", body);
        });
        http.createContext("/cdn-decision", exchange -> respond(exchange, 200, "application/json",
                json.toJson(Map.of("cdns", cdns())).getBytes(StandardCharsets.UTF_8)));
        http.createContext("/s/", this::videoLink);
        http.createContext("/hls/", this::hls);
        http.createContext("/sso/", this::ssoPage);
        http.createContext("/mvpd/", this::mvpdSignIn);
        http.createContext("/login", this::identity);
        http.createContext("/profile", this::identity);
        http.createContext("/subscription", this::identity);
        http.createContext("/a9/bid/", this::headerBid);
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The address the data's "{base}" stands for in the URLs it hands out (config, video links). */
    public String base() { return http == null ? null : "http://127.0.0.1:" + port(); }

    private static void respond(com.sun.net.httpserver.HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
    }

    /**
     * The signing secrets go to the app AES-encrypted (CBC, PKCS5, base64) with the key and vector the app is
     * given too: the settings mpx.signing.key / mpx.signing.vector (system properties) or MPX_SIGNING_KEY /
     * MPX_SIGNING_VECTOR (environment). Without them the value goes as it is stored.
     */
    private static Object encrypted(Object plain) throws java.security.GeneralSecurityException {
        String key = setting("mpx.signing.key", "MPX_SIGNING_KEY"), vector = setting("mpx.signing.vector", "MPX_SIGNING_VECTOR");
        if (plain == null || key == null || vector == null) return plain;
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new javax.crypto.spec.IvParameterSpec(vector.getBytes(StandardCharsets.UTF_8)));
        return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(String.valueOf(plain).getBytes(StandardCharsets.ISO_8859_1)));
    }

    private static String setting(String property, String environment) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) value = System.getenv(environment);
        return value == null || value.isEmpty() ? null : value;
    }

    /** The CDN decision: the data's CDNs that are up, best (lowest rank) first, each with its custom values. */
    private List<Map<String, Object>> cdns() {
        List<Map<String, Object>> up = new ArrayList<>();
        for (Map<String, Object> cdn : all("Cdn")) if (Boolean.TRUE.equals(cdn.get("up"))) up.add(cdn);
        up.sort(java.util.Comparator.comparingInt(cdn -> number(cdn, "rank")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cdn : up) out.add(Map.of("custom", cdn.get("custom")));
        return out;
    }

    /**
     * The video link service: GET /s/{videoId}?...&sig=... with the signature last. The signature is, in hex,
     * a flag byte, the 4-byte expiry (Unix seconds), the HMAC-SHA1 of those five bytes followed by the link
     * without "&sig=...", and the key id. A known key id whose config secret gives the same HMAC, before the
     * expiry, redirects to the video's HLS stream here; any other link is refused (403), an unknown video 404.
     */
    private void videoLink(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, Object> video = find("Video", "id", path.substring("/s/".length()));
        if (video == null) { respond(exchange, 404, "text/plain", new byte[0]); return; }
        int at = query == null ? -1 : query.lastIndexOf("sig=");
        boolean valid = false;
        if (at > 0 && query.charAt(at - 1) == '&') {
            try {
                byte[] sig = java.util.HexFormat.of().parseHex(query.substring(at + 4));
                long expiry = ((sig[1] & 0xFFL) << 24) | ((sig[2] & 0xFFL) << 16) | ((sig[3] & 0xFFL) << 8) | (sig[4] & 0xFFL);
                String keyId = new String(sig, 25, sig.length - 25, StandardCharsets.UTF_8);
                for (Map<String, Object> config : all("Config")) {
                    Map<?, ?> signing = (Map<?, ?>) ((Map<?, ?>) config.get("vendor")).get("mpxSigning");
                    if (signing == null || !keyId.equals(signing.get("key"))) continue;
                    javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
                    mac.init(new javax.crypto.spec.SecretKeySpec(String.valueOf(signing.get("value")).getBytes(StandardCharsets.ISO_8859_1), "HmacSHA1"));
                    mac.update(sig, 0, 5);
                    byte[] expected = mac.doFinal((base() + path + "?" + query.substring(0, at - 1)).getBytes(StandardCharsets.UTF_8));
                    valid |= expiry > Instant.now().getEpochSecond()
                            && java.security.MessageDigest.isEqual(expected, java.util.Arrays.copyOfRange(sig, 5, 25));
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException | java.security.GeneralSecurityException e) {
                valid = false;
            }
        }
        if (!valid) { respond(exchange, 403, "text/plain", new byte[0]); return; }
        exchange.getResponseHeaders().set("Location", base() + "/hls/" + video.get("id") + ".m3u8");
        respond(exchange, 302, "text/plain", new byte[0]);
    }

    /** Own-account sign-on: signed-in account ids by session cookie; TV-provider sign-ins by requestor id. */
    private final Map<String, String> ssoSessions = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> mvpdSessions = new java.util.concurrent.ConcurrentHashMap<>();
    private final byte[] profileSecret = new java.security.SecureRandom().generateSeed(20);

    /**
     * The own-account sign-on pages the app shows in its web view (config vendor.ssa): /sso/sign-in and
     * /sso/register are forms that post back here; /sso/status (silent status, update, profile) and
     * /sso/sign-out answer at once. Each answer page reports the state the way the app's web view expects,
     * by calling AndroidJsHandler.onStatusChange with {mode, loggedIn, uid, signature, signatureTimestamp, userName}.
     */
    private void ssoPage(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/sso/".length());
        Map<String, String> form = "POST".equals(exchange.getRequestMethod())
                ? formFields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : Map.of();
        String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        String session = cookie.contains("sso=") ? cookie.replaceAll(".*sso=([^;]*).*", "$1") : null;
        String error = null;
        if (page.equals("sign-in") || page.equals("register")) {
            if (form.isEmpty()) { respondForm(exchange, page, null); return; }
            Map<String, Object> account = find("Account", "email", form.get("email"));
            if (page.equals("register") && account == null && form.get("email").contains("@") && !form.get("password").isEmpty()) {
                account = new java.util.concurrent.ConcurrentHashMap<>(Map.of("__typename", "Account",
                        "id", "user-" + java.util.UUID.randomUUID(), "email", form.get("email"), "password", form.get("password")));
                byId.put(String.valueOf(account.get("id")), account);
            } else if (page.equals("register")) {
                error = account != null ? "That address has an account already." : "Enter an email address and a password.";
                account = null;
            } else if (account != null && !account.get("password").equals(form.get("password"))) {
                account = null;
            }
            if (account == null) { respondForm(exchange, page, error != null ? error : "Wrong email or password."); return; }
            session = java.util.UUID.randomUUID().toString();
            ssoSessions.put(session, String.valueOf(account.get("id")));
            exchange.getResponseHeaders().add("Set-Cookie", "sso=" + session + "; Path=/");
        } else if (page.equals("sign-out")) {
            if (session != null) ssoSessions.remove(session);
        } else if (!page.equals("status")) {
            respond(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, Object> account = session == null || !ssoSessions.containsKey(session) ? null : byId.get(ssoSessions.get(session));
        Map<String, Object> status = new java.util.LinkedHashMap<>();
        status.put("mode", page);
        status.put("loggedIn", account != null);
        if (account != null) {
            String timestamp = String.valueOf(Instant.now().getEpochSecond());
            status.put("uid", account.get("id"));
            status.put("userName", account.get("email"));
            status.put("signatureTimestamp", timestamp);
            status.put("signature", hmacHex(profileSecret, account.get("id") + timestamp));
        }
        respond(exchange, 200, "text/html; charset=utf-8", ("<html><body><script>AndroidJsHandler.onStatusChange("
                + json.toJson(json.toJson(status)).replace("</", "<\\/") + ");</script></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private void respondForm(com.sun.net.httpserver.HttpExchange exchange, String page, String error) throws IOException {
        respond(exchange, error == null ? 200 : 401, "text/html; charset=utf-8", ("<html><body><form method=\"post\" action=\"" + page + "\">"
                + (error == null ? "" : "<p id=\"error\">" + error + "</p>")
                + "<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">" + (page.equals("register") ? "Create account" : "Sign in") + "</button></form></body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Failed sign-ins in a row by account id; after five the account is blocked until the server stops. */
    private final Map<Object, Integer> failedLogins = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The own account's identity service (config vendor.ssa.url), JSON in and out: POST /login {email, password}
     * answers the account's signed identity {uid, signature, signatureTimestamp, email}, or 401 for a wrong email
     * or password; GET /profile/exists?email= whether the address is free to register; POST /profile/register
     * {email, password, firstName} adds the account to the data's accounts (status "Ok"; "Invalid email" for an
     * address that is none, another status when it has an account or no password); POST /profile/reset-password
     * {email} code 200 for a known address (404 otherwise). A blocked account is refused with code 1122.
     * Requests signed as /login handed out (header X-Signature "uid;signatureTimestamp;signature"): GET /profile
     * the account's email and first name; /subscription the account's subscription (a purchase posted there
     * grants none) and /subscription/stripe/status?transactionId= its plan interval and status, 404 when it has none.
     */
    @SuppressWarnings("unchecked")
    private void identity(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring(1);
        Map<String, Object> body = "POST".equals(exchange.getRequestMethod())
                ? (Map<String, Object>) json.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : Map.of();
        String email = String.valueOf(body.getOrDefault("email", queryParameter(exchange.getRequestURI().getRawQuery(), "email")));
        Map<String, Object> account = find("Account", "email", email);
        boolean blocked = account != null && failedLogins.getOrDefault(account.get("id"), 0) >= 5;
        String[] signed = String.valueOf(exchange.getRequestHeaders().getFirst("X-Signature")).split(";", 3);
        Map<String, Object> user = signed.length == 3 && signed[2].equals(hmacHex(profileSecret, signed[0] + signed[1]))
                ? byId.get(signed[0]) : null;
        Map<String, Object> subscription = user == null ? null : (Map<String, Object>) user.get("subscription");
        Object answer;
        int status = 200;
        if (page.equals("profile/exists")) {
            answer = Map.of("code", 200, "results", Map.of("availableForRegister", account == null));
        } else if (page.equals("profile/register")) {
            String password = String.valueOf(body.getOrDefault("password", ""));
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                answer = Map.of("code", 400, "status", "Invalid email");
            } else if (account != null || password.isEmpty()) {
                answer = Map.of("code", 409, "status", account != null ? "Account exists" : "No password");
            } else {
                account = new java.util.concurrent.ConcurrentHashMap<>(Map.of("__typename", "Account", "id", "user-" + java.util.UUID.randomUUID(),
                        "email", email, "password", password, "firstName", String.valueOf(body.getOrDefault("firstName", ""))));
                byId.put(String.valueOf(account.get("id")), account);
                answer = Map.of("code", 200, "status", "Ok", "results", Map.of("email", email, "firstName", account.get("firstName")));
            }
        } else if (page.equals("profile") && user != null) {
            answer = Map.of("code", 200, "results", Map.of("email", user.get("email"), "firstName", user.getOrDefault("firstName", "")));
        } else if (page.equals("subscription") && subscription != null) {
            answer = Map.of("result", subscription);
        } else if (page.equals("subscription/stripe/status") && subscription != null
                && subscription.get("transactionId").equals(queryParameter(exchange.getRequestURI().getRawQuery(), "transactionId"))) {
            answer = Map.of("results", Map.of("plan", Map.of("interval", subscription.get("interval")), "status", subscription.get("status")));
        } else if (!page.equals("login") && !page.equals("profile/reset-password") || account == null) {
            respond(exchange, page.equals("login") ? 401 : 404, "application/json", new byte[0]);
            return;
        } else if (blocked) {
            answer = Map.of("code", 1122, "status", "Account temporarily blocked");
            status = page.equals("login") ? 403 : 200;
        } else if (page.equals("profile/reset-password")) {
            answer = Map.of("code", 200, "status", "Ok");
        } else if (!account.get("password").equals(body.get("password"))) {
            failedLogins.merge(account.get("id"), 1, Integer::sum);
            respond(exchange, 401, "application/json", new byte[0]);
            return;
        } else {
            failedLogins.remove(account.get("id"));
            String timestamp = String.valueOf(Instant.now().getEpochSecond());
            answer = Map.of("uid", account.get("id"), "signature", hmacHex(profileSecret, account.get("id") + timestamp),
                    "signatureTimestamp", timestamp, "email", email);
        }
        respond(exchange, status, "application/json", json.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * TV-provider sign-in, what the access enabler's service and the provider's page do: /mvpd/sign-in?provider=&requestor=
     * is the provider's form (username, password), which on a known account of that provider signs the requestor in
     * and redirects to the access enabler's adobepass:// address the app's web view waits for; /mvpd/session answers
     * the signed-in provider (404 when none), /mvpd/token a media token for a resource (403 when signed out),
     * /mvpd/sign-out signs the requestor out.
     */
    private void mvpdSignIn(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/mvpd/".length());
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> form = "POST".equals(exchange.getRequestMethod())
                ? formFields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : Map.of();
        String requestor = String.valueOf(form.getOrDefault("requestor", queryParameter(query, "requestor")));
        Map<String, Object> session = mvpdSessions.get(requestor);
        switch (page) {
            case "sign-in": {
                String provider = form.getOrDefault("provider", queryParameter(query, "provider"));
                if (find("MVPD", "id", provider) == null) { respond(exchange, 404, "text/plain", new byte[0]); return; }
                Map<String, Object> account = find("MvpdAccount", "username", form.get("username"));
                boolean signedIn = account != null && provider.equals(account.get("mvpd")) && account.get("password").equals(form.get("password"));
                if (signedIn) {
                    mvpdSessions.put(requestor, account);
                    exchange.getResponseHeaders().set("Location", "adobepass://android.app");
                    respond(exchange, 302, "text/plain", new byte[0]);
                    return;
                }
                respond(exchange, form.isEmpty() ? 200 : 401, "text/html; charset=utf-8", ("<html><body><form method=\"post\" action=\"sign-in\">"
                        + (form.isEmpty() ? "" : "<p id=\"error\">Wrong username or password.</p>")
                        + "<input type=\"hidden\" name=\"provider\" value=\"" + provider + "\"><input type=\"hidden\" name=\"requestor\" value=\""
                        + requestor.replaceAll("[^\\w.-]", "") + "\"><input name=\"username\"><input name=\"password\" type=\"password\">"
                        + "<button type=\"submit\">Sign in</button></form></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "session":
                if (session == null) respond(exchange, 404, "text/plain", new byte[0]);
                else respond(exchange, 200, "text/plain", String.valueOf(session.get("mvpd")).getBytes(StandardCharsets.UTF_8));
                return;
            case "token": {
                String resource = queryParameter(query, "resource");
                if (session == null || resource == null) { respond(exchange, 403, "text/plain", new byte[0]); return; }
                String token = session.get("mvpd") + ":" + resource + ":" + (Instant.now().getEpochSecond() + 3600);
                respond(exchange, 200, "text/plain", java.util.Base64.getEncoder().encodeToString(
                        (token + ":" + hmacHex(profileSecret, token)).getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "sign-out":
                mvpdSessions.remove(requestor);
                respond(exchange, 204, "text/plain", new byte[0]);
                return;
            default:
                respond(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static Map<String, String> formFields(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        fields.putIfAbsent("email", "");
        fields.putIfAbsent("password", "");
        return fields;
    }

    private static String hmacHex(byte[] secret, String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(secret, "HmacSHA1"));
            return java.util.HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The HLS stream of a video: /hls/{id}.m3u8 lists 2-second segments for the video's duration,
     * /hls/{id}/{n}.mp3 is one of them, silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono).
     */
    private void hls(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/hls/".length());
        Map<String, Object> video = find("Video", "id", name.replaceAll("(\\.m3u8|/\\d+\\.mp3)$", ""));
        if (video == null) { respond(exchange, 404, "text/plain", new byte[0]); return; }
        int segments = Math.max(1, (number(video, "duration") + 1) / 2);
        if (name.endsWith(".m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < segments; i++) playlist.append("#EXTINF:2.0,\n").append(video.get("id")).append('/').append(i).append(".mp3\n");
            respond(exchange, 200, "application/vnd.apple.mpegurl", playlist.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] frames = new byte[77 * 417];
        for (int i = 0; i < frames.length; i += 417) {
            frames[i] = (byte) 0xFF; frames[i + 1] = (byte) 0xFB; frames[i + 2] = (byte) 0x90; frames[i + 3] = (byte) 0xC0;
        }
        respond(exchange, 200, "audio/mpeg", frames);
    }

    /** The header-bid requests answered, each as "content id, slot id", in the order they came. */
    public final List<String> headerBids = java.util.Collections.synchronizedList(new ArrayList<>());

    /**
     * Amazon header bidding (config vendor.amazonA9.url): an OpenRTB bid request (POST JSON) is answered with one
     * bid on its impression's slot, whose targeting names that slot, and the request's id as the bid's id.
     */
    @SuppressWarnings("unchecked")
    private void headerBid(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        Map<String, Object> request = (Map<String, Object>) json.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, Object> video = (Map<String, Object>) ((List<Map<String, Object>>) request.get("imp")).get(0).get("video");
        Object slot = ((Map<String, Object>) video.get("ext")).get("slotId");
        Object content = ((Map<String, Object>) ((Map<String, Object>) request.get("app")).get("content")).get("id");
        headerBids.add(content + " " + slot);
        respond(exchange, 200, "application/json", json.toJson(Map.of("id", request.get("id"), "cur", "USD", "instrPixelURL", "",
                "ext", Map.of("amznbrmId", List.of(request.get("id")), "amznregion", List.of("us")),
                "seatbid", List.of(Map.of("bid", List.of(Map.of("ext", Map.of("targeting", Map.of("amznslots", List.of(slot)))))))))
                .getBytes(StandardCharsets.UTF_8));
    }

    public void stop() { if (http != null) http.stop(0); }

    /** Runs one Apollo request body {"operationName","variables","query"}; returns the spec's result map. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> execute(String requestBody) throws IOException {
        return execute(requestBody, null);
    }

    /** As above, for the given brand (the endpoint's "brand" query parameter), which picks the config. */
    public Map<String, Object> execute(String requestBody, String brand) throws IOException {
        return execute(requestBody, brand, "");
    }

    /** As above, for the user the request is signed as ("" for nobody), whose queue and positions it reads and changes. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> execute(String requestBody, String brand, String user) throws IOException {
        Map<String, Object> request = (Map<String, Object>) json.fromJson(requestBody);
        Map<String, Object> variables = (Map<String, Object>) request.get("variables");
        Map<String, Object> context = new HashMap<>(Map.of("user", user));
        if (brand != null) context.put("brand", brand);
        return graphQL.execute(ExecutionInput.newExecutionInput()
                .query((String) request.get("query"))
                .operationName((String) request.get("operationName"))
                .variables(variables == null ? Map.of() : variables)
                .graphQLContext(context)
                .build()).toSpecification();
    }

    /** The uid a request is signed as (header X-Signature "uid;signatureTimestamp;signature", as sign-in handed out); "" for none. */
    private String signedUser(com.sun.net.httpserver.HttpExchange exchange) {
        String[] signed = String.valueOf(exchange.getRequestHeaders().getFirst("X-Signature")).split(";", 3);
        return signed.length == 3 && signed[2].equals(hmacHex(profileSecret, signed[0] + signed[1])) ? signed[0] : "";
    }

    private static String user(DataFetchingEnvironment env) {
        String user = env.getGraphQlContext().get("user");
        return user == null ? "" : user;
    }

    private java.util.Set<String> queue(Object user) {
        return queues.computeIfAbsent(user == null ? "" : user.toString(), u -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    private static String queryParameter(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return java.net.URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private Map<String, Object> byIdOrSlug(String typename, DataFetchingEnvironment env) {
        return env.getArgument("id") != null ? find(typename, "id", env.getArgument("id")) : find(typename, "slug", env.getArgument("slug"));
    }

    /** The config of the brand, or of the first brand in the data when none is asked for. */
    private Map<String, Object> config(Object brand) {
        List<Map<String, Object>> configs = all("Config");
        if (brand == null) return configs.isEmpty() ? null : configs.get(0);
        return find("Config", "brandKey", brand);
    }

    /** Entities of the type whose title holds the words, ignoring case; no words finds nothing. */
    private List<Map<String, Object>> search(String typename, Object words) {
        List<Map<String, Object>> out = all(typename);
        String needle = words == null ? "" : words.toString().trim().toLowerCase(java.util.Locale.ROOT);
        out.removeIf(entity -> needle.isEmpty() || !String.valueOf(entity.get("title")).toLowerCase(java.util.Locale.ROOT).contains(needle));
        return out;
    }

    private List<Map<String, Object>> programs(java.util.function.Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String typename : List.of("Movie", "Series", "Special")) for (Map<String, Object> p : all(typename)) if (keep.test(p)) out.add(p);
        return out;
    }

    /** The program whose slug is the last segment of the uri (for example /shows/harbour-town). */
    private Map<String, Object> programByUri(Object uri) {
        if (uri == null) return null;
        String[] parts = uri.toString().split("[/?#]");
        String slug = parts.length == 0 ? "" : parts[parts.length - 1];
        List<Map<String, Object>> found = programs(p -> slug.equals(p.get("slug")));
        if (found.isEmpty()) found.add(find("Episode", "slug", slug));
        return found.get(0);
    }

    /** Programs wrapped as the list items of their kind (ListMovieItem, ListSeriesItem, ListSpecialItem). */
    private static List<Map<String, Object>> listItems(List<Map<String, Object>> programs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : programs) {
            out.add(Map.of("__typename", "List" + p.get("__typename") + "Item", "id", "item-" + p.get("id"),
                    "type", String.valueOf(p.get("__typename")).toLowerCase(java.util.Locale.ROOT), "doc", p));
        }
        return out;
    }

    /** Programs that share a genre with the program of the slug, as a list; null for an unknown slug. */
    private Map<String, Object> upNext(Object slug) {
        List<Map<String, Object>> found = programs(p -> p.get("slug") != null && p.get("slug").equals(slug));
        if (found.isEmpty()) return null;
        Map<String, Object> program = found.get(0);
        List<?> genres = program.get("genres") instanceof List ? (List<?>) program.get("genres") : List.of();
        List<Map<String, Object>> similar = programs(p -> p != program && p.get("genres") instanceof List
                && !java.util.Collections.disjoint((List<?>) p.get("genres"), genres));
        return Map.of("__typename", "List", "id", "up-next-" + slug, "slug", "up-next-" + slug,
                "display_title", "Up Next", "items", listItems(similar));
    }

    /** Episodes of the series in season, then episode order. */
    private List<Map<String, Object>> episodes(Object seriesId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : all("Episode")) if (String.valueOf(seriesId).equals(String.valueOf(e.get("series")))) out.add(e);
        out.sort(java.util.Comparator.comparingInt((Map<String, Object> e) -> number(e, "tvSeasonNumber")).thenComparingInt(e -> number(e, "tvSeasonEpisodeNumber")));
        return out;
    }

    /** The video after this one: the next item of the playlist when one is given, else the series' next episode. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> nextVideo(Object videoId, Object playlistSlug) {
        Map<String, Object> video = find("Video", "id", videoId);
        if (video == null) return null;
        List<Map<String, Object>> videos = new ArrayList<>();
        Map<String, Object> playlist = playlistSlug == null ? null : find("List", "slug", playlistSlug);
        if (playlist != null) {
            for (Object itemId : (List<Object>) playlist.getOrDefault("items", List.of())) {
                Map<String, Object> doc = byId.get(String.valueOf(byId.getOrDefault(String.valueOf(itemId), Map.of()).get("doc")));
                Object v = doc == null ? null : "Video".equals(doc.get("__typename")) ? doc.get("id") : doc.get("primaryVideo");
                if (v != null) videos.add(byId.get(String.valueOf(v)));
            }
        } else if (video.get("series") != null) {
            for (Map<String, Object> e : episodes(video.get("series"))) videos.add(byId.get(String.valueOf(e.get("primaryVideo"))));
        }
        int at = videos.indexOf(video);
        return at < 0 || at + 1 >= videos.size() ? null : videos.get(at + 1);
    }

    /** The first episode video of the series that is not watched to the end. */
    private Map<String, Object> continueWatch(String user, Object seriesId) {
        for (Map<String, Object> e : episodes(seriesId)) {
            Map<String, Object> video = byId.get(String.valueOf(e.get("primaryVideo")));
            Map<String, Object> progress = video == null ? null : progress(user, video);
            if (video != null && (progress == null || ((Number) progress.get("percentage")).doubleValue() < 100)) return Map.of("video", video);
        }
        return null;
    }

    /** Videos started and not finished. */
    private List<Map<String, Object>> continueWatching(String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : all("Progress")) {
            if (!user.equals(row.getOrDefault("user", ""))) continue;
            Map<String, Object> video = byId.get(String.valueOf(row.get("video")));
            Map<String, Object> progress = video == null ? null : progress(user, video);
            double percentage = progress == null ? 0 : ((Number) progress.get("percentage")).doubleValue();
            if (percentage > 0 && percentage < 100) out.add(video);
        }
        return out;
    }

    /** The queue, oldest first, as entries holding the queued program's list item. */
    private List<Map<String, Object>> myList(String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        java.util.Set<String> queue = queue(user);
        synchronized (queue) {
            for (String key : queue) {
                String id = key.substring(key.indexOf(':') + 1);
                Map<String, Object> program = byId.get(id);
                if (program == null) continue;
                out.add(Map.of("contentId", id, "item", listItems(List.of(program)).get(0)));
            }
        }
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Object offset, Object limit) {
        int from = Math.min(rows.size(), offset == null ? 0 : ((Number) offset).intValue());
        int to = limit == null ? rows.size() : Math.min(rows.size(), from + ((Number) limit).intValue());
        return rows.subList(from, to);
    }

    /** Subscribes an address to newsletters that exist; anything else is refused with a reason. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> subscribe(Map<String, Object> params) {
        String email = params == null ? "" : String.valueOf(params.get("email"));
        List<Object> ids = params == null ? List.of() : (List<Object>) params.getOrDefault("lid", List.of());
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Map.of("success", false, "message", "Invalid email address");
        if (ids.isEmpty()) return Map.of("success", false, "message", "No newsletter chosen");
        for (Object id : ids) if (find("Newsletter", "id", id) == null) return Map.of("success", false, "message", "Unknown newsletter " + id);
        return Map.of("success", true, "message", "Subscribed " + email);
    }

    private Object field(DataFetchingEnvironment env) {
        Object value = ((Map<?, ?>) env.getSource()).get(env.getField().getName());
        GraphQLType type = GraphQLTypeUtil.unwrapNonNull(env.getFieldType());
        boolean list = type instanceof GraphQLList;
        GraphQLNamedType named = (GraphQLNamedType) GraphQLTypeUtil.unwrapAll(type);
        if (value instanceof String && base() != null) value = ((String) value).replace("{base}", base());
        if (named instanceof GraphQLScalarType) {
            if (!list || !(value instanceof List)) return scalar(value, named.getName());
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) out.add(scalar(item, named.getName()));
            return out;
        }
        if (named instanceof graphql.schema.GraphQLEnumType) return value;
        if (list && value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) out.add(item instanceof String ? byId.get(item) : item);
            return out;
        }
        return value instanceof String ? byId.get(value) : value;
    }

    /**
     * A stored scalar in the schema's type: the data file's numbers are read as doubles, so a whole number
     * answered as a String or ID is written without a fraction ("3", not "3.0").
     */
    private static Object scalar(Object value, String type) {
        if (value instanceof Double && ("String".equals(type) || "ID".equals(type))) {
            double number = (Double) value;
            if (number == Math.rint(number) && !Double.isInfinite(number)) return String.valueOf((long) number);
        }
        return value;
    }

    /** The channel plays the "schedule" rows one after another, from 00:00 UTC, again each day. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> listing(Instant now, int ahead) {
        List<Map<String, Object>> slots = all("Listings");
        slots.sort((a, b) -> String.valueOf(a.get("id")).compareTo(String.valueOf(b.get("id"))));
        if (slots.isEmpty()) return null;
        Instant start = now.truncatedTo(ChronoUnit.DAYS);
        for (int i = 0; ; i++) {
            Map<String, Object> slot = slots.get(i % slots.size());
            Instant end = start.plus(((Number) slot.get("minutes")).longValue(), ChronoUnit.MINUTES);
            if (end.isAfter(now) && ahead-- == 0) {
                Map<String, Object> out = new HashMap<>(slot);
                out.put("id", slot.get("id") + "@" + start);
                out.put("startTime", start.toString());
                out.put("endTime", end.toString());
                return out;
            }
            start = end;
        }
    }

    /** The positions saved, each as "video id, position", in the order they came. */
    public final List<String> progressSaves = java.util.Collections.synchronizedList(new ArrayList<>());

    /** Keeps the user's position in a known video as the user's Progress row; false for an unknown video. */
    private boolean saveProgress(String user, Object videoId, Object position) {
        progressSaves.add(videoId + " " + position);
        synchronized (byId) {
            if (find("Video", "id", videoId) == null) return false;
            Map<String, Object> row = progressRow(user, videoId);
            if (row == null) {
                row = new HashMap<>(Map.of("__typename", "Progress", "id", "progress-" + user + "-" + videoId, "video", String.valueOf(videoId), "user", user));
                byId.put((String) row.get("id"), row);
            }
            row.put("position", position);
            return true;
        }
    }

    /** The user's Progress row of the video (a row that names no user is the one of requests signed as nobody). */
    private Map<String, Object> progressRow(String user, Object videoId) {
        for (Map<String, Object> row : all("Progress")) {
            if (String.valueOf(videoId).equals(String.valueOf(row.get("video"))) && user.equals(row.getOrDefault("user", ""))) return row;
        }
        return null;
    }

    /** The user's position in a video (the user's Progress row naming the video), against the video's duration. */
    private Map<String, Object> progress(String user, Map<String, Object> video) {
        Map<String, Object> row = progressRow(user, video.get("id"));
        if (row == null) return null;
        double position = ((Number) row.get("position")).doubleValue();
        double runtime = ((Number) video.getOrDefault("duration", 0)).doubleValue();
        Map<String, Object> out = new HashMap<>(row);
        out.remove("user");
        out.put("runtime", runtime);
        out.put("percentage", runtime > 0 ? Math.min(100.0, position * 100 / runtime) : 0.0);
        out.put("displayMetadata", Map.of("resume", position > 0 ? "Resume" : "Play"));
        return out;
    }

    /** A screen asked for one network: its all-movies sections become sections of that network's movies. */
    private Map<String, Object> forNetwork(Map<String, Object> screen, Object network) {
        if (screen == null || network == null) return screen;
        List<Object> items = new ArrayList<>();
        for (Object id : (List<?>) screen.get("screenItems")) {
            items.add("DynamicSectionAllMovies".equals(byId.get(id).get("__typename"))
                    ? Map.of("__typename", "DynamicSectionAllMoviesFilteredByNetwork", "network", network) : id);
        }
        Map<String, Object> out = new HashMap<>(screen);
        out.put("screenItems", items);
        return out;
    }

    private static List<Map<String, Object>> withGenre(List<Map<String, Object>> programs, Object genre) {
        programs.removeIf(program -> !(program.get("genres") instanceof List) || !((List<?>) program.get("genres")).contains(genre));
        return programs;
    }

    /** All topics, or only those that are not a sub-topic of another (no "parent"). */
    private List<Map<String, Object>> topics(boolean parentsOnly) {
        List<Map<String, Object>> topics = all("Topic");
        if (parentsOnly) topics.removeIf(topic -> topic.get("parent") != null);
        return topics;
    }

    /** Programs whose premiereDate (yyyy-mm-dd) has come, newest first, at most size of them. */
    private List<Map<String, Object>> premieres(int size) {
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> entity : byId.values()) {
            Object date = entity.get("premiereDate");
            if (date != null && date.toString().compareTo(today) <= 0) out.add(entity);
        }
        out.sort((a, b) -> b.get("premiereDate").toString().compareTo(a.get("premiereDate").toString()));
        return out.subList(0, Math.min(size, out.size()));
    }

    /** The series' episode with the highest season, then episode number. */
    private Map<String, Object> latestEpisode(Map<String, Object> series) {
        Map<String, Object> latest = null;
        for (Map<String, Object> episode : all("Episode")) {
            if (!series.get("id").equals(episode.get("series"))) continue;
            if (latest == null || number(episode, "tvSeasonNumber") > number(latest, "tvSeasonNumber")
                    || number(episode, "tvSeasonNumber") == number(latest, "tvSeasonNumber")
                    && number(episode, "tvSeasonEpisodeNumber") > number(latest, "tvSeasonEpisodeNumber")) latest = episode;
        }
        return latest;
    }

    private static int number(Map<String, Object> entity, String key) {
        Object value = entity.get(key);
        return value == null ? 0 : value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
    }

    private Map<String, Object> find(String typename, String key, Object value) {
        if (value == null) return null;
        for (Map<String, Object> entity : byId.values()) {
            if (typename.equals(entity.get("__typename")) && value.toString().equals(String.valueOf(entity.get(key)))) return entity;
        }
        return null;
    }

    private List<Map<String, Object>> all(String typename) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> entity : byId.values()) if (typename.equals(entity.get("__typename"))) out.add(entity);
        out.sort((a, b) -> String.valueOf(a.get("title")).compareTo(String.valueOf(b.get("title"))));
        return out;
    }

    /** Start command: java ... stubs.yoga.YogaServer [port]; reads the files beside this source tree. */
    public static void main(String[] args) throws IOException {
        Path dir = Path.of("stubs/yoga-server");
        YogaServer server = new YogaServer(dir.resolve("schema.graphqls"), dir.resolve("data.json"))
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("yoga stand-in at http://127.0.0.1:" + server.port() + "/graphql");
    }
}
