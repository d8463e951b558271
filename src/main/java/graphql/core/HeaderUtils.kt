package graphql.core

import com.apollographql.apollo.request.RequestHeaders

/**
 * Turns the signature headers that the app provides into Apollo request headers.
 */
object HeaderUtils {
    fun createHeaders(headers: Map<String, String>): RequestHeaders = RequestHeaders.builder().addHeaders(headers).build()
}
