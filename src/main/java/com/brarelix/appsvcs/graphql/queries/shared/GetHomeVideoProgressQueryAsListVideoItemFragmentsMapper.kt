/*
 * Reads the Fragments of an AsListVideoItem in a GetHomeVideoProgressQuery response by handing the
 * reader to Fragments.invoke, whose exceptions pass through map untouched.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeVideoProgressQueryAsListVideoItemFragmentsMapper :
        ResponseFieldMapper<GetHomeVideoProgressQuery.AsListVideoItem.Fragments> {
    override fun map(responseReader: ResponseReader): GetHomeVideoProgressQuery.AsListVideoItem.Fragments =
            GetHomeVideoProgressQuery.AsListVideoItem.Fragments.invoke(responseReader)
}
