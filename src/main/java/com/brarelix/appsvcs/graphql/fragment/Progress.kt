/*
 * Maps a Progress object from a GraphQL response into a data class and can marshal it back,
 * including an optional nested displayMetadata object. The companion invoke reads fields by index
 * from RESPONSE_FIELDS and calls DisplayMetadata's invoke for the nested object. The marshaller
 * writes the same indices in the same order, so the array, the reader and the writer must change
 * together.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment Progress on Progress, written by hand in the form of the generated fragments beside it.
 */
data class Progress(
  val __typename: String = "Progress",
  val id: String,
  val position: Double?,
  val runtime: Int?,
  val percentage: Double?,
  val displayMetadata: DisplayMetadata?
) : GraphqlFragment {
  /**
   * position and percentage go through writeDouble and runtime through writeInt. These match the
   * forDouble and forInt entries at indices 2 to 4.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeDouble(RESPONSE_FIELDS[2], position)
    writer.writeInt(RESPONSE_FIELDS[3], runtime)
    writer.writeDouble(RESPONSE_FIELDS[4], percentage)
    writer.writeObject(RESPONSE_FIELDS[5], displayMetadata?.marshaller())
  }

  /**
   * Nested metadata that selects only a nullable resume string.
   */
  data class DisplayMetadata(
    val __typename: String,
    val resume: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], resume)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("resume", "resume", null, true, null)
      )

      /**
       * __typename is required and throws when absent; resume may be null.
       */
      operator fun invoke(reader: ResponseReader): DisplayMetadata {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val resume = reader.readString(RESPONSE_FIELDS[1])
        return DisplayMetadata(__typename, resume)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forDouble("position", "position", null, true, null),
      ResponseField.forInt("runtime", "runtime", null, true, null),
      ResponseField.forDouble("percentage", "percentage", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null)
    )
    /**
     * GraphQL selection text. trimMargin strips each line up to its leading |, and the listed
     * fields must stay in step with RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """fragment Progress on Progress {
  |  __typename
  |  id
  |  position
  |  runtime
  |  percentage
  |  displayMetadata {
  |    __typename
  |    resume
  |  }
  |}""".trimMargin()

    /**
     * __typename and id must be present or the !! throws. position, runtime, percentage and
     * displayMetadata become null when the response lacks them.
     */
    operator fun invoke(reader: ResponseReader): Progress {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val position = reader.readDouble(RESPONSE_FIELDS[2])
      val runtime = reader.readInt(RESPONSE_FIELDS[3])
      val percentage = reader.readDouble(RESPONSE_FIELDS[4])
      val displayMetadata = reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[5]) { reader -> DisplayMetadata(reader) }
      return Progress(__typename, id, position, runtime, percentage, displayMetadata)
    }

    /**
     * Exposes invoke as a ResponseFieldMapper for callers that parse through a mapper.
     */
    fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper.invoke { responseReader ->
      Progress(responseReader)
    }
  }
}
