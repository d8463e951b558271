/*
 * Reads and writes PlaylistData through Moshi's streaming API. fromJson matches each key against a
 * five-name Options table, hands the value to the delegate adapter for that property and builds
 * PlaylistData once the object ends. Unknown keys are skipped and missing ones stay null. toJson
 * writes the five properties back under the same JSON keys, so a written object reads back the
 * same way.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PlaylistDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistData>() {
    /**
     * The JSON key display_title, not displayTitle, sits at index 1, so {"display_title":"News"}
     * ends up in displayTitle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("listId", "display_title", "slug", "items", "sponsorLogo")

    private val listIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "listId")
    private val displayTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayTitle")
    private val slugAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slug")
    /**
     * Items are read through Moshi's List adapter over PlaylistItem, so each element goes to
     * whatever adapter Moshi holds for PlaylistItem; the list may hold null elements.
     */
    private val itemsAdapter: JsonAdapter<List<PlaylistItem?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistItem::class.java), emptySet(), "items")
    private val sponsorLogoAdapter: JsonAdapter<SponsorLogo?> = moshi.adapter(SponsorLogo::class.java, emptySet(), "sponsorLogo")

    override fun fromJson(reader: JsonReader): PlaylistData {
        reader.beginObject()
        var listId: String? = null
        var displayTitle: String? = null
        var slug: String? = null
        var items: List<PlaylistItem?>? = null
        var sponsorLogo: SponsorLogo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> listId = listIdAdapter.fromJson(reader)
                1 -> displayTitle = displayTitleAdapter.fromJson(reader)
                2 -> slug = slugAdapter.fromJson(reader)
                // A repeated items key replaces the earlier list rather than appending to it.
                3 -> items = itemsAdapter.fromJson(reader)
                4 -> sponsorLogo = sponsorLogoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PlaylistData(listId = listId, displayTitle = displayTitle, slug = slug, items = items, sponsorLogo = sponsorLogo)
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("listId")
        listIdAdapter.toJson(writer, value_.listId)
        // The snake_case key is written here to mirror the read side.
        writer.name("display_title")
        displayTitleAdapter.toJson(writer, value_.displayTitle)
        writer.name("slug")
        slugAdapter.toJson(writer, value_.slug)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("sponsorLogo")
        sponsorLogoAdapter.toJson(writer, value_.sponsorLogo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlaylistData)"
}
