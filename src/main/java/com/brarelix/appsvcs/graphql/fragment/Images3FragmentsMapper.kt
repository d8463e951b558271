/*
 * Lets Apollo read a VideoPreview.Images3.Fragments value by passing the ResponseReader straight
 * to that type's invoke function.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Images3FragmentsMapper : ResponseFieldMapper<VideoPreview.Images3.Fragments> {
    override fun map(responseReader: ResponseReader) = VideoPreview.Images3.Fragments.invoke(responseReader)
}
