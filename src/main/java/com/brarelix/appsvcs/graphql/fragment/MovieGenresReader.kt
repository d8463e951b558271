/*
 * Reads one list item as a nullable string and returns that value to the caller unchanged.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object MovieGenresReader: (ListItemReader) -> String?{
    override fun invoke(reader: ListItemReader): String? = reader.readString()
}
