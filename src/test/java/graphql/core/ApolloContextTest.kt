/*
 * Checks that ApolloContext sends a GetVideo query to the URL it is given, adds the headers its
 * header function returns, and hands back data that converts to JSON and parses into the Moshi
 * VideoResponse model. A JDK HttpServer on a loopback port serves one /graphql context, which puts
 * the requested id into a fixed video answer.
 */
package graphql.core

import com.apollographql.apollo.api.toJson
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.brarelix.appsvcs.graphql.queries.shared.GetVideoQuery
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import graphql.core.model.VideoResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ApolloContextTest {
    /**
     * Port 0 lets the system pick a free port, which the test reads back from server.address once
     * the server has started.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /**
     * Runs after the test whether it passes or fails, and closes the listener with no delay.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun queriesTheEndpointWithSignatureHeaders() {
        // Filled in by the handler so the assertions can check what ApolloContext actually sent.
        var requestBody = ""
        var signature: String? = null
        server.createContext("/graphql") { exchange ->
            requestBody = exchange.requestBody.readBytes().decodeToString()
            signature = exchange.requestHeaders.getFirst("x-signature")
            // Takes the id from the request's JSON variables, so "id":"v7" gives v7 and the answer
            // names the video that was asked for.
            val id = Regex("\"id\":\"([^\"]+)\"").find(requestBody)!!.groupValues[1]
            val answer = """{"data":{"video":{"__typename":"Video","id":"$id","title":"Video $id",
                "duration":1320,"ppl_id":["a","b"],"isBehindWall":true}}}""".toByteArray()
            // Giving the exact body length makes the JDK server send a fixed Content-Length
            // instead of a chunked body.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        // The last argument supplies the extra request headers; here it returns x-signature=s1,
        // which the handler records.
        val apollo = ApolloContext(RuntimeEnvironment.getApplication(), "http://127.0.0.1:${server.address.port}/graphql",
            "app", "1.0", false, { mapOf("x-signature" to "s1") })

        // NETWORK_ONLY means the answer must come from the server, so the handler always runs.
        val response = runBlocking { apollo.query(GetVideoQuery("v7"), ApolloResponseFetchers.NETWORK_ONLY, true) }

        assertTrue(requestBody.contains("getVideo"))
        assertEquals("s1", signature)
        // The Apollo data goes back through toJson, so the Moshi model reads the same field names
        // the server sent.
        val video = Moshi.Builder().build().adapter(VideoResponse::class.java).fromJson(response.data!!.toJson())!!.data!!.video!!
        // The pass-through keeps numbers, lists and booleans as the server sent them.
        assertEquals("Video v7", video.title)
        assertEquals(1320L, video.duration)
        assertEquals(listOf("a", "b"), video.pplId)
        assertEquals(true, video.isBehindWall)
    }
}
