package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each list element is read as a nested object through GetHomeVideoProgressQueryListsItemReader.
 */
internal object ListsItemsReader : Function1<ResponseReader.ListItemReader, GetHomeVideoProgressQuery.Item> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetHomeVideoProgressQuery.Item =
            reader.readObject(GetHomeVideoProgressQueryListsItemReader)
}
