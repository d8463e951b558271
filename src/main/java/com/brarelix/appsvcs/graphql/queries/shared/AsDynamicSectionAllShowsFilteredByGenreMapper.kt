/*
 * Satisfies `ResponseFieldMapper` for `AsDynamicSectionAllShowsFilteredByGenre` by delegating the
 * entire read to its `invoke` factory, and since there are no fields one instance can be reused
 * for every read.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.AsDynamicSectionAllShowsFilteredByGenre
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsDynamicSectionAllShowsFilteredByGenreMapper : ResponseFieldMapper<AsDynamicSectionAllShowsFilteredByGenre> {
    override fun map(responseReader: ResponseReader): AsDynamicSectionAllShowsFilteredByGenre =
        AsDynamicSectionAllShowsFilteredByGenre.invoke(responseReader)
}
