/*
 * Defines the Apollo model for the ProgramVideoPreview fragment on Video, converting between a
 * GraphQL response and a typed data class in both directions. Reading goes through the companion
 * invoke, which Mapper wraps, and writing goes through marshaller. Both walk the shared
 * RESPONSE_FIELDS array by index, so the order of its entries, the reads and the writes must stay
 * aligned. The nested Progress object repeats the same pattern with its own four-entry descriptor
 * array.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only __typename and id are non-null, matching the two descriptors created with optional set to
 * false; every other property may be null in a response.
 */
data class ProgramVideoPreview(
  val __typename: String = "Video",
  val id: String,
  val title: String?,
  val videoType: String?,
  val isBehindWall: Boolean?,
  val duration: Int?,
  val isLongForm: Boolean?,
  val endCreditsStartTime: Double?,
  val progress: Progress?,
  val originalAirDate: Double?,
  val rating: String?,
  val tvSeasonNumber: Int?,
  val tvSeasonEpisodeNumber: Int?,
  val isClosedCaption: Boolean?,
  val genres: List<String?>?
) : GraphqlFragment {
  /**
   * Each property is written under the descriptor at the same index that invoke reads it from, so
   * reordering one side alone would pair values with the wrong field names.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    // The cast holds because entry 1 is built with forCustomType and CustomType.ID, and
    // writeCustom only accepts a CustomTypeField.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.title)
    writer.writeString(RESPONSE_FIELDS[3], this.videoType)
    writer.writeBoolean(RESPONSE_FIELDS[4], this.isBehindWall)
    writer.writeInt(RESPONSE_FIELDS[5], this.duration)
    writer.writeBoolean(RESPONSE_FIELDS[6], this.isLongForm)
    writer.writeDouble(RESPONSE_FIELDS[7], this.endCreditsStartTime)
    // A null progress passes a null marshaller, so the object field is written as null instead of
    // being descended into.
    writer.writeObject(RESPONSE_FIELDS[8], this.progress?.marshaller())
    writer.writeDouble(RESPONSE_FIELDS[9], this.originalAirDate)
    writer.writeString(RESPONSE_FIELDS[10], this.rating)
    writer.writeInt(RESPONSE_FIELDS[11], this.tvSeasonNumber)
    writer.writeInt(RESPONSE_FIELDS[12], this.tvSeasonEpisodeNumber)
    writer.writeBoolean(RESPONSE_FIELDS[13], this.isClosedCaption)
    // When the list is present, every element, including null ones, is written as a string item.
    writer.writeList(RESPONSE_FIELDS[14], this.genres) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
  }

  companion object {
    /**
     * Each descriptor gives the response name, the field name, no arguments, an optional flag and
     * no conditions; the flag is false only for __typename and id.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("videoType", "videoType", null, true, null),
      ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true, null),
      ResponseField.forInt("duration", "duration", null, true, null),
      ResponseField.forBoolean("isLongForm", "isLongForm", null, true, null),
      ResponseField.forDouble("endCreditsStartTime", "endCreditsStartTime", null, true, null),
      ResponseField.forObject("progress", "progress", null, true, null),
      ResponseField.forDouble("originalAirDate", "originalAirDate", null, true, null),
      ResponseField.forString("rating", "rating", null, true, null),
      ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
      ResponseField.forInt("tvSeasonEpisodeNumber", "tvSeasonEpisodeNumber", null, true, null),
      ResponseField.forBoolean("isClosedCaption", "isClosedCaption", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null)
    )

    /**
     * The selection set here must list the same fields as RESPONSE_FIELDS, and the progress block
     * matches the four fields Progress reads.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment ProgramVideoPreview on Video {\n  __typename\n  id\n  title\n  videoType\n  isBehindWall\n  duration\n  isLongForm\n  endCreditsStartTime\n  progress {\n    __typename\n    id\n    position\n    runtime\n  }\n  originalAirDate\n  rating\n  tvSeasonNumber\n  tvSeasonEpisodeNumber\n  isClosedCaption\n  genres\n}"

    /**
     * Lets ProgramVideoPreview(reader) build an instance from a response; the !! on __typename and
     * id throws NullPointerException when either is absent.
     */
    operator fun invoke(reader: ResponseReader): ProgramVideoPreview = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = readString(RESPONSE_FIELDS[2])
      val videoType = readString(RESPONSE_FIELDS[3])
      val isBehindWall = readBoolean(RESPONSE_FIELDS[4])
      val duration = readInt(RESPONSE_FIELDS[5])
      val isLongForm = readBoolean(RESPONSE_FIELDS[6])
      val endCreditsStartTime = readDouble(RESPONSE_FIELDS[7])
      // The lambda receives a reader scoped to the progress object and hands it to
      // Progress.invoke; a null progress in the response yields null without calling it.
      val progress = readObject<Progress>(RESPONSE_FIELDS[8]) { reader ->
        Progress(reader)
      }
      val originalAirDate = readDouble(RESPONSE_FIELDS[9])
      val rating = readString(RESPONSE_FIELDS[10])
      val tvSeasonNumber = readInt(RESPONSE_FIELDS[11])
      val tvSeasonEpisodeNumber = readInt(RESPONSE_FIELDS[12])
      val isClosedCaption = readBoolean(RESPONSE_FIELDS[13])
      // Items are read one by one as strings, so a null entry stays null in the resulting list.
      val genres = readList<String>(RESPONSE_FIELDS[14]) { it ->
        it.readString()
      }
      ProgramVideoPreview(
        __typename = __typename,
        id = id,
        title = title,
        videoType = videoType,
        isBehindWall = isBehindWall,
        duration = duration,
        isLongForm = isLongForm,
        endCreditsStartTime = endCreditsStartTime,
        progress = progress,
        originalAirDate = originalAirDate,
        rating = rating,
        tvSeasonNumber = tvSeasonNumber,
        tvSeasonEpisodeNumber = tvSeasonEpisodeNumber,
        isClosedCaption = isClosedCaption,
        genres = genres
      )
    }

    /**
     * Wraps invoke in the ResponseFieldMapper interface that Apollo expects for parsing this
     * fragment.
     */
    fun Mapper(): ResponseFieldMapper<ProgramVideoPreview> = ResponseFieldMapper { reader ->
      ProgramVideoPreview(reader)
    }
  }

  /**
   * Inside this class, RESPONSE_FIELDS resolves to its own companion array, not to the outer
   * fragment's array.
   */
  data class Progress(
    val __typename: String = "Progress",
    val id: String,
    val position: Double?,
    val runtime: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeDouble(RESPONSE_FIELDS[2], this.position)
      writer.writeDouble(RESPONSE_FIELDS[3], this.runtime)
    }

    companion object {
      /**
       * Indexes 0 to 3 here are shared by marshaller and invoke below, and only __typename and id
       * are marked non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forDouble("position", "position", null, true, null),
        ResponseField.forDouble("runtime", "runtime", null, true, null)
      )

      /**
       * Throws NullPointerException if __typename or id is missing, while position and runtime
       * pass through as nullable doubles.
       */
      operator fun invoke(reader: ResponseReader): Progress = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val position = readDouble(RESPONSE_FIELDS[2])
        val runtime = readDouble(RESPONSE_FIELDS[3])
        Progress(
          __typename = __typename,
          id = id,
          position = position,
          runtime = runtime
        )
      }

      /**
       * Gives Progress a standalone ResponseFieldMapper that uses the same invoke.
       */
      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper { reader ->
        Progress(reader)
      }
    }
  }
}
