/*
 * Converts a GraphQL Video fragment with six fields into an immutable Kotlin value and back.
 * Mapper or invoke reads each field from a ResponseReader by its slot in RESPONSE_FIELDS, and
 * marshaller writes the same slots out in the same order. FRAGMENT_DEFINITION must select the same
 * fields that RESPONSE_FIELDS describes.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ProgramVideoPreviewWithoutProgress(
    val __typename: String = "Video",
    val id: String,
    val videoType: String?,
    val isBehindWall: Boolean?,
    val duration: Int?,
    val isClosedCaption: Boolean?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because writeCustom accepts only a CustomTypeField, and slot 1 is built
    // with forCustomType and the ID scalar.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], videoType)
    writer.writeBoolean(RESPONSE_FIELDS[3], isBehindWall)
    writer.writeInt(RESPONSE_FIELDS[4], duration)
    writer.writeBoolean(RESPONSE_FIELDS[5], isClosedCaption)
  }

  companion object {
    val FRAGMENT_DEFINITION: String =
        """fragment ProgramVideoPreviewWithoutProgress on Video {
      |  __typename
      |  id
      |  videoType
      |  isBehindWall
      |  duration
      |  isClosedCaption
      |}""".trimMargin()

    /**
     * marshaller and invoke both use these slot indexes, so reordering the entries means updating
     * both. Only __typename and id are marked non-optional.
     */
    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null,
        false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID,
        null), ResponseField.forString("videoType", "videoType", null, true, null),
        ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true,
        null), ResponseField.forInt("duration", "duration", null, true, null),
        ResponseField.forBoolean("isClosedCaption", "isClosedCaption", null, true, null))

    operator fun invoke(reader: ResponseReader): ProgramVideoPreviewWithoutProgress {
      // The !! on __typename and id makes a response that lacks either one throw a
      // NullPointerException rather than build a partial object.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val videoType = reader.readString(RESPONSE_FIELDS[2])
      val isBehindWall = reader.readBoolean(RESPONSE_FIELDS[3])
      val duration = reader.readInt(RESPONSE_FIELDS[4])
      val isClosedCaption = reader.readBoolean(RESPONSE_FIELDS[5])
      return ProgramVideoPreviewWithoutProgress(
        __typename = __typename,
        id = id,
        videoType = videoType,
        isBehindWall = isBehindWall,
        duration = duration,
        isClosedCaption = isClosedCaption
      )
    }

    /**
     * Wraps invoke so that this parser can be passed wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<ProgramVideoPreviewWithoutProgress> =
        ResponseFieldMapper<ProgramVideoPreviewWithoutProgress> { invoke(it) }
  }
}
