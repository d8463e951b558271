/*
 * Reads one list element as a GetHomeVideoProgressQuery.Item1: readObject opens the element's
 * nested object, and Item1.invoke parses its fields from that nested reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

internal object AsListItems :
    Function1<com.apollographql.apollo.api.internal.ResponseReader.ListItemReader, GetHomeVideoProgressQuery.Item1> {
    override fun invoke(listItemReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): GetHomeVideoProgressQuery.Item1 = listItemReader.readObject<GetHomeVideoProgressQuery.Item1> { reader ->
        GetHomeVideoProgressQuery.Item1.invoke(reader)
    }
}
