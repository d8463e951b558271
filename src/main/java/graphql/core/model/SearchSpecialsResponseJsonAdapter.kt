/*
 * Reads and writes the envelope of a specials search, recognising only the "data" key and passing
 * its value to the adapter Moshi returns for SearchSpecials. Everything else at the top level is
 * skipped, and a missing "data" gives a response with null data.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SearchSpecialsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchSpecialsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The type looked up is SearchSpecials, so the nested object is handled by whatever adapter
   * Moshi has registered for that class.
   */
  private val nullableSearchSpecialsAdapter: JsonAdapter<SearchSpecials?> =
      moshi.adapter(SearchSpecials::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SearchSpecialsResponse {
    var data: SearchSpecials? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only selectName index 0 exists because the options list has one name.
        0 -> data = nullableSearchSpecialsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchSpecialsResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchSpecialsResponse?) {
    // Throwing here keeps a null top-level value from producing a half-written object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableSearchSpecialsAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "SearchSpecialsResponse" + 1.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("SearchSpecialsResponse").append(')')
  }
}
