/*
 * Reads one list item as a nullable string and returns it as the element value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object SpecialGenresReader: (ListItemReader) -> String? {
    override fun invoke(reader: ListItemReader): String?  = reader.readString()
}
