/*
 * A file-private function object that builds a SpecialPreview from a ResponseReader by delegating
 * the reading to SpecialPreview.invoke.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.apollographql.apollo.api.internal.ResponseReader

private object AsSpecialSpecialPreviewReader : Function1<ResponseReader, SpecialPreview> {
  override fun invoke(reader: ResponseReader): SpecialPreview = SpecialPreview.invoke(reader)
}
