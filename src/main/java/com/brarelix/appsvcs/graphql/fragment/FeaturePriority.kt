/*
 * Converts a FeaturePriority GraphQL fragment between its response form and a Kotlin value. The
 * fragment holds a required ID, a nullable Boolean and a nested call_to_action_video object. That
 * object carries a list of genre strings and three optional child objects (movie, special,
 * series), each with an id and a canonical string. Reading descends from the companion invoke
 * through Call_to_action_video's invoke to the child invokes. Writing descends through the
 * matching marshallers. Each class indexes its own RESPONSE_FIELDS by position, so reordering an
 * array means reordering both the reader and the writer that use it.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment FeaturePriority on FeaturePriority, written by hand in the form of the generated fragments beside it.
 */
data class FeaturePriority(
  val __typename: String = "FeaturePriority",
  val id: String,
  val title: String?,
  val subtext: String?,
  val description: String?,
  val mode: String?,
  val email_me: Boolean?,
  val main_image: String?,
  val main_image_mobile: String?,
  val logo: String?,
  val call_to_action_url: String?,
  val call_to_action_text: String?,
  val call_to_action_video: Call_to_action_video?
) : GraphqlFragment {
  /**
   * Indices run from 0 to 12 and must match invoke; id goes through the custom-type writer and
   * email_me through writeBoolean, and the rest are written as strings apart from the video
   * object.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast follows from entry 1 being built with forCustomType on CustomType.ID while the
    // array is typed as plain ResponseField.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeString(RESPONSE_FIELDS[3], subtext)
    writer.writeString(RESPONSE_FIELDS[4], description)
    writer.writeString(RESPONSE_FIELDS[5], mode)
    // email_me is a nullable Boolean, so three states reach the writer: true, false or null.
    writer.writeBoolean(RESPONSE_FIELDS[6], email_me)
    writer.writeString(RESPONSE_FIELDS[7], main_image)
    writer.writeString(RESPONSE_FIELDS[8], main_image_mobile)
    writer.writeString(RESPONSE_FIELDS[9], logo)
    writer.writeString(RESPONSE_FIELDS[10], call_to_action_url)
    writer.writeString(RESPONSE_FIELDS[11], call_to_action_text)
    writer.writeObject(RESPONSE_FIELDS[12], call_to_action_video?.marshaller())
  }

  /**
   * Unlike the child classes, this class lists canonical before id, and its RESPONSE_FIELDS keeps
   * that order. Copying a child's index layout here would misread both fields.
   */
  data class Call_to_action_video(
    val __typename: String,
    val canonical: String?,
    val id: String,
    val genres: List<String?>?,
    val movie: Movie?,
    val special: Special?,
    val series: Series?
  ) {
    /**
     * Writes the fields in the same order that invoke reads them, with canonical at index 1 and id
     * at index 2.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], canonical)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
      // The lambda writes each genre in order. A null list writes nothing inside it, and null
      // items are passed through to writeString as they are.
      writer.writeList(RESPONSE_FIELDS[3], genres) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
      writer.writeObject(RESPONSE_FIELDS[4], movie?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], special?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], series?.marshaller())
    }

    /**
     * Movie, Special and Series share one layout: a required type name and id, plus a nullable
     * canonical.
     */
    data class Movie(
      val __typename: String,
      val id: String,
      val canonical: String?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], canonical)
      }

      companion object {
        /**
         * id is a required custom ID and canonical is optional, matching the nullable property.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("canonical", "canonical", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): Movie {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // The !! makes a missing id fail the read with a NullPointerException, even though the
          // enclosing movie object itself may be null.
          val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
          val canonical = reader.readString(RESPONSE_FIELDS[2])
          return Movie(__typename, id, canonical)
        }
      }
    }

    /**
     * Holds the special child; it is read and written exactly like Movie.
     */
    data class Special(
      val __typename: String,
      val id: String,
      val canonical: String?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], canonical)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("canonical", "canonical", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): Special {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
          val canonical = reader.readString(RESPONSE_FIELDS[2])
          return Special(__typename, id, canonical)
        }
      }
    }

    /**
     * Holds the series child; it has the same three fields and the same nullability as Movie.
     */
    data class Series(
      val __typename: String,
      val id: String,
      val canonical: String?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], canonical)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("canonical", "canonical", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): Series {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
          val canonical = reader.readString(RESPONSE_FIELDS[2])
          return Series(__typename, id, canonical)
        }
      }
    }

    companion object {
      /**
       * Only __typename and id are required here; genres is an optional list, and movie, special
       * and series are optional objects, so a response may carry any number of them, including
       * none.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("canonical", "canonical", null, true, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forList("genres", "genres", null, true, null),
        ResponseField.forObject("movie", "movie", null, true, null),
        ResponseField.forObject("special", "special", null, true, null),
        ResponseField.forObject("series", "series", null, true, null)
      )

      /**
       * The reads follow the array order canonical then id, which differs from the child classes.
       */
      operator fun invoke(reader: ResponseReader): Call_to_action_video {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val canonical = reader.readString(RESPONSE_FIELDS[1])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        // The item reader calls readString for each element, so the result is a list of nullable
        // Strings; a null genres field gives a null list.
        val genres = reader.readList<String>(RESPONSE_FIELDS[3]) { reader -> reader.readString() }
        // Each child object is read from a nested reader scoped to that object; when one of the
        // three is null, the matching class is not built.
        val movie = reader.readObject<Movie>(RESPONSE_FIELDS[4]) { reader -> Movie(reader) }
        val special = reader.readObject<Special>(RESPONSE_FIELDS[5]) { reader -> Special(reader) }
        val series = reader.readObject<Series>(RESPONSE_FIELDS[6]) { reader -> Series(reader) }
        return Call_to_action_video(__typename, canonical, id, genres, movie, special, series)
      }
    }
  }

  companion object {
    /**
     * Entry 1 is the required custom ID and entry 6 is the only Boolean; the remaining scalar
     * entries are optional strings.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("subtext", "subtext", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("mode", "mode", null, true, null),
      ResponseField.forBoolean("email_me", "email_me", null, true, null),
      ResponseField.forString("main_image", "main_image", null, true, null),
      ResponseField.forString("main_image_mobile", "main_image_mobile", null, true, null),
      ResponseField.forString("logo", "logo", null, true, null),
      ResponseField.forString("call_to_action_url", "call_to_action_url", null, true, null),
      ResponseField.forString("call_to_action_text", "call_to_action_text", null, true, null),
      ResponseField.forObject("call_to_action_video", "call_to_action_video", null, true, null)
    )
    /**
     * The nested selections here, including the canonical-before-id order inside
     * call_to_action_video, must match the RESPONSE_FIELDS arrays of Call_to_action_video and its
     * three child classes.
     */
    val FRAGMENT_DEFINITION: String = """fragment FeaturePriority on FeaturePriority {
  |          __typename
  |          id
  |          title
  |          subtext
  |          description
  |          mode
  |          email_me
  |          main_image
  |          main_image_mobile
  |          logo
  |          call_to_action_url
  |          call_to_action_text
  |          call_to_action_video {
  |            __typename
  |            canonical
  |            id
  |            genres
  |            movie {
  |              __typename
  |              id
  |              canonical
  |            }
  |            special {
  |              __typename
  |              id
  |              canonical
  |            }
  |            series {
  |              __typename
  |              id
  |              canonical
  |            }
  |          }
  |        }""".trimMargin()

    operator fun invoke(reader: ResponseReader): FeaturePriority {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The !! turns a missing id into a NullPointerException, so a FeaturePriority always carries
      // a non-null id.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = reader.readString(RESPONSE_FIELDS[2])
      val subtext = reader.readString(RESPONSE_FIELDS[3])
      val description = reader.readString(RESPONSE_FIELDS[4])
      val mode = reader.readString(RESPONSE_FIELDS[5])
      // readBoolean returns null when the field is absent or null, which keeps the third state of
      // email_me.
      val email_me = reader.readBoolean(RESPONSE_FIELDS[6])
      val main_image = reader.readString(RESPONSE_FIELDS[7])
      val main_image_mobile = reader.readString(RESPONSE_FIELDS[8])
      val logo = reader.readString(RESPONSE_FIELDS[9])
      val call_to_action_url = reader.readString(RESPONSE_FIELDS[10])
      val call_to_action_text = reader.readString(RESPONSE_FIELDS[11])
      // The video object is decoded by Call_to_action_video's invoke, which in turn decodes the
      // genres and the three child objects.
      val call_to_action_video = reader.readObject<Call_to_action_video>(RESPONSE_FIELDS[12]) { reader -> Call_to_action_video(reader) }
      // The arguments follow the constructor order; several neighbouring parameters are nullable
      // Strings, so swapping two of them would still compile.
      return FeaturePriority(__typename, id, title, subtext, description, mode, email_me, main_image, main_image_mobile, logo, call_to_action_url, call_to_action_text, call_to_action_video)
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for callers that expect Apollo's mapper type.
     */
    fun Mapper(): ResponseFieldMapper<FeaturePriority> = ResponseFieldMapper.invoke { responseReader ->
      FeaturePriority(responseReader)
    }
  }
}
