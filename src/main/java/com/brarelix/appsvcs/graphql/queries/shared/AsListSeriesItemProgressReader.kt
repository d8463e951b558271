/*
 * Stateless object implementing Function1 so ListSeriesItemProgress.invoke can be supplied
 * wherever a function from ResponseReader to the series progress fragment is required.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListSeriesItemProgress
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsListSeriesItemProgressReader : Function1< ResponseReader, ListSeriesItemProgress> {
    override fun invoke(reader: ResponseReader): ListSeriesItemProgress = ListSeriesItemProgress.invoke(reader)
}
