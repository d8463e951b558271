/*
 * Converts one program's GraphQL fragment between response data and immutable Kotlin objects, in
 * both directions. Each class's companion `invoke` pulls values from a `ResponseReader` by
 * position in its private `RESPONSE_FIELDS` array. Each `marshaller` writes the same values back
 * through a `ResponseFieldMarshaller` using the same indexes. Nested objects follow the same
 * pattern: `ProgramDetails` holds `Images`, which holds `Sizes`, and also holds `Summary`, whose
 * `Fragments` carries a `SummaryPreview`. `FRAGMENT_DEFINITION` is the query text whose selections
 * these arrays mirror, and each `Mapper` exposes `invoke` as a `ResponseFieldMapper`.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.brarelix.appsvcs.graphql.type.ProgramType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Every property except `__typename` and `id` is nullable, matching the optional flag set on the
 * corresponding entries in `RESPONSE_FIELDS`.
 */
data class ProgramDetails(
  val __typename: String = "IProgram",
  val id: String,
  val title: String?,
  val description: String?,
  val shortDescription: String?,
  val slug: String?,
  val genres: List<String?>?,
  val analyticsTitle: String?,
  val programType: ProgramType?,
  val images: Images?,
  val summary: Summary?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The array's element type is the base `ResponseField`, so it is cast to `CustomTypeField`
    // here. If index 1 were changed to a non-custom field, this cast would throw
    // `ClassCastException`.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeString(RESPONSE_FIELDS[3], description)
    writer.writeString(RESPONSE_FIELDS[4], shortDescription)
    writer.writeString(RESPONSE_FIELDS[5], slug)
    // Each item is written as-is, null items included. When `genres` is null, the lambda receives
    // null and writes no items.
    writer.writeList(RESPONSE_FIELDS[6], genres) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
    writer.writeString(RESPONSE_FIELDS[7], analyticsTitle)
    // The enum is sent as its raw string, which is the form `invoke` reads back through
    // `ProgramType.safeValueOf`. A null `programType` is written as null.
    writer.writeString(RESPONSE_FIELDS[8], programType?.rawValue)
    // A null `images` passes a null marshaller, so no nested fields are written for it.
    writer.writeObject(RESPONSE_FIELDS[9], images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10], summary?.marshaller())
  }

  companion object {
    /**
     * The positions in this array are a contract shared by `marshaller` and `invoke`: index i must
     * refer to the same field in both. Only `__typename` and `id` are marked non-optional, and
     * these are the two values `invoke` forces with `!!`.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forString("slug", "slug", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null),
      ResponseField.forString("analyticsTitle", "analyticsTitle", null, true, null),
      ResponseField.forEnum("programType", "programType", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("summary", "summary", null, true, null)
    )

    /**
     * The nested `images.sizes` selections must stay in step with the properties of `Sizes`. The
     * `...SummaryPreview` spread is the part read by `Summary.Fragments`.
     */
    val FRAGMENT_DEFINITION: String = "fragment ProgramDetails on IProgram {\n" +
        "  __typename\n" +
        "  id\n" +
        "  title\n" +
        "  description\n" +
        "  shortDescription\n" +
        "  slug\n" +
        "  genres\n" +
        "  analyticsTitle\n" +
        "  programType\n" +
        "  images {\n" +
        "    __typename\n" +
        "    sizes {\n" +
        "      __typename\n" +
        "      featured_16x9\n" +
        "      no_title_16x9\n" +
        "      primary_16x9\n" +
        "      video_16x9\n" +
        "      boxart_1188x904\n" +
        "      priority_feature_16x9\n" +
        "      priority_feature_title_logo\n" +
        "      primary_1x1\n" +
        "    }\n" +
        "  }\n" +
        "  summary {\n" +
        "    __typename\n" +
        "    ...SummaryPreview\n" +
        "  }\n" +
        "}"

    operator fun invoke(reader: ResponseReader): ProgramDetails = reader.run {
      // `!!` makes a response without `__typename` throw `NullPointerException` rather than build
      // an object with a missing required value; `id` below is handled the same way.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = readString(RESPONSE_FIELDS[2])
      val description = readString(RESPONSE_FIELDS[3])
      val shortDescription = readString(RESPONSE_FIELDS[4])
      val slug = readString(RESPONSE_FIELDS[5])
      val genres = readList<String>(RESPONSE_FIELDS[6]) { it.readString() }
      val analyticsTitle = readString(RESPONSE_FIELDS[7])
      // A null raw string leaves `programType` null without calling `safeValueOf`.
      val programType = readString(RESPONSE_FIELDS[8])?.let { ProgramType.safeValueOf(it) }
      // The lambda receives a reader scoped to the nested `images` object, so `Images.invoke`
      // indexes into its own field array rather than this one.
      val images = readObject<Images>(RESPONSE_FIELDS[9]) { reader ->
         Images(reader)
      }
      val summary = readObject<Summary>(RESPONSE_FIELDS[10]) { reader ->
         Summary(reader)
      }
      ProgramDetails(
        __typename = __typename,
        id = id,
        title = title,
        description = description,
        shortDescription = shortDescription,
        slug = slug,
        genres = genres,
        analyticsTitle = analyticsTitle,
        programType = programType,
        images = images,
        summary = summary
      )
    }

    /**
     * Wraps `invoke` as a `ResponseFieldMapper` so callers that expect a mapper can parse this
     * fragment.
     */
    fun Mapper(): ResponseFieldMapper<ProgramDetails> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * This class holds only the nested `sizes` object. Its `invoke` and `marshaller` share indexes 0
   * and 1 of its own array.
   */
  data class Images(
    val __typename: String = "Images",
    val sizes: Sizes?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], sizes?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sizes", "sizes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Images = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val sizes = readObject<Sizes>(RESPONSE_FIELDS[1]) { reader ->
           Sizes(reader)
        }
        Images(
          __typename = __typename,
          sizes = sizes
        )
      }

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Each property is a nullable string named exactly like its selection in `FRAGMENT_DEFINITION`.
   * A size that is missing from the response simply stays null.
   */
  data class Sizes(
    val __typename: String = "ImageSizes",
    val featured_16x9: String?,
    val no_title_16x9: String?,
    val primary_16x9: String?,
    val video_16x9: String?,
    val boxart_1188x904: String?,
    val priority_feature_16x9: String?,
    val priority_feature_title_logo: String?,
    val primary_1x1: String?
  ) {
    /**
     * The write order must match `invoke` index by index. For example, index 5 is
     * `boxart_1188x904` in both methods.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], featured_16x9)
      writer.writeString(RESPONSE_FIELDS[2], no_title_16x9)
      writer.writeString(RESPONSE_FIELDS[3], primary_16x9)
      writer.writeString(RESPONSE_FIELDS[4], video_16x9)
      writer.writeString(RESPONSE_FIELDS[5], boxart_1188x904)
      writer.writeString(RESPONSE_FIELDS[6], priority_feature_16x9)
      writer.writeString(RESPONSE_FIELDS[7], priority_feature_title_logo)
      writer.writeString(RESPONSE_FIELDS[8], primary_1x1)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("featured_16x9", "featured_16x9", null, true, null),
        ResponseField.forString("no_title_16x9", "no_title_16x9", null, true, null),
        ResponseField.forString("primary_16x9", "primary_16x9", null, true, null),
        ResponseField.forString("video_16x9", "video_16x9", null, true, null),
        ResponseField.forString("boxart_1188x904", "boxart_1188x904", null, true, null),
        ResponseField.forString("priority_feature_16x9", "priority_feature_16x9", null, true,
            null),
        ResponseField.forString("priority_feature_title_logo", "priority_feature_title_logo", null,
            true, null),
        ResponseField.forString("primary_1x1", "primary_1x1", null, true, null)
      )

      /**
       * Only `__typename` is required here; any of the eight size fields may come back null.
       */
      operator fun invoke(reader: ResponseReader): Sizes = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val featured_16x9 = readString(RESPONSE_FIELDS[1])
        val no_title_16x9 = readString(RESPONSE_FIELDS[2])
        val primary_16x9 = readString(RESPONSE_FIELDS[3])
        val video_16x9 = readString(RESPONSE_FIELDS[4])
        val boxart_1188x904 = readString(RESPONSE_FIELDS[5])
        val priority_feature_16x9 = readString(RESPONSE_FIELDS[6])
        val priority_feature_title_logo = readString(RESPONSE_FIELDS[7])
        val primary_1x1 = readString(RESPONSE_FIELDS[8])
        Sizes(
          __typename = __typename,
          featured_16x9 = featured_16x9,
          no_title_16x9 = no_title_16x9,
          primary_16x9 = primary_16x9,
          video_16x9 = video_16x9,
          boxart_1188x904 = boxart_1188x904,
          priority_feature_16x9 = priority_feature_16x9,
          priority_feature_title_logo = priority_feature_title_logo,
          primary_1x1 = primary_1x1
        )
      }

      fun Mapper(): ResponseFieldMapper<Sizes> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * `fragments` is non-nullable, so building a `Summary` requires a `SummaryPreview` to have been
   * read successfully.
   */
  data class Summary(
    val __typename: String = "VideoCountSummary",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer instead of a nested object, so `SummaryPreview`'s
      // fields sit at the same level as this object's `__typename`.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Summary = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // `Fragments` is given this same reader, not a sub-reader, because the spread's fields
        // belong to the `summary` object itself.
        val fragments = Fragments(reader)
        Summary(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Summary> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val summaryPreview: SummaryPreview
    ) {
      /**
       * `writeFragment` hands the `SummaryPreview` marshaller to the current writer, which matches
       * how `Summary.marshaller` embeds it.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(summaryPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The trailing `!!` turns a null result from `readFragment` into a
          // `NullPointerException`, so a built `Fragments` always holds a non-null
          // `summaryPreview`.
          val summaryPreview = readFragment<SummaryPreview>(RESPONSE_FIELDS[0]) { reader ->
             SummaryPreview(reader)
          }!!
          Fragments(
            summaryPreview = summaryPreview
          )
        }

        /**
         * Exposes `invoke` as a `ResponseFieldMapper`, matching the `Mapper` pattern used by the
         * other classes here.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
