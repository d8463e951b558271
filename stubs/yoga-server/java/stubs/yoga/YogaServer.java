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
                .dataFetcher("movie", env -> find("Movie", "id", env.getArgument("id")))
                .dataFetcher("special", env -> find("Special", "id", env.getArgument("id")))
                .dataFetcher("episode", env -> find("Episode", "id", env.getArgument("id")))
                .dataFetcher("season", env -> find("Season", "id", env.getArgument("id")))
                .dataFetcher("screens", env -> env.getArgument("id") != null
                        ? find("Screens", "id", env.getArgument("id")) : find("Screens", "slug", env.getArgument("slug")))
                .dataFetcher("allSpecials", env -> all("Special"))
                .dataFetcher("nowPlaying", env -> listing(Instant.now(), 0))
                .dataFetcher("upNext", env -> listing(Instant.now(), 1)))
                .type("Video", t -> t.dataFetcher("progress", env -> progress((Map<String, Object>) env.getSource())))
                .type("Series", t -> t.dataFetcher("latestEpisode", env -> latestEpisode((Map<String, Object>) env.getSource())))
                .type("DynamicSectionAllSpecialsFilteredByGenre", t -> t.dataFetcher("items", env -> withGenre(
                        all("Special"), ((Map<String, Object>) env.getSource()).get("genre"))))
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
                body = json.toJson(execute(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))
                        .getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException | IOException e) {
                status = 400;
                body = json.toJson(Map.of("errors", List.of(Map.of("message", String.valueOf(e.getMessage())))))
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Runs one Apollo request body {"operationName","variables","query"}; returns the spec's result map. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> execute(String requestBody) throws IOException {
        Map<String, Object> request = (Map<String, Object>) json.fromJson(requestBody);
        Map<String, Object> variables = (Map<String, Object>) request.get("variables");
        return graphQL.execute(ExecutionInput.newExecutionInput()
                .query((String) request.get("query"))
                .operationName((String) request.get("operationName"))
                .variables(variables == null ? Map.of() : variables)
                .build()).toSpecification();
    }

    private Object field(DataFetchingEnvironment env) {
        Object value = ((Map<?, ?>) env.getSource()).get(env.getField().getName());
        GraphQLType type = GraphQLTypeUtil.unwrapNonNull(env.getFieldType());
        boolean list = type instanceof GraphQLList;
        GraphQLNamedType named = (GraphQLNamedType) GraphQLTypeUtil.unwrapAll(type);
        if (named instanceof GraphQLScalarType || named instanceof graphql.schema.GraphQLEnumType) return value;
        if (list && value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) out.add(item instanceof String ? byId.get(item) : item);
            return out;
        }
        return value instanceof String ? byId.get(value) : value;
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

    /** The user's position in a video (rows of type Progress naming the video), against the video's duration. */
    private Map<String, Object> progress(Map<String, Object> video) {
        Map<String, Object> row = find("Progress", "video", video.get("id"));
        if (row == null) return null;
        double position = ((Number) row.get("position")).doubleValue();
        double runtime = ((Number) video.getOrDefault("duration", 0)).doubleValue();
        Map<String, Object> out = new HashMap<>(row);
        out.put("runtime", runtime);
        out.put("percentage", runtime > 0 ? Math.min(100.0, position * 100 / runtime) : 0.0);
        out.put("displayMetadata", Map.of("resume", position > 0 ? "Resume" : "Play"));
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
        return value == null ? 0 : Integer.parseInt(value.toString());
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
