/*
 * Reads one element of a response list as an Item by opening it as a nested object and delegating
 * to AsDynamicSectionAllTopicsItemObjectReader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Item
import com.apollographql.apollo.api.internal.ResponseReader

private object AsDynamicSectionAllTopicsItemListReader : Function1<ResponseReader.ListItemReader, Item> {
    /**
     * Invoked once for each list element.
     */
    public override fun invoke(reader: ResponseReader.ListItemReader): Item = reader.readObject<Item>(AsDynamicSectionAllTopicsItemObjectReader)
}
