/*
 * Singleton (ResponseReader) -> StreamingRibbon function that forwards the reader to
 * StreamingRibbon.invoke; internal, so it stays within this module.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.StreamingRibbon
import com.apollographql.apollo.api.internal.ResponseReader

internal object StreamingRibbonReader : Function1<ResponseReader, StreamingRibbon> {
    override fun invoke(reader: ResponseReader): StreamingRibbon = StreamingRibbon.invoke(reader)
}
