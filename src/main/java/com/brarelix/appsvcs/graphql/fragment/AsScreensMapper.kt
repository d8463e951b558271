/*
 * Builds StreamingRibbon.AsScreens from a ResponseReader under Apollo's ResponseFieldMapper
 * contract, the same construction Doc2AsScreensReader performs as a function.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class AsScreensMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon.AsScreens> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.AsScreens(reader = responseReader)
}
