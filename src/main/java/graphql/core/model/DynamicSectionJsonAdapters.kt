/*
 * One abstract adapter holds the read and write logic for every dynamic section. Each subclass
 * takes only a Moshi instance and passes the item class, a display name, the section's constructor
 * as build and a getter as itemsOf.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes a dynamic section as an object with one optional "items" key, a list of
 * [itemType]. Unknown keys are skipped.
 */
abstract class DynamicSectionItemsJsonAdapter<S : ScreenItem, I>(
    moshi: Moshi,
    itemType: Class<I>,
    private val name: String,
    private val build: (List<I?>?) -> S,
    private val itemsOf: (S) -> List<I?>?,
) : JsonAdapter<S>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The item type is erased at runtime, so Types.newParameterizedType wraps the passed Class
     * into a type such as List<Topic>. Moshi then hands each element to the Topic adapter.
     */
    private val itemsAdapter: JsonAdapter<List<I?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, itemType), emptySet(), "items")

    override fun fromJson(reader: JsonReader): S {
        var items: List<I?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "items" is the only option, at index 0. A repeated key replaces the earlier
                // list, and a missing key leaves items null for build.
                0 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // build is the section's constructor reference, e.g. ::DynamicSectionAllTopics, wrapping
        // the parsed list or null.
        return build(items)
    }

    override fun toJson(writer: JsonWriter, value_: S?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        // itemsOf is the one hook that knows the concrete field; a null list is still written
        // under the "items" name.
        itemsAdapter.toJson(writer, itemsOf(value_))
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter($name)"
}

/**
 * { it.items } fits every subclass because each section class names its list items.
 */
class DynamicSectionAllTopicsJsonAdapter(moshi: Moshi) : DynamicSectionItemsJsonAdapter<DynamicSectionAllTopics, Topic>(
    moshi, Topic::class.java, "DynamicSectionAllTopics", ::DynamicSectionAllTopics, { it.items },
)

/**
 * Entries are read through Moshi's adapter for Program, the base class that Episode also extends;
 * this adapter does not tell series and specials apart itself.
 */
class DynamicSectionAllSeriesAndSpecialsJsonAdapter(moshi: Moshi) :
    DynamicSectionItemsJsonAdapter<DynamicSectionAllSeriesAndSpecials, Program>(
        moshi, Program::class.java, "DynamicSectionAllSeriesAndSpecials", ::DynamicSectionAllSeriesAndSpecials, { it.items },
    )

class DynamicSectionAllSeriesJsonAdapter(moshi: Moshi) : DynamicSectionItemsJsonAdapter<DynamicSectionAllSeries, Series>(
    moshi, Series::class.java, "DynamicSectionAllSeries", ::DynamicSectionAllSeries, { it.items },
)

class DynamicSectionAllShowsFilteredByGenreJsonAdapter(moshi: Moshi) :
    DynamicSectionItemsJsonAdapter<DynamicSectionAllShowsFilteredByGenre, Series>(
        moshi, Series::class.java, "DynamicSectionAllShowsFilteredByGenre", ::DynamicSectionAllShowsFilteredByGenre, { it.items },
    )

class DynamicSectionShowsSpecialsPreviewsJsonAdapter(moshi: Moshi) :
    DynamicSectionItemsJsonAdapter<DynamicSectionShowsSpecialsPreviews, Video>(
        moshi, Video::class.java, "DynamicSectionShowsSpecialsPreviews", ::DynamicSectionShowsSpecialsPreviews, { it.items },
    )

class DynamicSectionAllMoviesJsonAdapter(moshi: Moshi) : DynamicSectionItemsJsonAdapter<DynamicSectionAllMovies, Program>(
    moshi, Program::class.java, "DynamicSectionAllMovies", ::DynamicSectionAllMovies, { it.items },
)

class DynamicSectionAllMoviesFilteredByGenreJsonAdapter(moshi: Moshi) :
    DynamicSectionItemsJsonAdapter<DynamicSectionAllMoviesFilteredByGenre, Program>(
        moshi, Program::class.java, "DynamicSectionAllMoviesFilteredByGenre", ::DynamicSectionAllMoviesFilteredByGenre, { it.items },
    )

/**
 * The display name given here is "DynamicSectionAllMoviesFilteredByNetwork", not the model's class
 * name. Only toString shows it; the JSON key stays "items".
 */
class AllMoviesFilteredByNetworkItemJsonAdapter(moshi: Moshi) :
    DynamicSectionItemsJsonAdapter<AllMoviesFilteredByNetworkItem, Program>(
        moshi, Program::class.java, "DynamicSectionAllMoviesFilteredByNetwork", ::AllMoviesFilteredByNetworkItem, { it.items },
    )

/**
 * Movie previews are read as Video items, like the shows-and-specials previews, while the full
 * movie lists use Program.
 */
class DynamicSectionMoviePreviewsJsonAdapter(moshi: Moshi) :
    DynamicSectionItemsJsonAdapter<DynamicSectionMoviePreviews, Video>(
        moshi, Video::class.java, "DynamicSectionMoviePreviews", ::DynamicSectionMoviePreviews, { it.items },
    )
