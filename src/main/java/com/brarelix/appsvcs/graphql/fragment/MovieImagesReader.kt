/*
 * Exposes VideoPreview.Images1.invoke as a single function object that turns a ResponseReader into
 * an Images1 value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object MovieImagesReader : Function1<ResponseReader, VideoPreview.Images1> {
    override operator fun invoke(reader: ResponseReader): VideoPreview.Images1 {
        return VideoPreview.Images1.invoke(reader)
    }
}
