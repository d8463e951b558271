/*
 * Converts a GraphQL Movie selection between Apollo response readers and writers and typed Kotlin
 * objects. Each class pairs a private RESPONSE_FIELDS table in its companion with an
 * invoke(reader) that reads fields by index and a marshaller() that writes them back by the same
 * indexes, so the table, the reader and the writer must stay aligned. Reading starts at
 * MoviePreview.invoke, or at the mapper that wraps it, and descends into nested objects through
 * readObject and readFragment. Writing walks the same tree from the top down. FRAGMENT_DEFINITION
 * holds the query text whose shape these classes mirror.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.ProgramType
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment MoviePreview on Movie, written by hand in the form of the generated fragments beside it.
 */
data class MoviePreview(
  val __typename: String = "Movie",
  val id: String,
  val title: String?,
  val programType: ProgramType?,
  val description: String?,
  val shortDescription: String?,
  val longDescription: String?,
  val runtime: Int?,
  val images: Images?,
  val primaryVideo: PrimaryVideo?,
  val displayMetadata: DisplayMetadata?,
  val previewVideo: PreviewVideo?
) : GraphqlFragment {
  /**
   * Fields are written in table order. Each nested object is written through its own marshaller,
   * and a null object passes a null marshaller, so that field goes out as null. programType is
   * written as its rawValue string, which is the string form invoke reads back.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because the table is typed as plain ResponseField. It holds only while
    // index 1 is built by forCustomType; reordering the table would make this cast, and the
    // matching one in invoke, throw ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeString(RESPONSE_FIELDS[3], programType?.rawValue)
    writer.writeString(RESPONSE_FIELDS[4], description)
    writer.writeString(RESPONSE_FIELDS[5], shortDescription)
    writer.writeString(RESPONSE_FIELDS[6], longDescription)
    writer.writeInt(RESPONSE_FIELDS[7], runtime)
    writer.writeObject(RESPONSE_FIELDS[8], images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], primaryVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10], displayMetadata?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[11], previewVideo?.marshaller())
  }

  /**
   * Carries only a typename and the ImagesPreview fragment. Unlike PrimaryVideo.Images, it selects
   * no fields of its own.
   */
  data class Images(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment write into the same writer. The ImagesPreview
     * fields therefore land flat in this images object rather than under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imagesPreview: ImagesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(imagesPreview.marshaller())
      }

      companion object {
        /**
         * A single fragment entry keyed on __typename with no conditions. Here RESPONSE_FIELDS
         * resolves to this companion's table, not the one in Images.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException. A response the reader
          // cannot map to ImagesPreview fails the whole MoviePreview read instead of leaving a
          // null field.
          val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader -> ImagesPreview(reader) }!!
          return Fragments(imagesPreview)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader to Fragments, which reads the fragment
       * from this same object. A missing __typename throws on the !!.
       */
      operator fun invoke(reader: ResponseReader): Images {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Images(__typename, fragments)
      }
    }
  }

  /**
   * Inside this class, the name Images resolves to the nested PrimaryVideo.Images below, not to
   * MoviePreview.Images. The two image shapes differ (sizes versus a fragment), so they must not
   * be mixed up when editing.
   */
  data class PrimaryVideo(
    val __typename: String,
    val id: String,
    val videoType: String?,
    val isBehindWall: Boolean?,
    val duration: Int?,
    val endCreditsStartTime: Double?,
    val isLongForm: Boolean?,
    val progress: Progress?,
    val images: Images?,
    val isClosedCaption: Boolean?,
    val genres: List<String?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], videoType)
      writer.writeBoolean(RESPONSE_FIELDS[3], isBehindWall)
      writer.writeInt(RESPONSE_FIELDS[4], duration)
      writer.writeDouble(RESPONSE_FIELDS[5], endCreditsStartTime)
      writer.writeBoolean(RESPONSE_FIELDS[6], isLongForm)
      writer.writeObject(RESPONSE_FIELDS[7], progress?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[8], images?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[9], isClosedCaption)
      // Each item is written with writeString, including any null entries the element type allows.
      // The safe call on value keeps the lambda from failing if it is handed a null list.
      writer.writeList(RESPONSE_FIELDS[10], genres) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
    }

    /**
     * Here position and runtime are Double, while MoviePreview.runtime is an Int. They are
     * separate fields with separate types.
     */
    data class Progress(
      val __typename: String,
      val id: String,
      val position: Double?,
      val runtime: Double?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeDouble(RESPONSE_FIELDS[2], position)
        writer.writeDouble(RESPONSE_FIELDS[3], runtime)
      }

      companion object {
        /**
         * The order here (__typename, id, position, runtime) must match both marshaller above and
         * invoke below.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forDouble("position", "position", null, true, null),
          ResponseField.forDouble("runtime", "runtime", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): Progress {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // Only __typename and id are required here. Both !! calls throw if either is missing,
          // while the two doubles may be null.
          val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
          val position = reader.readDouble(RESPONSE_FIELDS[2])
          val runtime = reader.readDouble(RESPONSE_FIELDS[3])
          return Progress(__typename, id, position, runtime)
        }
      }
    }

    data class Images(
      val __typename: String,
      val sizes: Sizes?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null sizes passes a null marshaller, so sizes is written as null rather than skipped.
        writer.writeObject(RESPONSE_FIELDS[1], sizes?.marshaller())
      }

      data class Sizes(
        val __typename: String,
        val boxart_1188x904: String?
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], boxart_1188x904)
        }

        companion object {
          /**
           * boxart_1188x904 is the only optional field; when it is absent, Sizes is still built
           * with a null value.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("boxart_1188x904", "boxart_1188x904", null, true, null)
          )

          operator fun invoke(reader: ResponseReader): Sizes {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val boxart_1188x904 = reader.readString(RESPONSE_FIELDS[1])
            return Sizes(__typename, boxart_1188x904)
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("sizes", "sizes", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): Images {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // A null or absent sizes object yields null without calling Sizes.invoke.
          val sizes = reader.readObject<Sizes>(RESPONSE_FIELDS[1]) { reader -> Sizes(reader) }
          return Images(__typename, sizes)
        }
      }
    }

    companion object {
      /**
       * Eleven entries: indexes 7 and 8 are the nested objects and index 10 is the genres list,
       * matching the reads in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("videoType", "videoType", null, true, null),
        ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true, null),
        ResponseField.forInt("duration", "duration", null, true, null),
        ResponseField.forDouble("endCreditsStartTime", "endCreditsStartTime", null, true, null),
        ResponseField.forBoolean("isLongForm", "isLongForm", null, true, null),
        ResponseField.forObject("progress", "progress", null, true, null),
        ResponseField.forObject("images", "images", null, true, null),
        ResponseField.forBoolean("isClosedCaption", "isClosedCaption", null, true, null),
        ResponseField.forList("genres", "genres", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PrimaryVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val videoType = reader.readString(RESPONSE_FIELDS[2])
        val isBehindWall = reader.readBoolean(RESPONSE_FIELDS[3])
        val duration = reader.readInt(RESPONSE_FIELDS[4])
        val endCreditsStartTime = reader.readDouble(RESPONSE_FIELDS[5])
        val isLongForm = reader.readBoolean(RESPONSE_FIELDS[6])
        // Both nested reads use the types nested in PrimaryVideo, so progress and images build
        // PrimaryVideo.Progress and PrimaryVideo.Images.
        val progress = reader.readObject<Progress>(RESPONSE_FIELDS[7]) { reader -> Progress(reader) }
        val images = reader.readObject<Images>(RESPONSE_FIELDS[8]) { reader -> Images(reader) }
        val isClosedCaption = reader.readBoolean(RESPONSE_FIELDS[9])
        // Only the field as a whole is optional. The element type String? also admits null entries
        // within the list.
        val genres = reader.readList<String>(RESPONSE_FIELDS[10]) { reader -> reader.readString() }
        return PrimaryVideo(__typename, id, videoType, isBehindWall, duration, endCreditsStartTime, isLongForm, progress, images, isClosedCaption, genres)
      }
    }
  }

  /**
   * Carries a required __typename and an optional callToAction; a missing callToAction leaves the
   * object in place with a null value.
   */
  data class DisplayMetadata(
    val __typename: String,
    val callToAction: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], callToAction)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("callToAction", "callToAction", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DisplayMetadata {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val callToAction = reader.readString(RESPONSE_FIELDS[1])
        return DisplayMetadata(__typename, callToAction)
      }
    }
  }

  /**
   * Same shape as MoviePreview.Images, but wrapping the ProgramVideoPreview fragment instead.
   */
  data class PreviewVideo(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * As in Images, the fragment's fields are written flat into this object after __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programVideoPreview: ProgramVideoPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(programVideoPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // As with ImagesPreview, the !! means a null fragment result aborts the whole read.
          val programVideoPreview = reader.readFragment<ProgramVideoPreview>(RESPONSE_FIELDS[0]) { reader -> ProgramVideoPreview(reader) }!!
          return Fragments(programVideoPreview)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PreviewVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PreviewVideo(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * This order defines the indexes used by marshaller and invoke. Inserting a field means
     * shifting every later index in both, and keeping the two casts at index 1 valid.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forEnum("programType", "programType", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forString("longDescription", "longDescription", null, true, null),
      ResponseField.forInt("runtime", "runtime", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forObject("previewVideo", "previewVideo", null, true, null)
    )
    /**
     * trimMargin strips each line up to and including its leading |, keeping the indentation after
     * it. The text spreads ...ImagesPreview and ...ProgramVideoPreview. GraphQL requires every
     * spread fragment to be defined in the same document, so a query sending this text must also
     * carry both definitions.
     */
    val FRAGMENT_DEFINITION: String = """fragment MoviePreview on Movie {
  |  __typename
  |  id
  |  title
  |  programType
  |  description
  |  shortDescription
  |  longDescription
  |  runtime
  |  images {
  |    __typename
  |    ...ImagesPreview
  |  }
  |  primaryVideo {
  |    __typename
  |    id
  |    videoType
  |    isBehindWall
  |    duration
  |    endCreditsStartTime
  |    isLongForm
  |    progress {
  |      __typename
  |      id
  |      position
  |      runtime
  |    }
  |    images {
  |      __typename
  |      sizes {
  |        __typename
  |        boxart_1188x904
  |      }
  |    }
  |    isClosedCaption
  |    genres
  |  }
  |  displayMetadata {
  |    __typename
  |    callToAction
  |  }
  |  previewVideo {
  |    __typename
  |    ...ProgramVideoPreview
  |  }
  |}""".trimMargin()

    /**
     * Reads in table order. Only __typename and id are required, and a null for either throws on
     * the !!. Every other field, nested objects included, comes back null when absent. The
     * __typename default of "Movie" never applies here, because the value read from the response
     * is always passed.
     */
    operator fun invoke(reader: ResponseReader): MoviePreview {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = reader.readString(RESPONSE_FIELDS[2])
      // The string is converted only when it is non-null, so an absent programType gives null
      // without calling safeValueOf.
      val programType = reader.readString(RESPONSE_FIELDS[3])?.let { ProgramType.safeValueOf(it) }
      val description = reader.readString(RESPONSE_FIELDS[4])
      val shortDescription = reader.readString(RESPONSE_FIELDS[5])
      val longDescription = reader.readString(RESPONSE_FIELDS[6])
      val runtime = reader.readInt(RESPONSE_FIELDS[7])
      val images = reader.readObject<Images>(RESPONSE_FIELDS[8]) { reader -> Images(reader) }
      val primaryVideo = reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[9]) { reader -> PrimaryVideo(reader) }
      val displayMetadata = reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[10]) { reader -> DisplayMetadata(reader) }
      val previewVideo = reader.readObject<PreviewVideo>(RESPONSE_FIELDS[11]) { reader -> PreviewVideo(reader) }
      return MoviePreview(__typename, id, title, programType, description, shortDescription, longDescription, runtime, images, primaryVideo, displayMetadata, previewVideo)
    }

    /**
     * Wraps invoke in a ResponseFieldMapper, so code that takes a mapper can build MoviePreview
     * from a responseReader.
     */
    fun Mapper(): ResponseFieldMapper<MoviePreview> = ResponseFieldMapper.invoke { responseReader ->
      MoviePreview(responseReader)
    }
  }
}
