/*
 * Builds the outer StreamingRibbon type itself from a ResponseReader, unlike the sibling mappers,
 * which each build one of its nested types.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class StreamingRibbonMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon(reader = responseReader)
}
