/*
 * Reads the AsDynamicSectionAllTopics variant of a screen item by handing the reader to that
 * type's invoke, which parses its fields; no state is kept.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery.AsDynamicSectionAllTopics
import com.apollographql.apollo.api.internal.ResponseReader

private object ScreenItemAsDynamicSectionAllTopicsReader :
    Function1<ResponseReader, AsDynamicSectionAllTopics> {
    public override fun invoke(reader: ResponseReader): AsDynamicSectionAllTopics = AsDynamicSectionAllTopics.invoke(reader)
}
