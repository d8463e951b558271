/*
 * Reads the SpecialPreview fragment from a reader positioned on its object by delegating to
 * SpecialPreview.invoke; it keeps no state.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.apollographql.apollo.api.internal.ResponseReader

private object Item1FragmentsSpecialPreviewReader : Function1<ResponseReader, SpecialPreview> {
    public override fun invoke(reader: ResponseReader): SpecialPreview = SpecialPreview.invoke(reader)
}
