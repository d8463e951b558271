/*
 * Singleton function forwarding a ResponseReader to ListFeatureItem.invoke, so the fragment parser
 * can be handed around as a value.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListFeatureItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListFeatureItemFragmentReader : Function1<ResponseReader, ListFeatureItem> {
    override fun invoke(reader: ResponseReader): ListFeatureItem = ListFeatureItem.invoke(reader)
}
