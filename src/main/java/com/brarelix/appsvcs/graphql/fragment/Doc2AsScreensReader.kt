/*
 * Function-typed singleton wrapping the AsScreens constructor, so a
 * reader-to-StreamingRibbon.AsScreens converter can be passed around without creating a mapper
 * instance.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
internal object Doc2AsScreensReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StreamingRibbon.AsScreens {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = StreamingRibbon.AsScreens(reader = reader)
}
