/*
 * Supplies a stateless ResponseFieldMapper for Item1 whose map forwards the reader unchanged to
 * Item1.invoke, where every field is parsed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item1Mapper : ResponseFieldMapper<Item1> {
    public override fun map(responseReader: ResponseReader): Item1 = Item1.invoke(responseReader)
}
