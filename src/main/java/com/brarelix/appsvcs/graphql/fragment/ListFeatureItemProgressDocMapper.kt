/*
 * Wraps Doc parsing as a ResponseFieldMapper; map forwards the reader to Doc.invoke, the same call
 * ListFeatureItemProgressDocReader makes.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ListFeatureItemProgressDocMapper : ResponseFieldMapper<ListFeatureItemProgress.Doc> {
    public override fun map(responseReader: ResponseReader): ListFeatureItemProgress.Doc = ListFeatureItemProgress.Doc.invoke(responseReader)
}
