/*
 * Internal singleton implementing (ResponseReader) -> StreamingRibbon.Doc1, where each invoke
 * builds a new Doc1 from the reader passed in.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
internal object AsListFeatureItemDocReader : (com.apollographql.apollo.api.internal.ResponseReader) -> StreamingRibbon.Doc1 {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = StreamingRibbon.Doc1(reader = reader)
}
