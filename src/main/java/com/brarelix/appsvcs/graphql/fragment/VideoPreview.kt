/*
 * Turns a GraphQL video preview response into VideoPreview objects through Apollo's ResponseReader
 * interface. Each type's companion invoke builds an instance. Each Mapper object wraps that invoke
 * so the type can be passed where Apollo expects a ResponseFieldMapper. The companion reader
 * objects are function values shaped like the callbacks that Apollo's list and object reads take:
 * two return a string per list element, and the rest delegate to a nested type's invoke. None of
 * the invoke methods reads from its reader; each returns a new instance without fields, and no
 * state is shared between calls.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * VideoPreview has no properties, so every instance is interchangeable and callers learn only its
 * type.
 */
class VideoPreview {
  companion object {
    /**
     * The reader argument is accepted only to fit the signature that Mapper needs; no field is
     * read from it.
     */
    operator fun invoke(reader: ResponseReader): VideoPreview {
      return VideoPreview()
    }

    /**
     * map forwards straight to invoke, so parsing through Apollo and calling invoke directly give
     * the same empty result.
     */
    object Mapper : ResponseFieldMapper<VideoPreview> {
      override fun map(responseReader: ResponseReader): VideoPreview =
          VideoPreview.invoke(responseReader)
    }

    /**
     * Called once per list element; for example, a list of three genres gives three calls, each
     * returning that element's string.
     */
    object GenresReader : (ResponseReader.ListItemReader) -> String? {
      override fun invoke(reader: ResponseReader.ListItemReader): String? =
          reader.readString()
    }

    /**
     * Handles elements the same way as GenresReader, but is a separate object, so changing one
     * leaves the other as it is.
     */
    object PplIdReader : (ResponseReader.ListItemReader) -> String? {
      override fun invoke(reader: ResponseReader.ListItemReader): String? =
          reader.readString()
    }

    /**
     * Declared with a nullable result, yet it always returns a new Special and never null; the
     * readers below behave the same way.
     */
    object SpecialReader : (ResponseReader) -> Special? {
      override fun invoke(reader: ResponseReader): Special? = Special.invoke(reader)
    }

    object DisplayMetadataReader : (ResponseReader) -> DisplayMetadata? {
      override fun invoke(reader: ResponseReader): DisplayMetadata? =
          DisplayMetadata.invoke(reader)
    }

    /**
     * Leads to Episode, whose own readers produce DisplayMetadata1 and Images3 rather than
     * DisplayMetadata and Images.
     */
    object EpisodeReader : (ResponseReader) -> Episode? {
      override fun invoke(reader: ResponseReader): Episode? = Episode.invoke(reader)
    }

    object SeriesReader : (ResponseReader) -> Series? {
      override fun invoke(reader: ResponseReader): Series? = Series.invoke(reader)
    }

    object MovieReader : (ResponseReader) -> Movie? {
      override fun invoke(reader: ResponseReader): Movie? = Movie.invoke(reader)
    }

    /**
     * Resolves to Images, not to Images1, Images2 or Images3.
     */
    object ImagesReader : (ResponseReader) -> Images? {
      override fun invoke(reader: ResponseReader): Images? = Images.invoke(reader)
    }

    object ProgressReader : (ResponseReader) -> Progress? {
      override fun invoke(reader: ResponseReader): Progress? = Progress.invoke(reader)
    }
  }

  /**
   * Special, Series, Movie, Progress and SponsorLogo each expose only an invoke that returns an
   * empty instance, with no Mapper of their own.
   */
  class Special {
    companion object {
      operator fun invoke(reader: ResponseReader): Special {
        return Special()
      }
    }
  }

  class Series {
    companion object {
      operator fun invoke(reader: ResponseReader): Series {
        return Series()
      }
    }
  }

  class Movie {
    companion object {
      operator fun invoke(reader: ResponseReader): Movie {
        return Movie()
      }
    }
  }

  class Progress {
    companion object {
      operator fun invoke(reader: ResponseReader): Progress {
        return Progress()
      }
    }
  }

  class SponsorLogo {
    companion object {
      operator fun invoke(reader: ResponseReader): SponsorLogo {
        return SponsorLogo()
      }
    }
  }

  /**
   * Images nests a Fragments type whose companion supplies ImagesPreview through
   * ImagesPreviewReader; Images1 and Images2 repeat this layout with their own Fragments classes.
   */
  class Images {
    companion object {
      operator fun invoke(reader: ResponseReader): Images {
        return Images()
      }

      object Mapper : ResponseFieldMapper<Images> {
        override fun map(responseReader: ResponseReader): Images =
            Images.invoke(responseReader)
      }
    }

    class Fragments {
      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments()
        }

        object Mapper : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments =
              Fragments.invoke(responseReader)
        }

        /**
         * Passes the same reader on to ImagesPreview.invoke unchanged and returns its result.
         */
        object ImagesPreviewReader : (ResponseReader) -> ImagesPreview? {
          override fun invoke(reader: ResponseReader): ImagesPreview? =
              ImagesPreview.invoke(reader)
        }
      }
    }
  }

  class DisplayMetadata {
    companion object {
      operator fun invoke(reader: ResponseReader): DisplayMetadata {
        return DisplayMetadata()
      }

      object Mapper : ResponseFieldMapper<DisplayMetadata> {
        override fun map(responseReader: ResponseReader): DisplayMetadata =
            DisplayMetadata.invoke(responseReader)
      }
    }
  }

  /**
   * A type distinct from DisplayMetadata, reached through Episode.DisplayMetadataReader, so the
   * two can change independently.
   */
  class DisplayMetadata1 {
    companion object {
      operator fun invoke(reader: ResponseReader): DisplayMetadata1 {
        return DisplayMetadata1()
      }

      object Mapper : ResponseFieldMapper<DisplayMetadata1> {
        override fun map(responseReader: ResponseReader): DisplayMetadata1 =
            DisplayMetadata1.invoke(responseReader)
      }
    }
  }

  class Images1 {
    companion object {
      operator fun invoke(reader: ResponseReader): Images1 {
        return Images1()
      }

      object Mapper : ResponseFieldMapper<Images1> {
        override fun map(responseReader: ResponseReader): Images1 =
            Images1.invoke(responseReader)
      }
    }

    class Fragments {
      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments()
        }

        object Mapper : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments =
              Fragments.invoke(responseReader)
        }

        /**
         * This is the Images1 copy of ImagesPreviewReader, so edits to one Fragments class do not
         * carry over to the others.
         */
        object ImagesPreviewReader : (ResponseReader) -> ImagesPreview? {
          override fun invoke(reader: ResponseReader): ImagesPreview? =
              ImagesPreview.invoke(reader)
        }
      }
    }
  }

  class Episode {
    companion object {
      operator fun invoke(reader: ResponseReader): Episode {
        return Episode()
      }

      object Mapper : ResponseFieldMapper<Episode> {
        override fun map(responseReader: ResponseReader): Episode =
            Episode.invoke(responseReader)
      }

      /**
       * Inside Episode's companion, an unqualified DisplayMetadataReader resolves to this nearer
       * object rather than to the outer one, so it yields DisplayMetadata1.
       */
      object DisplayMetadataReader : (ResponseReader) -> DisplayMetadata1? {
        override fun invoke(reader: ResponseReader): DisplayMetadata1? =
            DisplayMetadata1.invoke(reader)
      }

      object ImagesReader : (ResponseReader) -> Images3? {
        override fun invoke(reader: ResponseReader): Images3? = Images3.invoke(reader)
      }

      /**
       * Among the readers here, only Episode's leads to SponsorLogo.
       */
      object SponsorLogoReader : (ResponseReader) -> SponsorLogo? {
        override fun invoke(reader: ResponseReader): SponsorLogo? = SponsorLogo.invoke(reader)
      }
    }
  }

  class Images2 {
    companion object {
      operator fun invoke(reader: ResponseReader): Images2 {
        return Images2()
      }

      object Mapper : ResponseFieldMapper<Images2> {
        override fun map(responseReader: ResponseReader): Images2 =
            Images2.invoke(responseReader)
      }
    }

    class Fragments {
      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments()
        }

        object Mapper : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments =
              Fragments.invoke(responseReader)
        }

        object ImagesPreviewReader : (ResponseReader) -> ImagesPreview? {
          override fun invoke(reader: ResponseReader): ImagesPreview? =
              ImagesPreview.invoke(reader)
        }
      }
    }
  }

  /**
   * Unlike Images, Images1 and Images2, Images3 has no nested Fragments type, so an Episode's
   * images carry no ImagesPreview link.
   */
  class Images3 {
    companion object {
      operator fun invoke(reader: ResponseReader): Images3 {
        return Images3()
      }

      object Mapper : ResponseFieldMapper<Images3> {
        override fun map(responseReader: ResponseReader): Images3 =
            Images3.invoke(responseReader)
      }
    }
  }
}
