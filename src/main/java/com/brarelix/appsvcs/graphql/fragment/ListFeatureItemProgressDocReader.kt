/*
 * A stateless singleton (ResponseReader) -> Doc that forwards to Doc.invoke, the same call
 * ListFeatureItemProgressDocMapper.map makes.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListFeatureItemProgressDocReader : Function1<ResponseReader, ListFeatureItemProgress.Doc> {
    public override fun invoke(reader: ResponseReader): ListFeatureItemProgress.Doc = ListFeatureItemProgress.Doc.invoke(reader)
}
