/*
 * Stateless singleton function that builds a GetHomeVideoProgressQuery.AsListSpecialItem1 by
 * handing the given ResponseReader straight to that type's constructor.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListAsListSpecialItem1Reader : Function1<ResponseReader, GetHomeVideoProgressQuery.AsListSpecialItem1> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.AsListSpecialItem1 = GetHomeVideoProgressQuery.AsListSpecialItem1(reader)
}
