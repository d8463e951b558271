/*
 * Maps one ListFeatureItem GraphQL fragment between Apollo's response reader and writer and
 * immutable Kotlin data classes, nesting a Doc object that holds a polymorphic featureDetail.
 * Reading starts at the companion invoke, which pulls __typename, id and doc and hands the doc
 * sub-reader to Doc; Doc in turn hands featureDetail to FeatureDetail. FeatureDetail tries nine
 * type-conditioned fragment fields and wraps the match in an As- class, whose Fragments holder
 * delegates to an outside fragment type. Writing walks the same tree the other way through each
 * marshaller, in the same field order. Every class keeps a private RESPONSE_FIELDS array whose
 * indices the read and write code address directly, so the array order is a contract for both
 * directions.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.brarelix.appsvcs.graphql.type.FeatureType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root value of the fragment. id is non-null and typed through the custom ID scalar, while doc is
 * null when the response has no doc object. The __typename default applies only to hand-built
 * instances, because invoke always passes the value read from the response.
 */
data class ListFeatureItem(
  val __typename: String = "ListFeatureItem",
  val id: String,
  val doc: Doc?
) : GraphqlFragment {
  /**
   * Writes the three fields in RESPONSE_FIELDS order. When doc is null, writeObject gets null
   * instead of a nested marshaller.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ListFeatureItem.__typename)
    // The cast holds only because index 1 was built with forCustomType. Reordering RESPONSE_FIELDS
    // would turn this line into a ClassCastException at write time.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ListFeatureItem.id)
    // writeObject receives doc's marshaller, so Doc's fields are written as a nested object under
    // the doc response name.
    writer.writeObject(RESPONSE_FIELDS[2], doc?.marshaller())
  }

  /**
   * Holds the polymorphic featureDetail object, with one nullable slot per concrete type named in
   * the fragment's inline fragments. The nine type conditions each name a different type, so a
   * given __typename can match at most one of them. A __typename outside the list leaves all nine
   * slots null, but __typename itself is still kept.
   */
  data class FeatureDetail(
    val __typename: String = "FeatureDetail",
    val asFeaturePriority: AsFeaturePriority?,
    val asFeatureSeries: AsFeatureSeries?,
    val asFeatureSpecial: AsFeatureSpecial?,
    val asFeatureVideo: AsFeatureVideo?,
    val asFeatureMovie: AsFeatureMovie?,
    val asFeatureEpisode: AsFeatureEpisode?,
    val asFeatureMVPDMessaging: AsFeatureMVPDMessaging?,
    val asFeatureHubPriority: AsFeatureHubPriority?,
    val asFeatureHubPriorityTile: AsFeatureHubPriorityTile?
  ) {
    /**
     * Writes __typename first, then each slot's fragment in the same order as the reads. A null
     * slot hands writeFragment a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FeatureDetail.__typename)
      // Each slot is written with writeFragment and has no field of its own, so its fields merge
      // into the featureDetail object itself.
      writer.writeFragment(asFeaturePriority?.marshaller())
      writer.writeFragment(asFeatureSeries?.marshaller())
      writer.writeFragment(asFeatureSpecial?.marshaller())
      writer.writeFragment(asFeatureVideo?.marshaller())
      writer.writeFragment(asFeatureMovie?.marshaller())
      writer.writeFragment(asFeatureEpisode?.marshaller())
      writer.writeFragment(asFeatureMVPDMessaging?.marshaller())
      writer.writeFragment(asFeatureHubPriority?.marshaller())
      writer.writeFragment(asFeatureHubPriorityTile?.marshaller())
    }

    companion object {
      /**
       * Index 0 is __typename, and index n (1 to 9) is the conditioned field for the n-th slot.
       * For example, index 4 carries the FeatureVideo condition and is read into asFeatureVideo.
       * All nine fragment entries share the response name __typename, so only their type
       * conditions tell them apart.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FeaturePriority"))
            )),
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
            )),
        ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FeatureMVPDMessaging"))
            )),
        ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FeatureHubPriority"))
            )),
        ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FeatureHubPriorityTile"))
            ))
      )

      /**
       * Builds a FeatureDetail from the featureDetail sub-reader. The reader checks each
       * readFragment's type condition against __typename and runs the factory only on a match,
       * which is why the slots carry no !! here.
       */
      operator fun invoke(reader: ResponseReader): FeatureDetail {
        // __typename is required. A missing value throws NullPointerException from !!, and the
        // exception propagates out through Doc and ListFeatureItem invoke.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Example: for __typename FeatureSeries this call yields null, and the next call, on index
        // 2, builds AsFeatureSeries from the same reader.
        val asFeaturePriority = reader.readFragment<AsFeaturePriority>(RESPONSE_FIELDS[1], { AsFeaturePriority(it) })
        val asFeatureSeries = reader.readFragment<AsFeatureSeries>(RESPONSE_FIELDS[2], { AsFeatureSeries(it) })
        val asFeatureSpecial = reader.readFragment<AsFeatureSpecial>(RESPONSE_FIELDS[3], { AsFeatureSpecial(it) })
        val asFeatureVideo = reader.readFragment<AsFeatureVideo>(RESPONSE_FIELDS[4], { AsFeatureVideo(it) })
        val asFeatureMovie = reader.readFragment<AsFeatureMovie>(RESPONSE_FIELDS[5], { AsFeatureMovie(it) })
        val asFeatureEpisode = reader.readFragment<AsFeatureEpisode>(RESPONSE_FIELDS[6], { AsFeatureEpisode(it) })
        val asFeatureMVPDMessaging = reader.readFragment<AsFeatureMVPDMessaging>(RESPONSE_FIELDS[7], { AsFeatureMVPDMessaging(it) })
        val asFeatureHubPriority = reader.readFragment<AsFeatureHubPriority>(RESPONSE_FIELDS[8], { AsFeatureHubPriority(it) })
        val asFeatureHubPriorityTile = reader.readFragment<AsFeatureHubPriorityTile>(RESPONSE_FIELDS[9], { AsFeatureHubPriorityTile(it) })
        return FeatureDetail(
          __typename = __typename,
          asFeaturePriority = asFeaturePriority,
          asFeatureSeries = asFeatureSeries,
          asFeatureSpecial = asFeatureSpecial,
          asFeatureVideo = asFeatureVideo,
          asFeatureMovie = asFeatureMovie,
          asFeatureEpisode = asFeatureEpisode,
          asFeatureMVPDMessaging = asFeatureMVPDMessaging,
          asFeatureHubPriority = asFeatureHubPriority,
          asFeatureHubPriorityTile = asFeatureHubPriorityTile
        )
      }

      /**
       * Adapter for Apollo APIs that take a ResponseFieldMapper. It only forwards to invoke, so
       * both entry points parse identically.
       */
      fun Mapper() = ResponseFieldMapper<FeatureDetail> { invoke(it) }
    }
  }

  /**
   * Wrapper for the FeaturePriority branch. It keeps the matched __typename and a Fragments holder
   * carrying the FeaturePriority fragment. The other eight As- classes below repeat this exact
   * shape for their own type.
   */
  data class AsFeaturePriority(
    val __typename: String = "FeaturePriority",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    /**
     * Writes __typename, then lets the Fragments marshaller write into the same writer. The nested
     * fragment's fields therefore land beside __typename rather than in a child object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFeaturePriority.__typename)
      // Runs after __typename is written, keeping the write order the same as the read order in
      // invoke.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only index 0 is read or written by this class; the fragment field itself is declared in
       * Fragments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * FeatureDetail calls this only after the FeaturePriority condition matched, passing the
       * reader for the featureDetail object.
       */
      operator fun invoke(reader: ResponseReader): AsFeaturePriority {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, so the FeaturePriority fragment sees the same
        // fields as the wrapper, not a nested object.
        val fragments = Fragments(reader)
        return AsFeaturePriority(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper<AsFeaturePriority> { invoke(it) }
    }

    /**
     * Holds the named spread ...FeaturePriority from FRAGMENT_DEFINITION. The value is non-null
     * because the spread is only reached on a matching type.
     */
    data class Fragments(
      val featurePriority: FeaturePriority
    ) {
      /**
       * Delegates straight to the FeaturePriority fragment's own marshaller, which decides which
       * fields are written.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.featurePriority.marshaller())
      }

      companion object {
        /**
         * This entry has no type condition, because the outer readFragment in FeatureDetail has
         * already filtered by type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // !! turns a null result into a NullPointerException. If the reader returns no fragment,
          // the branch fails instead of yielding a half-filled wrapper.
          val featurePriority = reader.readFragment<FeaturePriority>(RESPONSE_FIELDS[0], { FeaturePriority(it) })!!
          return Fragments(
            featurePriority = featurePriority
          )
        }

        /**
         * Lets this holder be parsed on its own through Apollo's mapper interface.
         */
        fun Mapper() = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }
  }

  /**
   * FeatureSeries branch, reached through index 2 of FeatureDetail's fields. Its layout and read
   * and write order match AsFeaturePriority.
   */
  data class AsFeatureSeries(
    val __typename: String = "FeatureSeries",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureSeries.__typename)
      // Nested fragment fields are written flat into this writer after __typename, as in
      // AsFeaturePriority.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureSeries {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reuses the reader that already produced __typename, so the FeatureSeries fragment reads
        // the same object.
        val fragments = Fragments(reader)
        return AsFeatureSeries(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper<AsFeatureSeries> { invoke(it) }
    }

    data class Fragments(
      val featureSeries: FeatureSeries
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.featureSeries.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Throws NullPointerException if the FeatureSeries fragment comes back null.
          val featureSeries = reader.readFragment<FeatureSeries>(RESPONSE_FIELDS[0], { FeatureSeries(it) })!!
          return Fragments(
            featureSeries = featureSeries
          )
        }

        fun Mapper() = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }
  }

  /**
   * FeatureSpecial branch, reached through index 3 of FeatureDetail's fields. Its layout mirrors
   * AsFeaturePriority.
   */
  data class AsFeatureSpecial(
    val __typename: String = "FeatureSpecial",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureSpecial.__typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureSpecial {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same reader feeds the FeatureSpecial fragment, with no nesting step between the
        // wrapper and the fragment.
        val fragments = Fragments(reader)
        return AsFeatureSpecial(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper<AsFeatureSpecial> { invoke(it) }
    }

    data class Fragments(
      val featureSpecial: FeatureSpecial
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.featureSpecial.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // !! rejects a missing FeatureSpecial fragment with a NullPointerException.
          val featureSpecial = reader.readFragment<FeatureSpecial>(RESPONSE_FIELDS[0], { FeatureSpecial(it) })!!
          return Fragments(
            featureSpecial = featureSpecial
          )
        }

        fun Mapper() = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }
  }

  /**
   * FeatureVideo branch, reached through index 4 of FeatureDetail's fields, the example traced in
   * FeatureDetail's array comment.
   */
  data class AsFeatureVideo(
    val __typename: String = "FeatureVideo",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureVideo.__typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The FeatureVideo fragment is parsed from the same reader after __typename.
        val fragments = Fragments(reader)
        return AsFeatureVideo(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper<AsFeatureVideo> { invoke(it) }
    }

    data class Fragments(
      val featureVideo: FeatureVideo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.featureVideo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // !! rejects a missing FeatureVideo fragment with a NullPointerException.
          val featureVideo = reader.readFragment<FeatureVideo>(RESPONSE_FIELDS[0], { FeatureVideo(it) })!!
          return Fragments(
            featureVideo = featureVideo
          )
        }

        fun Mapper() = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }
  }

  /**
   * FeatureMovie branch, reached through index 5 of FeatureDetail's fields. Its layout mirrors
   * AsFeaturePriority.
   */
  data class AsFeatureMovie(
    val __typename: String = "FeatureMovie",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureMovie.__typename)
      fragments.marshaller().marshal(writer)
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

      fun Mapper() = ResponseFieldMapper<AsFeatureMovie> { invoke(it) }
    }

    data class Fragments(
      val featureMovie: FeatureMovie
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.featureMovie.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // !! rejects a missing FeatureMovie fragment with a NullPointerException.
          val featureMovie = reader.readFragment<FeatureMovie>(RESPONSE_FIELDS[0], { FeatureMovie(it) })!!
          return Fragments(
            featureMovie = featureMovie
          )
        }

        fun Mapper() = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }
  }

  /**
   * FeatureEpisode branch, reached through index 6 of FeatureDetail's fields.
   */
  data class AsFeatureEpisode(
    val __typename: String = "FeatureEpisode",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureEpisode.__typename)
      fragments.marshaller().marshal(writer)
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

      fun Mapper() = ResponseFieldMapper<AsFeatureEpisode> { invoke(it) }
    }

    data class Fragments(
      val featureEpisode: FeatureEpisode
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.featureEpisode.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // !! rejects a missing FeatureEpisode fragment with a NullPointerException.
          val featureEpisode = reader.readFragment<FeatureEpisode>(RESPONSE_FIELDS[0], { FeatureEpisode(it) })!!
          return Fragments(
            featureEpisode = featureEpisode
          )
        }

        fun Mapper() = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }
  }

  /**
   * FeatureMVPDMessaging branch, reached through index 7. The type name is used exactly as spelled
   * in its type condition and in FRAGMENT_DEFINITION.
   */
  data class AsFeatureMVPDMessaging(
    val __typename: String = "FeatureMVPDMessaging",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureMVPDMessaging.__typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureMVPDMessaging {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsFeatureMVPDMessaging(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper<AsFeatureMVPDMessaging> { invoke(it) }
    }

    data class Fragments(
      val featureMVPDMessaging: FeatureMVPDMessaging
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.featureMVPDMessaging.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // !! rejects a missing FeatureMVPDMessaging fragment with a NullPointerException.
          val featureMVPDMessaging = reader.readFragment<FeatureMVPDMessaging>(RESPONSE_FIELDS[0], { FeatureMVPDMessaging(it) })!!
          return Fragments(
            featureMVPDMessaging = featureMVPDMessaging
          )
        }

        fun Mapper() = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }
  }

  /**
   * FeatureHubPriority branch, reached through index 8. Its condition names a different type from
   * FeaturePriority, so the two branches never match the same __typename.
   */
  data class AsFeatureHubPriority(
    val __typename: String = "FeatureHubPriority",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureHubPriority.__typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureHubPriority {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsFeatureHubPriority(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper<AsFeatureHubPriority> { invoke(it) }
    }

    data class Fragments(
      val featureHubPriority: FeatureHubPriority
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.featureHubPriority.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // !! rejects a missing FeatureHubPriority fragment with a NullPointerException.
          val featureHubPriority = reader.readFragment<FeatureHubPriority>(RESPONSE_FIELDS[0], { FeatureHubPriority(it) })!!
          return Fragments(
            featureHubPriority = featureHubPriority
          )
        }

        fun Mapper() = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }
  }

  /**
   * FeatureHubPriorityTile branch, reached through index 9, the last entry in FeatureDetail's
   * array. A new branch must go at the end of both the array and the read and write sequences, or
   * every later index shifts.
   */
  data class AsFeatureHubPriorityTile(
    val __typename: String = "FeatureHubPriorityTile",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsFeatureHubPriorityTile.__typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureHubPriorityTile {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsFeatureHubPriorityTile(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper() = ResponseFieldMapper<AsFeatureHubPriorityTile> { invoke(it) }
    }

    data class Fragments(
      val featureHubPriorityTile: FeatureHubPriorityTile
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.featureHubPriorityTile.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // !! rejects a missing FeatureHubPriorityTile fragment with a NullPointerException.
          val featureHubPriorityTile = reader.readFragment<FeatureHubPriorityTile>(RESPONSE_FIELDS[0], { FeatureHubPriorityTile(it) })!!
          return Fragments(
            featureHubPriorityTile = featureHubPriorityTile
          )
        }

        fun Mapper() = ResponseFieldMapper<Fragments> { invoke(it) }
      }
    }
  }

  /**
   * Common write contract for the nine As- wrappers. FeatureDetail stores them under their
   * concrete types, so this interface only guarantees that each wrapper has a marshaller.
   */
  interface FeatureDetailFeatureDetail {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * marshaller and invoke share this order: 0 is __typename, 1 is id as the custom ID scalar,
     * and 2 is doc as an optional object.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * GraphQL text for this fragment, listing the same fields the classes read. trimMargin strips
     * each line's leading spaces up to and including the bar. The nine spreads, such as
     * ...FeaturePriority, refer to fragments by name, so under GraphQL rules any document that
     * sends this text must also include those definitions.
     */
    val FRAGMENT_DEFINITION: String = """fragment ListFeatureItem on ListFeatureItem {
      |  __typename
      |  id
      |  doc {
      |    __typename
      |    id
      |    title
      |    feature_type
      |    featureDetail {
      |      __typename
      |      ... on FeaturePriority {
      |        ...FeaturePriority
      |      }
      |      ... on FeatureSeries {
      |        ...FeatureSeries
      |      }
      |      ... on FeatureSpecial {
      |        ...FeatureSpecial
      |      }
      |      ... on FeatureVideo {
      |        ...FeatureVideo
      |      }
      |      ... on FeatureMovie {
      |        ...FeatureMovie
      |      }
      |      ... on FeatureEpisode {
      |        ...FeatureEpisode
      |      }
      |      ... on FeatureMVPDMessaging {
      |        ...FeatureMVPDMessaging
      |      }
      |      ... on FeatureHubPriority {
      |        ...FeatureHubPriority
      |      }
      |      ... on FeatureHubPriorityTile {
      |        ...FeatureHubPriorityTile
      |      }
      |    }
      |  }
      |}""".trimMargin()

    /**
     * Parsing entry point. It reads the root fields in array order and passes doc to Doc, which
     * recurses into FeatureDetail and the As- wrappers.
     */
    operator fun invoke(reader: ResponseReader): ListFeatureItem {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // id arrives through the custom-type path with String as its Kotlin type, and !! makes a
      // missing id throw NullPointerException.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // A null doc in the response yields null here, and Doc is never constructed for it.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[2], { Doc(it) })
      return ListFeatureItem(
        __typename = __typename,
        id = id,
        doc = doc
      )
    }

    fun Mapper() = ResponseFieldMapper<ListFeatureItem> { invoke(it) }
  }

  /**
   * The doc object, a Feature with required __typename and id and optional title, feature_type and
   * featureDetail.
   */
  data class Doc(
    val __typename: String = "Feature",
    val id: String,
    val title: String?,
    val feature_type: FeatureType?,
    val featureDetail: FeatureDetail?
  ) {
    /**
     * Writes the five fields in RESPONSE_FIELDS order, mirroring invoke below.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Doc.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Doc.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Doc.title)
      // The enum goes out as its rawValue string, or null when feature_type is null. The read side
      // turns that string back through FeatureType.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[3], feature_type?.rawValue)
      // featureDetail's marshaller writes __typename and then every As- slot, with null for the
      // empty ones.
      writer.writeObject(RESPONSE_FIELDS[4], featureDetail?.marshaller())
    }

    companion object {
      /**
       * Index 3 is declared with forEnum but read with readString, so the enum crosses the reader
       * and writer as a plain string.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forEnum("feature_type", "feature_type", null, true, null),
        ResponseField.forObject("featureDetail", "featureDetail", null, true, null)
      )

      /**
       * Parses the doc sub-reader. Only __typename and id are required, and a missing value for
       * either throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[2])
        // A null string stays null. A present string goes through FeatureType.safeValueOf, and
        // FeatureType decides how it maps.
        val feature_type = reader.readString(RESPONSE_FIELDS[3])?.let { FeatureType.safeValueOf(it) }
        // A null featureDetail leaves the field null without running the FeatureDetail parse.
        val featureDetail = reader.readObject<FeatureDetail>(RESPONSE_FIELDS[4], { FeatureDetail(it) })
        return Doc(
          __typename = __typename,
          id = id,
          title = title,
          feature_type = feature_type,
          featureDetail = featureDetail
        )
      }

      /**
       * Mapper form of invoke, for Apollo code that expects a ResponseFieldMapper.
       */
      fun Mapper() = ResponseFieldMapper<Doc> { invoke(it) }
    }
  }
}
