/*
 * Supplies a stateless ResponseFieldMapper for ScreenItem whose map forwards the reader to
 * ScreenItem.invoke, where all of its parsing takes place.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.ScreenItem
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ScreenItemMapper : ResponseFieldMapper<ScreenItem> {
    public override fun map(responseReader: ResponseReader): ScreenItem = ScreenItem.invoke(responseReader)
}
