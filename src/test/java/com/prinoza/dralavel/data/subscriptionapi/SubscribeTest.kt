/*
 * Exercises the newsletter subscription and email-hash calls against a MockWebServer. Each
 * instance starts its own server, and JUnit makes a new instance per test. The subscribe use case
 * sends a field map through the executor and turns the JSON reply into a SubscriptionEntity with
 * the transformer. The hash executor calls the user-id endpoint and maps its results into a
 * HashEntity.
 */
package com.prinoza.dralavel.data.subscriptionapi

import com.prinoza.dralavel.data.hash.HashApiFactory
import com.prinoza.dralavel.data.subscriptionapi.executors.HashExecutor
import com.prinoza.dralavel.data.subscriptionapi.executors.SubscriptionExecutor
import com.prinoza.dralavel.data.subscriptionapi.transformers.SubscriptionTransformer
import com.prinoza.mobile.domain.entities.newsletter.HashEntity
import com.prinoza.mobile.domain.entities.newsletter.SubscriptionEntity
import com.prinoza.mobile.domain.executors.JobExecutor
import com.prinoza.mobile.domain.executors.PostExecutionThread
import com.prinoza.mobile.domain.interactors.newsletter.SubscribeUseCase
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The newsletter sign-up job: the user's email is hashed to a user id by the feed, and the
 * subscription is posted as form fields.
 */
class SubscribeTest {

    /**
     * apply starts the server at construction, so no setup method is needed; tearDown shuts it
     * down after each test.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun subscribesWithTheFormFieldsAndReportsTheStatus() {
        // The response is queued before the call; MockWebServer hands out queued responses in
        // order.
        server.enqueue(MockResponse().setBody("{\"status\":\"subscribed\",\"code\":201}"))
        val api = SubscriptionApiFactory(server.url("/api/v2").toString(), "brand", OkHttpClient.Builder()).create()
        // PostExecutionThread is given as a lambda returning the trampoline scheduler, so
        // blockingFirst receives the result on this thread.
        val useCase = SubscribeUseCase(JobExecutor(), PostExecutionThread { Schedulers.trampoline() },
            SubscriptionExecutor(api, SubscriptionTransformer()))

        val result = useCase.execute(mapOf("userId" to "u-1", "slug" to "weekly")).blockingFirst()

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v2/brand/newsletters/subscribe", request.path)
        // The body order follows the map: mapOf keeps insertion order, so userId comes before slug
        // in the form-encoded body.
        assertEquals("userId=u-1&slug=weekly", request.body.readUtf8())
        assertEquals(SubscriptionEntity("subscribed", 201), result)
    }

    @Test
    fun theEmailIsHashedToAUserIdAndAMissingResultGivesNone() {
        // Two responses are queued for the two hash calls in order. The first carries
        // results.userId, and the second has no results at all, which the test expects to map to
        // HashEntity(null).
        server.enqueue(MockResponse().setBody("{\"results\":{\"userId\":\"abc123\"}}"))
        server.enqueue(MockResponse().setBody("{}"))
        val hashApi = HashExecutor(HashApiFactory(server.url("/api/v2").toString(), OkHttpClient.Builder()).create())

        // The email is passed already percent-encoded, and the asserted path shows it reaches the
        // server unchanged, with no second encoding.
        assertEquals(HashEntity("abc123"), hashApi.hash("a%40b.example").blockingFirst())
        assertEquals("/api/v2/newsletters/userid?email=a%40b.example", server.takeRequest().path)
        assertEquals(HashEntity(null), hashApi.hash("c%40d.example").blockingFirst())
    }
}
