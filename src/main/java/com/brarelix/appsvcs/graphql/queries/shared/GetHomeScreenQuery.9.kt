package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {
  public companion object {
    public val QUERY_DOCUMENT: String = kotlin.String()

    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() : String = "GetHomeScreen"
    }

  }

  /**
   * Common type for the Movie and Series variants, so callers can re-serialize either through
   * marshaller().
   */
  public interface ItemProgram  {
    public fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Common type for screen-item variants; AsLocations is the one implemented here.
   */
  public interface ScreenItemScreenItem  {
    public fun marshaller(): ResponseFieldMarshaller
  }

  public data class AsLocations(
    public val __typename: String = "Locations",
    public val locationId: String,
    public val `title`: String?,
    public val slug: String?,
    public val location: Location?
  ) : ScreenItemScreenItem {
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.locationId)
        writer.writeString(RESPONSE_FIELDS[2], this.`title`)
        writer.writeString(RESPONSE_FIELDS[3], this.slug)
        writer.writeObject(RESPONSE_FIELDS[4], this.location?.marshaller())
      }
    }

    public companion object {
      /**
       * invoke and marshaller index this array by position, so its order must match theirs.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("locationId", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forObject("location", "location", null, true, null)
      )

      public operator fun
          invoke(reader: ResponseReader): AsLocations = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both non-null fields use !!, so a response missing __typename or id throws here instead
        // of building a partial object.
        val locationId = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val `title` = readString(RESPONSE_FIELDS[2])
        val slug = readString(RESPONSE_FIELDS[3])
        // A null location yields null without calling the lambda; the marshaller mirrors this by
        // writing a null object.
        val location = readObject<Location>(RESPONSE_FIELDS[4]) { reader ->
          Location.invoke(reader)
        }

        AsLocations(
          __typename = __typename,
          locationId = locationId,
          `title` = `title`,
          slug = slug,
          location = location
        )
      }

      /**
       * Wraps invoke for APIs that take a ResponseFieldMapper.
       */
      public fun Mapper(): ResponseFieldMapper<AsLocations> = ResponseFieldMapper { reader ->
        AsLocations.invoke(reader)
      }
    }
  }

  /**
   * The __typename default only applies when building by hand; parsed values come from the
   * response.
   */
  public data class AsMovie(
    public val __typename: String = "Movie",
    public val fragments: Fragments
  ) : ItemProgram {
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The fragment writes its fields into this same writer, beside __typename, not under a
        // nested key.
        fragments.marshaller().marshal(writer)
      }
    }

    public data class Fragments(
      public val moviePreview: MoviePreview
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer -> writer.writeFragment(moviePreview.marshaller()) }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Reads MoviePreview from the current object; a null result makes the !! below throw.
          val moviePreview = readFragment<MoviePreview>(RESPONSE_FIELDS[0]) { reader ->
            MoviePreview.invoke(reader)
          }

          Fragments(
            moviePreview = moviePreview!!
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    public companion object {
      /**
       * Only index 0 is read or written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): AsMovie = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragment fields sit at the same level as __typename, so the same reader is passed on
        // rather than a nested object being read.
        val fragments = Fragments.invoke(reader)

        AsMovie(
          __typename = __typename,
          fragments = fragments
        )
      }

      public fun Mapper(): ResponseFieldMapper<AsMovie> = ResponseFieldMapper { reader ->
        AsMovie.invoke(reader)
      }
    }
  }

  public data class AsSeries(
    public val __typename: String = "Series",
    public val fragments: Fragments
  ) : ItemProgram {
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    public data class Fragments(
      public val seriesPreview: SeriesPreview
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer -> writer.writeFragment(seriesPreview.marshaller())
            }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Reads SeriesPreview from the current object; a null result makes the !! below throw.
          val seriesPreview = readFragment<SeriesPreview>(RESPONSE_FIELDS[0]) { reader ->
            SeriesPreview.invoke(reader)
          }

          Fragments(
            seriesPreview = seriesPreview!!
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    public companion object {
      /**
       * Only index 0 is read or written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): AsSeries = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        AsSeries(
          __typename = __typename,
          fragments = fragments
        )
      }

      public fun Mapper(): ResponseFieldMapper<AsSeries> = ResponseFieldMapper { reader ->
        AsSeries.invoke(reader)
      }
    }
  }

}
