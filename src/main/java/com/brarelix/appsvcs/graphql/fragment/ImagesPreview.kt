/*
 * Converts the ImagesPreview selection on an Images object between a ResponseReader and a
 * ResponseFieldMarshaller. The companion invoke reads __typename and then hands the optional sizes
 * object to Sizes.invoke. The marshaller methods write the same fields back in the same order.
 * Each class addresses its fields by index into the private RESPONSE_FIELDS array of its own
 * companion, so the array order, the reads in invoke and the writes in marshaller must stay
 * aligned. FRAGMENT_DEFINITION carries the query text that these arrays mirror.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment ImagesPreview on Images, written by hand in the form of the generated fragments beside it.
 */
data class ImagesPreview(
  val __typename: String = "Images",
  val sizes: Sizes?
) : GraphqlFragment {
  /**
   * Uses the outer companion's two-entry array. A null sizes reaches writeObject as a null
   * marshaller instead of being skipped, so the key is still written.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The safe call means Sizes.marshaller runs only when sizes is present; its output is written
    // under the sizes key as a nested object.
    writer.writeObject(RESPONSE_FIELDS[1], sizes?.marshaller())
  }

  /**
   * Holds the nested sizes object: one required __typename and twelve nullable strings. Inside
   * this class, RESPONSE_FIELDS resolves to the Sizes companion's own thirteen-entry array, which
   * shadows the outer one. Index 1 here is therefore no_title_16x9, not sizes.
   */
  data class Sizes(
    val __typename: String,
    val no_title_16x9: String?,
    val featured_16x9: String?,
    val video_16x9: String?,
    val priority_feature_title_logo: String?,
    val boxart_1188x904: String?,
    val priority_feature_16x9: String?,
    val primary_16x9: String?,
    val primary_2x3: String?,
    val primary_1x1: String?,
    val hero_16x9: String?,
    val hero_1x1: String?,
    val no_title_1x1: String?
  ) {
    /**
     * Writes indices 0 to 12 in the Sizes array order. Adding a field in the middle means shifting
     * every later index, both here and in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], no_title_16x9)
      writer.writeString(RESPONSE_FIELDS[2], featured_16x9)
      writer.writeString(RESPONSE_FIELDS[3], video_16x9)
      writer.writeString(RESPONSE_FIELDS[4], priority_feature_title_logo)
      writer.writeString(RESPONSE_FIELDS[5], boxart_1188x904)
      writer.writeString(RESPONSE_FIELDS[6], priority_feature_16x9)
      writer.writeString(RESPONSE_FIELDS[7], primary_16x9)
      writer.writeString(RESPONSE_FIELDS[8], primary_2x3)
      writer.writeString(RESPONSE_FIELDS[9], primary_1x1)
      writer.writeString(RESPONSE_FIELDS[10], hero_16x9)
      writer.writeString(RESPONSE_FIELDS[11], hero_1x1)
      writer.writeString(RESPONSE_FIELDS[12], no_title_1x1)
    }

    companion object {
      /**
       * Only __typename passes false as the nullability argument; the other twelve entries are
       * declared nullable, matching the String? properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("no_title_16x9", "no_title_16x9", null, true, null),
        ResponseField.forString("featured_16x9", "featured_16x9", null, true, null),
        ResponseField.forString("video_16x9", "video_16x9", null, true, null),
        ResponseField.forString("priority_feature_title_logo", "priority_feature_title_logo", null, true, null),
        ResponseField.forString("boxart_1188x904", "boxart_1188x904", null, true, null),
        ResponseField.forString("priority_feature_16x9", "priority_feature_16x9", null, true, null),
        ResponseField.forString("primary_16x9", "primary_16x9", null, true, null),
        ResponseField.forString("primary_2x3", "primary_2x3", null, true, null),
        ResponseField.forString("primary_1x1", "primary_1x1", null, true, null),
        ResponseField.forString("hero_16x9", "hero_16x9", null, true, null),
        ResponseField.forString("hero_1x1", "hero_1x1", null, true, null),
        ResponseField.forString("no_title_1x1", "no_title_1x1", null, true, null)
      )

      /**
       * Reads all thirteen entries in array order. The !! on __typename throws a
       * NullPointerException if the response lacks it. The other twelve may be null and are passed
       * through unchanged. The constructor call is positional, so its argument order must match
       * the property order.
       */
      operator fun invoke(reader: ResponseReader): Sizes {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val no_title_16x9 = reader.readString(RESPONSE_FIELDS[1])
        val featured_16x9 = reader.readString(RESPONSE_FIELDS[2])
        val video_16x9 = reader.readString(RESPONSE_FIELDS[3])
        val priority_feature_title_logo = reader.readString(RESPONSE_FIELDS[4])
        val boxart_1188x904 = reader.readString(RESPONSE_FIELDS[5])
        val priority_feature_16x9 = reader.readString(RESPONSE_FIELDS[6])
        val primary_16x9 = reader.readString(RESPONSE_FIELDS[7])
        val primary_2x3 = reader.readString(RESPONSE_FIELDS[8])
        val primary_1x1 = reader.readString(RESPONSE_FIELDS[9])
        val hero_16x9 = reader.readString(RESPONSE_FIELDS[10])
        val hero_1x1 = reader.readString(RESPONSE_FIELDS[11])
        val no_title_1x1 = reader.readString(RESPONSE_FIELDS[12])
        return Sizes(__typename, no_title_16x9, featured_16x9, video_16x9, priority_feature_title_logo, boxart_1188x904, priority_feature_16x9, primary_16x9, primary_2x3, primary_1x1, hero_16x9, hero_1x1, no_title_1x1)
      }
    }
  }

  companion object {
    /**
     * Index 0 is the required __typename and index 1 the optional sizes object. These two are the
     * only fields read or written at the outer level.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("sizes", "sizes", null, true, null)
    )
    /**
     * trimMargin removes everything up to and including each line's pipe, leaving plain fragment
     * text. Its field list should stay the same as the two arrays.
     */
    val FRAGMENT_DEFINITION: String = """fragment ImagesPreview on Images {
  |  __typename
  |  sizes {
  |    __typename
  |    no_title_16x9
  |    featured_16x9
  |    video_16x9
  |    priority_feature_title_logo
  |    boxart_1188x904
  |    priority_feature_16x9
  |    primary_16x9
  |    primary_2x3
  |    primary_1x1
  |    hero_16x9
  |    hero_1x1
  |    no_title_1x1
  |  }
  |}""".trimMargin()

    /**
     * readObject hands Sizes.invoke a reader scoped to the sizes object, and yields null when that
     * object is null in the response. A missing __typename throws at the !!.
     */
    operator fun invoke(reader: ResponseReader): ImagesPreview {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val sizes = reader.readObject<Sizes>(RESPONSE_FIELDS[1]) { reader -> Sizes(reader) }
      return ImagesPreview(__typename, sizes)
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for callers that expect the mapper interface rather
     * than the companion invoke.
     */
    fun Mapper(): ResponseFieldMapper<ImagesPreview> = ResponseFieldMapper.invoke { responseReader ->
      ImagesPreview(responseReader)
    }
  }
}
