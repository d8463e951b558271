/*
 * Supplies a stateless ResponseFieldMapper for Item1.Fragments and leaves all reading of the
 * fragment data to Item1.Fragments.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item1FragmentsMapper : ResponseFieldMapper<Item1.Fragments> {
    public override fun map(responseReader: ResponseReader): Item1.Fragments = Item1.Fragments.invoke(responseReader)
}
