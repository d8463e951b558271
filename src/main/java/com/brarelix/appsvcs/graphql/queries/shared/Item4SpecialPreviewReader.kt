/*
 * Singleton reader function that hands the ResponseReader to SpecialPreview.invoke and returns the
 * SpecialPreview it builds.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.apollographql.apollo.api.internal.ResponseReader

internal object Item4SpecialPreviewReader : (ResponseReader) -> SpecialPreview {
  override fun invoke(reader: ResponseReader): SpecialPreview = SpecialPreview.invoke(reader)
}
