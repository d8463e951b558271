/*
 * Converts a GraphQL "Special" result between a raw response and typed Kotlin objects, in both
 * directions, for the selection written in FRAGMENT_DEFINITION. Reading starts in the companion
 * invoke, which pulls each field from a ResponseReader using the descriptors in RESPONSE_FIELDS
 * and hands nested objects to the invoke of Images, PrimaryVideo, PreviewVideo, SpecialExtras and
 * DisplayMetadata. Writing runs the other way: each marshaller emits the same descriptors at the
 * same array indices and recurses into the nested marshallers. Nested types that carry spread
 * fragments keep them in an inner Fragments class, which reads and writes the fragment's fields at
 * the level of the enclosing object.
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
 * Immutable snapshot of one Special. __typename defaults to "Special" for instances built in code,
 * while invoke fills it from the response. Only __typename and id are non-null, because only their
 * descriptors are declared non-nullable.
 */
data class SpecialPreview(
  public val __typename: String = "Special",
  public val id: String,
  public val title: String?,
  public val description: String?,
  public val shortDescription: String?,
  public val longDescription: String?,
  public val genres: List<String?>?,
  public val slug: String?,
  public val analyticsTitle: String?,
  public val programType: ProgramType?,
  public val images: Images?,
  public val primaryVideo: PrimaryVideo?,
  public val previewVideo: PreviewVideo?,
  public val specialExtras: SpecialExtras?,
  public val displayMetadata: DisplayMetadata?
) : GraphqlFragment {
  /**
   * Writes fields in the same order and index positions that invoke reads them. Adding or
   * reordering an entry in RESPONSE_FIELDS therefore means changing both this block and invoke so
   * the indices stay aligned. A null nested object is passed as a null marshaller.
   */
  public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], __typename)
    // The array element type is ResponseField, so the cast to CustomTypeField is needed to reach
    // writeCustom. The cast holds because index 1 was built with forCustomType and CustomType.ID.
    it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    it.writeString(RESPONSE_FIELDS[2], title)
    it.writeString(RESPONSE_FIELDS[3], description)
    it.writeString(RESPONSE_FIELDS[4], shortDescription)
    it.writeString(RESPONSE_FIELDS[5], longDescription)
    // The list itself may be null. Its items are nullable strings, and each one is handed to
    // writeString as is, nulls included.
    it.writeList(RESPONSE_FIELDS[6], genres) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
    it.writeString(RESPONSE_FIELDS[7], slug)
    it.writeString(RESPONSE_FIELDS[8], analyticsTitle)
    // The enum goes back out as its rawValue string, the counterpart of the safeValueOf conversion
    // applied when reading.
    it.writeString(RESPONSE_FIELDS[9], programType?.rawValue)
    it.writeObject(RESPONSE_FIELDS[10], images?.marshaller())
    it.writeObject(RESPONSE_FIELDS[11], primaryVideo?.marshaller())
    it.writeObject(RESPONSE_FIELDS[12], previewVideo?.marshaller())
    it.writeObject(RESPONSE_FIELDS[13], specialExtras?.marshaller())
    it.writeObject(RESPONSE_FIELDS[14], displayMetadata?.marshaller())
  }

  /**
   * Wrapper for the images object. Apart from __typename it has no fields of its own, only the
   * ImagesPreview fragment held in Fragments.
   */
  public data class Images(
    public val __typename: String = "Images",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same object writer right after __typename
      // rather than under a separate key. This matches how Fragments(reader) reads them from the
      // same reader.
      fragments.marshaller().marshal(it)
    }

    public data class Fragments(
      public val imagesPreview: ImagesPreview
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(imagesPreview.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment is given the fragment descriptor and builds ImagesPreview from the current
         * reader. The result is forced non-null with !!, so a null result ends in a
         * NullPointerException rather than a Fragments with a missing preview.
         */
        public operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader ->
              ImagesPreview(reader)
            }!!
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is required, so a null read throws at the !!. The same reader is then passed to
       * Fragments, so the ImagesPreview fields come from this images object itself, not from a
       * child of it.
       */
      public operator fun invoke(reader: ResponseReader): Images {
        return Images(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
          fragments = Fragments(reader)
          )
      }

      public fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper { Images(it) }
    }
  }

  /**
   * Same shape as Images, but for the primaryVideo object, with ProgramVideoPreview as the spread
   * fragment and "Video" as the default __typename.
   */
  public data class PrimaryVideo(
    public val __typename: String = "Video",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    public data class Fragments(
      public val programVideoPreview: ProgramVideoPreview
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(programVideoPreview.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Same forced non-null read as in Images.Fragments: a null ProgramVideoPreview result
         * throws rather than leaving the field empty.
         */
        public operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            programVideoPreview = reader.readFragment<ProgramVideoPreview>(RESPONSE_FIELDS[0]) {
                reader ->
              ProgramVideoPreview(reader)
            }!!
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): PrimaryVideo {
        return PrimaryVideo(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
          fragments = Fragments(reader)
          )
      }

      public fun Mapper(): ResponseFieldMapper<PrimaryVideo> = ResponseFieldMapper { PrimaryVideo(it) }
    }
  }

  /**
   * Maps the previewVideo field. Its read and write paths match PrimaryVideo step for step, each
   * reading ProgramVideoPreview from its own object.
   */
  public data class PreviewVideo(
    public val __typename: String = "Video",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    public data class Fragments(
      public val programVideoPreview: ProgramVideoPreview
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(programVideoPreview.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            programVideoPreview = reader.readFragment<ProgramVideoPreview>(RESPONSE_FIELDS[0]) {
                reader ->
              ProgramVideoPreview(reader)
            }!!
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): PreviewVideo {
        return PreviewVideo(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
          fragments = Fragments(reader)
          )
      }

      public fun Mapper(): ResponseFieldMapper<PreviewVideo> = ResponseFieldMapper { PreviewVideo(it) }
    }
  }

  /**
   * Plain object with no fragments. __typename is required and tuneInInfo is optional, as set by
   * the nullable flag in each descriptor.
   */
  public data class SpecialExtras(
    public val __typename: String = "SpecialsMoviesExtras",
    public val tuneInInfo: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], tuneInInfo)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("tuneInInfo", "tuneInInfo", null, true, null)
      )

      /**
       * Example: a response object with __typename "SpecialsMoviesExtras" and no tuneInInfo yields
       * SpecialExtras(__typename = "SpecialsMoviesExtras", tuneInInfo = null). A missing
       * __typename throws at the !!.
       */
      public operator fun invoke(reader: ResponseReader): SpecialExtras {
        return SpecialExtras(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
          tuneInInfo = reader.readString(RESPONSE_FIELDS[1])
          )
      }

      public fun Mapper(): ResponseFieldMapper<SpecialExtras> = ResponseFieldMapper { SpecialExtras(it) }
    }
  }

  /**
   * videoCount is typed as a String, not a number, so any counting or numeric formatting is left
   * to callers.
   */
  public data class DisplayMetadata(
    public val __typename: String = "SpecialDisplayMetadata",
    public val videoCount: String?,
    public val callToAction: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], videoCount)
      it.writeString(RESPONSE_FIELDS[2], callToAction)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("videoCount", "videoCount", null, true, null),
        ResponseField.forString("callToAction", "callToAction", null, true, null)
      )

      /**
       * Fields are read by index 0, 1 and 2, the same order in which marshaller writes them.
       */
      public operator fun invoke(reader: ResponseReader): DisplayMetadata {
        return DisplayMetadata(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
          videoCount = reader.readString(RESPONSE_FIELDS[1]), 
          callToAction = reader.readString(RESPONSE_FIELDS[2])
          )
      }

      public fun Mapper(): ResponseFieldMapper<DisplayMetadata> = ResponseFieldMapper { DisplayMetadata(it) }
    }
  }

  public companion object {
    /**
     * Query text for this fragment. trimMargin removes each line's indentation up to and including
     * the "|" margin character, leaving plain GraphQL source. The ...ImagesPreview and
     * ...ProgramVideoPreview spreads only resolve when those fragment definitions are sent in the
     * same document. The selected fields must stay in step with RESPONSE_FIELDS.
     */
    public val FRAGMENT_DEFINITION: String = """fragment SpecialPreview on Special {
        |  __typename
        |  id
        |  title
        |  description
        |  shortDescription
        |  longDescription
        |  genres
        |  slug
        |  analyticsTitle
        |  programType
        |  images {
        |    __typename
        |    ...ImagesPreview
        |  }
        |  primaryVideo {
        |    __typename
        |    ...ProgramVideoPreview
        |  }
        |  previewVideo {
        |    __typename
        |    ...ProgramVideoPreview
        |  }
        |  specialExtras {
        |    __typename
        |    tuneInInfo
        |  }
        |  displayMetadata {
        |    __typename
        |    videoCount
        |    callToAction
        |  }
        |}""".trimMargin()

    /**
     * Descriptors indexed 0 to 14. The boolean argument marks whether a field may be null. It is
     * false only for __typename and id, the two fields that invoke forces with !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forString("longDescription", "longDescription", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null),
      ResponseField.forString("slug", "slug", null, true, null),
      ResponseField.forString("analyticsTitle", "analyticsTitle", null, true, null),
      ResponseField.forEnum("programType", "programType", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
      ResponseField.forObject("previewVideo", "previewVideo", null, true, null),
      ResponseField.forObject("specialExtras", "specialExtras", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null)
    )

    /**
     * Builds a SpecialPreview from one Special object in a response. id is read through the ID
     * custom type as a String. programType is read as a raw string and passed to
     * ProgramType.safeValueOf only when present, so a missing value stays null. Each nested object
     * is built by its own invoke only when readObject finds a value; otherwise the property is
     * null.
     */
    public operator fun invoke(reader: ResponseReader): SpecialPreview = SpecialPreview(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      title = reader.readString(RESPONSE_FIELDS[2]),
      description = reader.readString(RESPONSE_FIELDS[3]),
      shortDescription = reader.readString(RESPONSE_FIELDS[4]),
      longDescription = reader.readString(RESPONSE_FIELDS[5]),
      genres = reader.readList<String>(RESPONSE_FIELDS[6]) { it.readString() },
      slug = reader.readString(RESPONSE_FIELDS[7]),
      analyticsTitle = reader.readString(RESPONSE_FIELDS[8]),
      programType = reader.readString(RESPONSE_FIELDS[9])?.let{ ProgramType.safeValueOf(it) }, 
      images = reader.readObject<Images>(RESPONSE_FIELDS[10]) { reader ->
        Images(reader)
      }, 
      primaryVideo = reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[11]) { reader ->
        PrimaryVideo(reader)
      }, 
      previewVideo = reader.readObject<PreviewVideo>(RESPONSE_FIELDS[12]) { reader ->
        PreviewVideo(reader)
      }, 
      specialExtras = reader.readObject<SpecialExtras>(RESPONSE_FIELDS[13]) { reader ->
        SpecialExtras(reader)
      }, 
      displayMetadata = reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[14]) { reader ->
        DisplayMetadata(reader)
      }
    )

    /**
     * Adapter for Apollo APIs that take a ResponseFieldMapper. It calls invoke with the reader it
     * is given.
     */
    public fun Mapper(): ResponseFieldMapper<SpecialPreview> = ResponseFieldMapper { SpecialPreview(it) }
  }
}
