/*
 * Writes a list of Item2 values into a ListItemWriter, one object entry per element in list order;
 * a null element passes null to writeObject, and a null list writes nothing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

internal object AsDynamicSectionPremieresProgramsMarshaller :
    Function2<List<GetHomeVideoProgressQuery.Item2?>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        list: List<GetHomeVideoProgressQuery.Item2?>?,
        listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
    ) {
        list?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }
}
