/*
 * Exposes VideoPreview.Images2.invoke as a single function object that turns a ResponseReader into
 * an Images2 value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SpecialImagesReader : Function1<ResponseReader, VideoPreview.Images2> {
    override operator fun invoke(reader: ResponseReader): VideoPreview.Images2 {
        return VideoPreview.Images2.invoke(reader)
    }
}
