/*
 * Singleton reader function that builds the top-level FeatureLink type, not
 * StreamingRibbon.AsFeatureLink, from the supplied ResponseReader.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
internal object FeatureLinkReader : (com.apollographql.apollo.api.internal.ResponseReader) -> FeatureLink {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = FeatureLink(reader = reader)
}
