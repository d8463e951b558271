/*
 * Singleton Function1 that builds a ListFeatureItem by handing the ResponseReader to
 * ListFeatureItem.invoke, letting Apollo readers take it as a callback.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListFeatureItem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListFeatureItemFragmentsReader : Function1<ResponseReader, ListFeatureItem> {

    override fun invoke(reader: ResponseReader): ListFeatureItem = ListFeatureItem.invoke(reader)
}
