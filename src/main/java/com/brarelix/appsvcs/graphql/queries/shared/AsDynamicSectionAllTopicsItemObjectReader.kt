/*
 * Builds one Item from a reader already positioned on its object, leaving every field read to
 * Item.invoke; it keeps no state between calls.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Item
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionAllTopicsItemObjectReader : Function1<ResponseReader, Item> {
    public override fun invoke(reader: ResponseReader): Item = Item.invoke(reader)
}
