/*
 * Supplies a stateless ResponseFieldMapper for Item whose map forwards the reader unchanged to
 * Item.invoke, where the fields are parsed.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Item
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ItemMapper : ResponseFieldMapper<Item> {
    public override fun map(responseReader: ResponseReader): Item = Item.invoke(responseReader)
}
