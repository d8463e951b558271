/*
 * Reads the TopicPreview fragment from a reader on its object by passing it straight to
 * TopicPreview.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.TopicPreview
import com.apollographql.apollo.api.internal.ResponseReader

private object ItemFragmentsTopicPreviewReader : Function1<ResponseReader, TopicPreview> {
    public override fun invoke(reader: ResponseReader): TopicPreview = TopicPreview.invoke(reader)
}
