/*
 * Wraps Item2.invoke as a function object, letting DynamicSectionPremieresItemsReader build each
 * premieres list entry from its own ResponseReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery.Item2
import com.apollographql.apollo.api.internal.ResponseReader

internal object DynamicSectionPremieresItemReader : Function1<ResponseReader, Item2> {
    override operator fun invoke(reader: ResponseReader): Item2 = Item2.invoke(reader)
}
