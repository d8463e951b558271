/*
 * Supplies a stateless ResponseFieldMapper for Screens whose map hands the reader to
 * Screens.invoke, which reads every field.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.Screens
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ScreensMapper : ResponseFieldMapper<Screens> {
    public override fun map(responseReader: ResponseReader): Screens = Screens.invoke(responseReader)
}
