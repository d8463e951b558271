package com.prinoza.android.tveapps.core.remote.common

/**
 * What the GraphQL client is built with: the server it talks to and how it names itself.
 */
interface ApolloClientParamsProvider {
    val serverUrl: String
    val clientName: String
    val clientVersion: String
    val showLogs: Boolean
}
