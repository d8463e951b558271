/*
 * Writes each StreamingRibbon.Item of a nullable list to a ListItemWriter through the item's
 * marshaller, in list order.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
internal object StreamingRibbonDocMarshaller : (List<StreamingRibbon.Item?>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<StreamingRibbon.Item?>?, listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) {
        // A null list writes nothing, while a null element still reaches writeObject, as null.
        if (list != null) {
            list.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
        }
    }
}
