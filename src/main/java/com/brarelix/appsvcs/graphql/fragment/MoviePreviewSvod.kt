/*
 * Converts a GraphQL `MoviePreviewSvod` fragment response to a Kotlin data class and back again.
 * The companion `invoke` reads each field from a `ResponseReader` by index into `RESPONSE_FIELDS`
 * and hands the two nested video objects to `PrimaryVideo` and `PreviewVideo`. Those classes read
 * `__typename` and then let their `Fragments` parse `ProgramVideoPreviewSvod` from the same
 * reader. `marshaller` writes the fields back using the same indices, so the field array, the
 * reader code and the writer code must stay in step. Each `Mapper` wraps its `invoke` as an Apollo
 * `ResponseFieldMapper`.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.brarelix.appsvcs.graphql.type.ProgramType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Nullable properties match the `RESPONSE_FIELDS` entries marked optional. If `__typename` or `id`
 * is missing, the `!!` in `invoke` throws a `NullPointerException`.
 */
data class MoviePreviewSvod(
  val __typename: String = "Movie",
  val id: String,
  val title: String?,
  val programType: ProgramType?,
  val genres: List<String>?,
  val runtime: Int?,
  val primaryVideo: PrimaryVideo?,
  val previewVideo: PreviewVideo?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // `id` uses the custom ID scalar, so the field is cast to `CustomTypeField`; this lets the
    // writer pick the matching scalar type.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    // The enum is written as its `rawValue` string. A null `programType` writes null.
    writer.writeString(RESPONSE_FIELDS[3], programType?.rawValue)
    // Each genre is written as one string item. The `?.` means a null list writes no items.
    writer.writeList(RESPONSE_FIELDS[4], genres) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeString(value)
      }
    }
    writer.writeInt(RESPONSE_FIELDS[5], runtime)
    // Nested objects use their own marshallers. A null video passes a null marshaller.
    writer.writeObject(RESPONSE_FIELDS[6], primaryVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[7], previewVideo?.marshaller())
  }

  data class PrimaryVideo(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go onto the same writer right after `__typename`. They sit at the
      // video object's own level, not under a separate key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programVideoPreviewSvod: ProgramVideoPreviewSvod
    ) {
      /**
       * `writeFragment` merges the `ProgramVideoPreviewSvod` fields into the enclosing video
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(programVideoPreviewSvod.marshaller())
      }

      companion object {
        /**
         * This is the only entry, a fragment field keyed on `__typename`. `invoke` passes it to
         * `readFragment`.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If `readFragment` yields null, for example because the fragment did not match, the
          // `!!` throws. This means `Fragments` can never hold a missing
          // `programVideoPreviewSvod`.
          val programVideoPreviewSvod = reader.readFragment<ProgramVideoPreviewSvod>(RESPONSE_FIELDS[0]) { reader ->
            ProgramVideoPreviewSvod.invoke(reader)
          }!!
          return Fragments(
            programVideoPreviewSvod = programVideoPreviewSvod
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      /**
       * Both entries describe `__typename`, but the shown code only reads and writes index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PrimaryVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // `Fragments` reads from the same reader, so it sees the same object that `__typename`
        // came from.
        val fragments = Fragments.invoke(reader)
        return PrimaryVideo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PrimaryVideo> = ResponseFieldMapper { responseReader ->
        PrimaryVideo.invoke(responseReader)
      }
    }
  }

  /**
   * Same structure and parsing as `PrimaryVideo`. A change to the shared selection must be made in
   * both classes.
   */
  data class PreviewVideo(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programVideoPreviewSvod: ProgramVideoPreviewSvod
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(programVideoPreviewSvod.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val programVideoPreviewSvod = reader.readFragment<ProgramVideoPreviewSvod>(RESPONSE_FIELDS[0]) { reader ->
            ProgramVideoPreviewSvod.invoke(reader)
          }!!
          return Fragments(
            programVideoPreviewSvod = programVideoPreviewSvod
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PreviewVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PreviewVideo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PreviewVideo> = ResponseFieldMapper { responseReader ->
        PreviewVideo.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * The fragment's query text. Its selections line up with `RESPONSE_FIELDS` and with the nested
     * `__typename` plus `ProgramVideoPreviewSvod` reads.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment MoviePreviewSvod on Movie {\n" +
        "  __typename\n" +
        "  id\n" +
        "  title\n" +
        "  programType\n" +
        "  genres\n" +
        "  runtime\n" +
        "  primaryVideo {\n" +
        "    __typename\n" +
        "    ...ProgramVideoPreviewSvod\n" +
        "  }\n" +
        "  previewVideo {\n" +
        "    __typename\n" +
        "    ...ProgramVideoPreviewSvod\n" +
        "  }\n" +
        "}"

    /**
     * The fourth argument marks a field as optional. It is false for `__typename` and `id` and
     * true for the rest, which is why only those two reads use `!!`.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forEnum("programType", "programType", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null),
      ResponseField.forInt("runtime", "runtime", null, true, null),
      ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
      ResponseField.forObject("previewVideo", "previewVideo", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): MoviePreviewSvod {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = reader.readString(RESPONSE_FIELDS[2])
      // The enum arrives as a string and goes through `ProgramType.safeValueOf`. A null string
      // stays null.
      val programType = reader.readString(RESPONSE_FIELDS[3])?.let { ProgramType.safeValueOf(it) }
      val genres = reader.readList<String>(RESPONSE_FIELDS[4]) { reader ->
        reader.readString()
      }?.map { it!! }
      val runtime = reader.readInt(RESPONSE_FIELDS[5])
      // `readObject` gives null for an absent object. Otherwise it runs the nested `invoke` on the
      // object's reader.
      val primaryVideo = reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[6]) { reader ->
        PrimaryVideo.invoke(reader)
      }
      val previewVideo = reader.readObject<PreviewVideo>(RESPONSE_FIELDS[7]) { reader ->
        PreviewVideo.invoke(reader)
      }
      return MoviePreviewSvod(
        __typename = __typename,
        id = id,
        title = title,
        programType = programType,
        genres = genres,
        runtime = runtime,
        primaryVideo = primaryVideo,
        previewVideo = previewVideo
      )
    }

    /**
     * Apollo calls this mapper to turn a response object into a `MoviePreviewSvod` via `invoke`.
     */
    fun Mapper(): ResponseFieldMapper<MoviePreviewSvod> = ResponseFieldMapper { responseReader ->
      MoviePreviewSvod.invoke(responseReader)
    }
  }
}
