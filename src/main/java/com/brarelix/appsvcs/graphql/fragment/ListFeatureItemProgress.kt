/*
 * Maps one GraphQL fragment on ListFeatureItem from a ResponseReader into Kotlin data classes, and
 * back out through a ResponseWriter. Reading runs top-down. The outer invoke reads __typename, id
 * and the nullable doc. Doc reads its own id and nullable featureDetail. FeatureDetail tries five
 * type-conditioned branches, and each branch hands the same reader to a Fragments holder that
 * builds a named progress fragment. Writing walks the same tree through the marshaller methods.
 * Each level keeps a private RESPONSE_FIELDS array and reaches its entries by index, so the array
 * order, the invoke order and the marshaller order must stay in step.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Root value of the fragment. In a response, __typename and id are required, while doc may be
 * null; a null doc ends the tree at this level.
 */
data class ListFeatureItemProgress(
  val __typename: String = "ListFeatureItem",
  val id: String,
  val doc: Doc?
) : GraphqlFragment {
  /**
   * The __typename default applies only when Doc is constructed directly, because invoke always
   * passes the value read from the response.
   */
  data class Doc(
    val __typename: String = "Feature",
    val id: String,
    val featureDetail: FeatureDetail?
  ) {
    /**
     * Writes the three fields in the same index order that invoke reads them: __typename, then id
     * as the custom ID scalar, then featureDetail.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Doc.__typename)
        
        // The cast is needed because writeCustom takes a CustomTypeField. It holds only because
        // index 1 is built with forCustomType, so reordering the array would make it fail at
        // runtime.
        val field = RESPONSE_FIELDS[1] as ResponseField.CustomTypeField
        writer.writeCustom(field, this@Doc.id)
        
        // When featureDetail is null, a null marshaller is passed and the field is written as null
        // rather than left out.
        writer.writeObject(RESPONSE_FIELDS[2], featureDetail?.marshaller())
      }
    }

    companion object {
      /**
       * The false argument marks indices 0 and 1 as non-nullable, and index 2 is nullable; this
       * matches which properties of Doc accept null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID, null),
        ResponseField.forObject("featureDetail", "featureDetail", null, true, null)
      )

      /**
       * Builds a Doc from a reader positioned on the doc object. The outer invoke reaches it
       * through readObject.
       */
      operator fun invoke(reader: ResponseReader): Doc {
        // If __typename or id is missing or null, the !! throws NullPointerException here instead
        // of producing a partial Doc.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // The lambda receives a reader scoped to the featureDetail object. A null featureDetail in
        // the response yields null here, which matches the nullable property.
        val featureDetail = reader.readObject<FeatureDetail>(RESPONSE_FIELDS[2]) { reader
            ->
          FeatureDetail(reader)
        }
        return Doc(
          __typename = __typename,
          id = id,
          featureDetail = featureDetail
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  /**
   * Common supertype of the five As* branch classes. It exposes only marshaller, so code that
   * holds a branch through this type can write it back without knowing which feature type it is.
   */
  interface FeatureDetailFeatureDetail {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Union-like holder. readFragment evaluates each branch's type condition against __typename, so
   * a featureDetail whose __typename is "FeatureMovie" fills only asFeatureMovie and leaves the
   * other four properties null.
   */
  data class FeatureDetail(
    val __typename: String = "FeatureDetail",
    val asFeatureSeries: AsFeatureSeries?,
    val asFeatureSpecial: AsFeatureSpecial?,
    val asFeatureVideo: AsFeatureVideo?,
    val asFeatureMovie: AsFeatureMovie?,
    val asFeatureEpisode: AsFeatureEpisode?
  ) {
    /**
     * Writes __typename first, then each branch in turn. A null branch passes a null marshaller to
     * writeFragment, so only the branches that were read add fields.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@FeatureDetail.__typename)
        
        writer.writeFragment(asFeatureSeries?.marshaller())
        
        writer.writeFragment(asFeatureSpecial?.marshaller())
        
        writer.writeFragment(asFeatureVideo?.marshaller())
        
        writer.writeFragment(asFeatureMovie?.marshaller())
        
        writer.writeFragment(asFeatureEpisode?.marshaller())
      }
    }

    companion object {
      /**
       * Index 0 reads the discriminator itself. Indices 1 to 5 are fragment entries that all use
       * the __typename key and differ only in their type condition. Their positions must match the
       * order of the reads in invoke below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureSeries"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureSpecial"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureVideo"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureMovie"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureEpisode"))
        ))
      )

      /**
       * The __typename at index 0 must be present. Each readFragment call after it picks its
       * branch through the entry's type condition, not through the local __typename value.
       */
      operator fun invoke(reader: ResponseReader): FeatureDetail {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The branch lambda receives a reader on the same object, not a nested one, so
        // AsFeatureSeries reads __typename and the named fragment fields at the same level as
        // FeatureDetail.
        val asFeatureSeries = reader.readFragment<AsFeatureSeries>(RESPONSE_FIELDS[1]) { reader
            ->
          AsFeatureSeries(reader)
        }
        val asFeatureSpecial = reader.readFragment<AsFeatureSpecial>(RESPONSE_FIELDS[2]) { reader
            ->
          AsFeatureSpecial(reader)
        }
        val asFeatureVideo = reader.readFragment<AsFeatureVideo>(RESPONSE_FIELDS[3]) { reader
            ->
          AsFeatureVideo(reader)
        }
        val asFeatureMovie = reader.readFragment<AsFeatureMovie>(RESPONSE_FIELDS[4]) { reader
            ->
          AsFeatureMovie(reader)
        }
        val asFeatureEpisode = reader.readFragment<AsFeatureEpisode>(RESPONSE_FIELDS[5]) { reader
            ->
          AsFeatureEpisode(reader)
        }
        return FeatureDetail(
          __typename = __typename,
          asFeatureSeries = asFeatureSeries,
          asFeatureSpecial = asFeatureSpecial,
          asFeatureVideo = asFeatureVideo,
          asFeatureMovie = asFeatureMovie,
          asFeatureEpisode = asFeatureEpisode
        )
      }

      fun Mapper(): ResponseFieldMapper<FeatureDetail> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  /**
   * Branch for the FeatureSeries type. Its content lives in Fragments, which carries the
   * FeatureSeriesProgress named fragment.
   */
  data class AsFeatureSeries(
    val __typename: String = "FeatureSeries",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    /**
     * Writes __typename, then lets Fragments write into the same writer. The named fragment's
     * fields therefore sit beside __typename in the output, just as they did in the input.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureSeries.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holder for the named fragment spread in this branch. featureSeriesProgress is non-nullable,
     * so every Fragments value carries one.
     */
    data class Fragments(
      val featureSeriesProgress: FeatureSeriesProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(featureSeriesProgress.marshaller())
        }
      }

      companion object {
        /**
         * This fragment entry has no conditions, so it is read whenever FeatureDetail has already
         * selected this branch.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, which fails the whole
          // read instead of building a branch with no content.
          val featureSeriesProgress = reader.readFragment<FeatureSeriesProgress>(RESPONSE_FIELDS[0]) { reader
              ->
            FeatureSeriesProgress(reader)
          }!!
          return Fragments(
            featureSeriesProgress = featureSeriesProgress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureSeries {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments is built from the current reader rather than through readObject, because the
        // named fragment's fields belong to this object and not to a nested one.
        val fragments = Fragments(reader)
        return AsFeatureSeries(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFeatureSeries> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  /**
   * Branch for FeatureSpecial. It has the same read and write shape as AsFeatureSeries and differs
   * only in carrying FeatureSpecialProgress.
   */
  data class AsFeatureSpecial(
    val __typename: String = "FeatureSpecial",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureSpecial.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val featureSpecialProgress: FeatureSpecialProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(featureSpecialProgress.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null FeatureSpecialProgress fails the read here through the !!, as in the other
          // branches.
          val featureSpecialProgress = reader.readFragment<FeatureSpecialProgress>(RESPONSE_FIELDS[0]) { reader
              ->
            FeatureSpecialProgress(reader)
          }!!
          return Fragments(
            featureSpecialProgress = featureSpecialProgress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureSpecial {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsFeatureSpecial(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFeatureSpecial> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  /**
   * Branch for FeatureVideo, built like the other branches. FeatureDetail selects it through the
   * type condition at index 3.
   */
  data class AsFeatureVideo(
    val __typename: String = "FeatureVideo",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureVideo.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val featureVideoProgress: FeatureVideoProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(featureVideoProgress.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val featureVideoProgress = reader.readFragment<FeatureVideoProgress>(RESPONSE_FIELDS[0]) { reader
              ->
            FeatureVideoProgress(reader)
          }!!
          return Fragments(
            featureVideoProgress = featureVideoProgress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsFeatureVideo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFeatureVideo> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  /**
   * Branch for FeatureMovie. FeatureDetail reads it from index 4 and writes it fourth among the
   * branches.
   */
  data class AsFeatureMovie(
    val __typename: String = "FeatureMovie",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureMovie.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val featureMovieProgress: FeatureMovieProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(featureMovieProgress.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val featureMovieProgress = reader.readFragment<FeatureMovieProgress>(RESPONSE_FIELDS[0]) { reader
              ->
            FeatureMovieProgress(reader)
          }!!
          return Fragments(
            featureMovieProgress = featureMovieProgress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureMovie {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsFeatureMovie(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFeatureMovie> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  /**
   * Branch for FeatureEpisode, the last entry at index 5. Supporting another feature type takes a
   * class like this one, a new conditioned entry in FeatureDetail's array, a matching read and
   * write there, and a new inline fragment in FRAGMENT_DEFINITION.
   */
  data class AsFeatureEpisode(
    val __typename: String = "FeatureEpisode",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureEpisode.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val featureEpisodeProgress: FeatureEpisodeProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(featureEpisodeProgress.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val featureEpisodeProgress = reader.readFragment<FeatureEpisodeProgress>(RESPONSE_FIELDS[0]) { reader
              ->
            FeatureEpisodeProgress(reader)
          }!!
          return Fragments(
            featureEpisodeProgress = featureEpisodeProgress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureEpisode {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsFeatureEpisode(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFeatureEpisode> = ResponseFieldMapper {
          invoke(it) }
    }
  }

  /**
   * Serializes the root in the same field order that invoke reads it.
   */
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ListFeatureItemProgress.__typename)
      
      val field = RESPONSE_FIELDS[1] as ResponseField.CustomTypeField
      writer.writeCustom(field, this@ListFeatureItemProgress.id)
      
      // A null doc is written as a null object. Otherwise the nested marshallers write doc,
      // featureDetail and the present branch in turn.
      writer.writeObject(RESPONSE_FIELDS[2], doc?.marshaller())
    }
  }

  companion object {
    /**
     * GraphQL text of this fragment. Its selection mirrors the classes here: root fields, then
     * doc, then featureDetail with one inline fragment per As* class. The spread fragments, such
     * as FeatureSeriesProgress, appear only by name. GraphQL requires every spread fragment to be
     * defined in the document, so their definitions must be sent with any operation that includes
     * this text.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment ListFeatureItemProgress on ListFeatureItem {\n" +
            "  __typename\n" +
            "  id\n" +
            "  doc {\n" +
            "    __typename\n" +
            "    id\n" +
            "    featureDetail {\n" +
            "      __typename\n" +
            "      ... on FeatureSeries {\n" +
            "        ...FeatureSeriesProgress\n" +
            "      }\n" +
            "      ... on FeatureSpecial {\n" +
            "        ...FeatureSpecialProgress\n" +
            "      }\n" +
            "      ... on FeatureVideo {\n" +
            "        ...FeatureVideoProgress\n" +
            "      }\n" +
            "      ... on FeatureMovie {\n" +
            "        ...FeatureMovieProgress\n" +
            "      }\n" +
            "      ... on FeatureEpisode {\n" +
            "        ...FeatureEpisodeProgress\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}"

    /**
     * Root field table. id uses the CustomType.ID scalar mapping and is read as a String, and doc
     * is the only nullable entry.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * Entry point for parsing. It expects a reader on a ListFeatureItem object and builds doc,
     * featureDetail and the selected branch recursively.
     */
    operator fun invoke(reader: ResponseReader): ListFeatureItemProgress {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // A null doc leaves the whole nested tree unset. Otherwise Doc(reader) runs on a reader
      // scoped to the doc object.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[2]) { reader ->
        Doc(reader)
      }
      return ListFeatureItemProgress(
        __typename = __typename,
        id = id,
        doc = doc
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper, for callers that take a mapper instead of calling
     * invoke directly. The nested classes expose the same form.
     */
    fun Mapper(): ResponseFieldMapper<ListFeatureItemProgress> = ResponseFieldMapper {
        invoke(it) }
  }
}
