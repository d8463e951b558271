/*
 * Exposes ListFeatureItem.invoke, the outer type whose nested types the other readers parse, as an
 * Apollo ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ListFeatureItemMapper : ResponseFieldMapper<ListFeatureItem> {
    override fun map(responseReader: ResponseReader): ListFeatureItem {
        return ListFeatureItem.invoke(responseReader)
    }
}
