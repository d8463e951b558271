/*
 * Converts Playlist to and from JSON, with "id" as the only required field; every other property
 * may be absent or null. The nested list of PlaylistItem and the SponsorLogo object go to adapters
 * obtained from Moshi. Values are gathered in locals until endObject, and only then is the
 * Playlist built.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util

public class PlaylistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Playlist>() {
  /**
   * The order fixes the index selectName returns for each branch. The JSON key "display_title"
   * feeds the displayTitle property, and toJson writes that same key back.
   */
  private val options: Options = Options.of("id", "title", "display_title", "programType",
      "programId", "items", "subtitle", "slug", "sponsorLogo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Used for the six optional strings; unlike stringAdapter, a null it returns is stored as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Both the list and each element may be null, so an input such as "items": [null, {...}] yields
   * a two-element list whose first entry is null.
   */
  private val nullableListOfNullablePlaylistItemAdapter:
      JsonAdapter<List<PlaylistItem?>?> =
      moshi.adapter(newParameterizedType(List::class.java, PlaylistItem::class.java), emptySet(),
      "items")

  private val nullableSponsorLogoAdapter: JsonAdapter<SponsorLogo?> =
      moshi.adapter(SponsorLogo::class.java, emptySet(), "sponsorLogo")

  public override fun fromJson(reader: JsonReader): Playlist {
    var id: String? = null
    var title: String? = null
    var displayTitle: String? = null
    var programType: String? = null
    var programId: String? = null
    var items: List<PlaylistItem?>? = null
    var subtitle: String? = null
    var slug: String? = null
    var sponsorLogo: SponsorLogo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Only id rejects a JSON null; for any other key a null value just leaves the property
          // null.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          displayTitle = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          programType = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          programId = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          // A repeated "items" key replaces the earlier list rather than merging with it.
          items = nullableListOfNullablePlaylistItemAdapter.fromJson(reader)
        }
        6 -> subtitle = nullableStringAdapter.fromJson(reader)
        7 -> slug = nullableStringAdapter.fromJson(reader)
        8 -> sponsorLogo = nullableSponsorLogoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "id" is found only here, after the whole object has been consumed, so a body
    // without it is read fully before the call fails.
    return Playlist(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        displayTitle = displayTitle,
        programType = programType,
        programId = programId,
        items = items,
        subtitle = subtitle,
        slug = slug,
        sponsorLogo = sponsorLogo
    )
  }

  public override fun toJson(writer: JsonWriter, value: Playlist?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("display_title")
    nullableStringAdapter.toJson(writer, value.displayTitle)
    writer.name("programType")
    nullableStringAdapter.toJson(writer, value.programType)
    writer.name("programId")
    nullableStringAdapter.toJson(writer, value.programId)
    writer.name("items")
    nullableListOfNullablePlaylistItemAdapter.toJson(writer, value.items)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("sponsorLogo")
    nullableSponsorLogoAdapter.toJson(writer, value.sponsorLogo)
    writer.endObject()
  }

  /**
   * 30 is the exact length of the result: 21 prefix characters, 8 for the name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Playlist").append(')') }
}
