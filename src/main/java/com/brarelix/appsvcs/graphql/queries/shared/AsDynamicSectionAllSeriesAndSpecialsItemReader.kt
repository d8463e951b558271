/*
 * Wraps `Item4.invoke` as a `Function1` value, so one `Item4` can be built from a `ResponseReader`
 * wherever a function object is expected.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery.Item4
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionAllSeriesAndSpecialsItemReader : Function1<ResponseReader, Item4>
    {
    override fun invoke(reader: ResponseReader): Item4 = Item4.invoke(reader)
}
