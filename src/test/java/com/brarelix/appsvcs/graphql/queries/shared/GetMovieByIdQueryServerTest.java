package com.brarelix.appsvcs.graphql.queries.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.Moshi;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubs.yoga.YogaServer;

/** The app's own getMovieById document, posted as Apollo does, answered by the yoga stand-in from its data file. */
public class GetMovieByIdQueryServerTest {
    private YogaServer server;

    @Before
    public void start() throws Exception {
        Path dir = Path.of("stubs/yoga-server");
        server = new YogaServer(dir.resolve("schema.graphqls"), dir.resolve("data.json")).start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String query, String id) throws Exception {
        return post(query, Map.of("id", id));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String query, Map<String, Object> variables) throws Exception {
        String body = new Moshi.Builder().build().adapter(Object.class).toJson(Map.of(
                "variables", variables, "query", query));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/graphql").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
        return (Map<String, Object>) new Moshi.Builder().build().adapter(Object.class)
                .fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answersTheRequestedMovieFromTheDataAndNullForAnUnknownId() throws Exception {
        Map<String, Object> result = post(GetMovieByIdQuery.Companion.getQUERY_DOCUMENT(), "movie-2");
        assertNull(result.get("errors"));
        Map<String, Object> movie = (Map<String, Object>) ((Map<String, Object>) result.get("data")).get("movie");
        assertEquals("movie-2", movie.get("id"));
        assertEquals("Night Train", movie.get("title"));
        assertEquals("video-movie-2", ((Map<String, Object>) movie.get("primaryVideo")).get("id"));
        assertEquals(List.of("Mystery"), movie.get("genres"));

        Map<String, Object> unknown = post(GetMovieByIdQuery.Companion.getQUERY_DOCUMENT(), "no-such-movie");
        assertNull(unknown.get("errors"));
        assertTrue(((Map<String, Object>) unknown.get("data")).containsKey("movie"));
        assertNull(((Map<String, Object>) unknown.get("data")).get("movie"));
    }

    /** Each present app document must run against the stand-in's schema without validation errors. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyPresentOperationDocumentRunsAgainstTheSchema() throws Exception {
        for (String query : List.of(GetSpecialByIdQuery.Companion.getQUERY_DOCUMENT(),
                GetEpisodeQuery.Companion.getQUERY_DOCUMENT(), GetSeasonQuery.Companion.getQUERY_DOCUMENT(),
                GetAllSpecialsQuery.Companion.getQUERY_DOCUMENT(), GetNowPlayingQuery.Companion.getQUERY_DOCUMENT(),
                GetDocumentaryScreenQuery.Companion.getQUERY_DOCUMENT())) {
            Map<String, Object> result = post(query, "episode-1-2");
            assertNull(query, result.get("errors"));
        }
        Map<String, Object> nowPlaying = (Map<String, Object>) ((Map<String, Object>) post(
                GetNowPlayingQuery.Companion.getQUERY_DOCUMENT(), "").get("data")).get("nowPlaying");
        java.time.Instant now = java.time.Instant.now();
        assertTrue(!java.time.Instant.parse((String) nowPlaying.get("startTime")).isAfter(now));
        assertTrue(java.time.Instant.parse((String) nowPlaying.get("endTime")).isAfter(now));
    }

    /** Dynamic sections are computed: topics without a parent only, specials of the section's genre only. */
    @Test
    @SuppressWarnings("unchecked")
    public void documentaryScreenSectionsAreComputedFromTheData() throws Exception {
        Map<String, Object> result = post(GetDocumentaryScreenQuery.Companion.getQUERY_DOCUMENT(), Map.of("screenSlug", "documentaries"));
        List<Map<String, Object>> sections = (List<Map<String, Object>>) ((Map<String, Object>) ((Map<String, Object>)
                result.get("data")).get("screens")).get("screenItems");
        assertEquals("topic-nature", ids(sections.get(0).get("items")));
        assertEquals("special-1", ids(sections.get(1).get("items")));
    }

    @SuppressWarnings("unchecked")
    private static String ids(Object items) {
        StringBuilder out = new StringBuilder();
        for (Map<String, Object> item : (List<Map<String, Object>>) items) out.append(out.length() > 0 ? "," : "").append(item.get("id"));
        return out.toString();
    }
}
