/*
 * Wraps ListFeatureItem.Doc.invoke as a Function1, the lambda counterpart of DocMapper, using the
 * same parse.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListFeatureItemDocReader : Function1<ResponseReader, ListFeatureItem.Doc> {
    override fun invoke(reader: ResponseReader): ListFeatureItem.Doc {
        return ListFeatureItem.Doc.invoke(reader)
    }
}
