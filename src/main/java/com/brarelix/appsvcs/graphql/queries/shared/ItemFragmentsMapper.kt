/*
 * Supplies a stateless ResponseFieldMapper for Item.Fragments and leaves all reading of the
 * fragment data to Item.Fragments.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Item
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ItemFragmentsMapper : ResponseFieldMapper<Item.Fragments> {
    public override fun map(responseReader: ResponseReader): Item.Fragments = Item.Fragments.invoke(responseReader)
}
