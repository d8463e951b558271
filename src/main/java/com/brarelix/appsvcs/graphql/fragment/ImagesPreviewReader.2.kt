/*
 * Exposes ImagesPreview.invoke as a single function object that turns a ResponseReader into an
 * ImagesPreview.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ImagesPreviewReader : Function1<ResponseReader, ImagesPreview> {
    override operator fun invoke(reader: ResponseReader): ImagesPreview {
        return ImagesPreview.invoke(reader)
    }
}
