/*
 * Reads one element of a list field as a GetHomeVideoProgressQuery.Item2: readObject opens the
 * element's nested object, and Item2.invoke parses its fields from that nested reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

internal object AsDynamicSectionPremieresProgramsItems :
    Function1<com.apollographql.apollo.api.internal.ResponseReader.ListItemReader, GetHomeVideoProgressQuery.Item2> {
    override fun invoke(listItemReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): GetHomeVideoProgressQuery.Item2 = listItemReader.readObject<GetHomeVideoProgressQuery.Item2> { reader ->
        GetHomeVideoProgressQuery.Item2.invoke(reader)
    }
}
