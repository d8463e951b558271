package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class ScreenSlugMarshaller(
  private val query: GetHomeVideoProgressQuery
) : InputFieldMarshaller {
  // The slug is written only when the input was explicitly set, even if its value is null.
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    if (query.screenSlug.defined) {
      // The cast requires the stored value to be a String or null; any other type throws
      // ClassCastException here.
      writer.writeString("screenSlug", query.screenSlug.value as String?)
    }
  }
}
