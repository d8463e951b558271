package com.brarelix.appsvcs.graphql.json

import com.apollographql.apollo.api.toJson
import com.brarelix.appsvcs.graphql.queries.shared.GetVideoQuery
import com.squareup.moshi.Moshi
import graphql.core.model.VideoResponse
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonOperationTest {
    @Test
    fun passesTheServerJsonThroughToTheModel() {
        val query = GetVideoQuery("v1")
        val body = query.composeRequestBody().utf8()
        assertTrue(body.contains("\"variables\":{\"id\":\"v1\"}"))
        assertTrue(body.contains("video(id: \$id)"))

        val response = query.parse("""{"data":{"video":{"__typename":"Video","id":"v1","title":"Pilot",
            "duration":1320,"ppl_id":["a","b"],"isBehindWall":true,"episode":null}}}""".encodeUtf8())

        // The same round trip YogaService makes: Apollo data back to JSON, then Moshi.
        val video = Moshi.Builder().build().adapter(VideoResponse::class.java)
            .fromJson(response.data!!.toJson())!!.data!!.video!!
        assertEquals("Pilot", video.title)
        assertEquals(1320L, video.duration)
        assertEquals(listOf("a", "b"), video.pplId)
        assertEquals(true, video.isBehindWall)
    }
}
