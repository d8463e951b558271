/*
 * Internal function value that builds one GetHomeVideoProgressQuery.Item from the ResponseReader
 * it is given.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetHomeVideoProgressQueryListsItemReader : Function1<ResponseReader, GetHomeVideoProgressQuery.Item> {
    override fun invoke(reader: ResponseReader): GetHomeVideoProgressQuery.Item = GetHomeVideoProgressQuery.Item(reader)
}
