/*
 * Function object that reads a SummaryPreview fragment from a response reader through
 * SummaryPreview.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SummaryPreview
import com.apollographql.apollo.api.internal.ResponseReader

object SummaryPreviewReader : ((ResponseReader) -> SummaryPreview) by { SummaryPreview.invoke(it) }
