/*
 * Converts ListScreenItem to and from a JSON object whose keys partly differ from the property
 * names: "listId" maps to id and "display_title" to displayTitle, while "slug", "items",
 * "subtitle" and "sponsorLogo" keep their names. Only id is required. fromJson collects all six
 * values in local variables, then throws if listId was never seen. toJson writes the six keys in
 * the order of options.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ListScreenItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListScreenItem>() {

    /**
     * selectName returns indices 0 to 5 in this order and the when branches in fromJson depend on
     * them, so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("listId", "display_title", "slug", "items", "subtitle", "sponsorLogo")

    /**
     * A non-null adapter reserved for the required id; the other string fields share
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "displayTitle")
    /**
     * Types.newParameterizedType builds the runtime type List<PlaylistItem>, so Moshi picks a
     * collection adapter whose elements go through the PlaylistItem adapter. The nullable markers
     * exist only in the Kotlin declaration.
     */
    private val nullableListOfNullablePlaylistItemAdapter:
            JsonAdapter<List<PlaylistItem?>?> =
        moshi.adapter<List<PlaylistItem?>?>(
            Types.newParameterizedType(
                List::class.java,
                PlaylistItem::class.java
            ),
            emptySet(),
            "items"
        )

    private val nullableSponsorLogoAdapter: JsonAdapter<SponsorLogo?> =
        moshi.adapter<SponsorLogo?>(SponsorLogo::class.java, emptySet(), "sponsorLogo")

    override fun fromJson(reader: JsonReader): ListScreenItem {
        reader.beginObject()

        var id: String? = null
        var displayTitle: String? = null
        var slug: String? = null
        var items: List<PlaylistItem?>? = null
        var subtitle: String? = null
        var sponsorLogo: SponsorLogo? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A listId that is present but decodes to null fails at once with the exception
                // from Util.unexpectedNull, which is given both the property name id and the JSON
                // name listId.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "listId", reader)

                1 -> displayTitle = nullableStringAdapter.fromJson(reader)

                2 -> slug = nullableStringAdapter.fromJson(reader)

                3 -> items =
                        nullableListOfNullablePlaylistItemAdapter.fromJson(reader)

                4 -> subtitle = nullableStringAdapter.fromJson(reader)

                5 -> sponsorLogo = nullableSponsorLogoAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ListScreenItem(
            id = id ?: throw Util.missingProperty("id", "listId",
                reader),
            displayTitle = displayTitle,
            slug = slug,
            items = items,
            subtitle = subtitle,
            sponsorLogo = sponsorLogo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        item: ListScreenItem?
    ) {
        if (item == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        // The property id is written under "listId", matching the name fromJson accepts, so output
        // can be read back by this adapter.
        writer.name("listId")
        stringAdapter.toJson(writer, item.id)

        writer.name("display_title")
        nullableStringAdapter.toJson(writer, item.displayTitle)

        writer.name("slug")
        nullableStringAdapter.toJson(writer, item.slug)

        writer.name("items")
        nullableListOfNullablePlaylistItemAdapter.toJson(writer, item.items)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, item.subtitle)

        writer.name("sponsorLogo")
        nullableSponsorLogoAdapter.toJson(writer, item.sponsorLogo)

        writer.endObject()
    }

    override fun toString(): String {
        // 36 = 21 for "GeneratedJsonAdapter(" + 14 for "ListScreenItem" + 1 for ')'.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(")
            .append("ListScreenItem")
            .append(')')
        return sb.toString()
    }
}
