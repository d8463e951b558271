/*
 * Function object that reads one GetSeriesScreenQuery.Location from a reader by calling
 * Location.invoke and returning its result.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetSeriesScreenQueryAsLocationsLocationReader : Function1<ResponseReader, GetSeriesScreenQuery.Location> {
    override fun invoke(reader: ResponseReader): GetSeriesScreenQuery.Location {
        return GetSeriesScreenQuery.Location.invoke(reader)
    }
}
