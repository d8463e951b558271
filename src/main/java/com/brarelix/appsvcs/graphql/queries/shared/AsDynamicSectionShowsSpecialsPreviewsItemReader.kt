/*
 * Wraps `Item3.invoke` as a `Function1` value, turning one `ResponseReader` into a single `Item3`.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item3
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionShowsSpecialsPreviewsItemReader : Function1<ResponseReader, Item3>
    {
    override fun invoke(reader: ResponseReader): Item3 = Item3.invoke(reader)
}
