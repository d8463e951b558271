package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each list element is read as a nested object through ListsItemReader.
 */
internal object ListsItemsReader : Function1<ResponseReader.ListItemReader, GetHomeVideoProgressQuery.Item> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetHomeVideoProgressQuery.Item =
            reader.readObject(ListsItemReader)
}
