/*
 * Builds one Item1 from a reader positioned on its object by passing the reader straight to
 * Item1.invoke, which reads every field itself.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Item1
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDynamicSectionAllSpecialsFilteredByGenreItemObjectReader :
    Function1<ResponseReader, Item1> {
    /**
     * Holds no state, so a single shared instance can serve every element.
     */
    public override fun invoke(reader: ResponseReader): Item1 = Item1.invoke(reader)
}
