/*
 * Converts JSON objects holding a "searchSpecials" array into SearchSpecials values and back,
 * using a list adapter for Special elements resolved from the Moshi instance. The field is read
 * into a local while the keys are scanned and passed to the constructor once endObject has matched
 * the opening brace; toJson writes only that key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SearchSpecialsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSpecials>() {
  private val options: JsonReader.Options = JsonReader.Options.of("searchSpecials")

  /**
   * Built once per adapter, so every fromJson and toJson call reuses the same list adapter for
   * Special elements.
   */
  private val nullableListOfNullableSpecialAdapter: JsonAdapter<List<Special?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Special::class.java),
      emptySet(), "searchSpecials")

  override fun fromJson(reader: JsonReader): SearchSpecials {
    var searchSpecials: List<Special?>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Any value under "searchSpecials", including an empty array, is taken exactly as the list
      // adapter returns it.
      when (reader.selectName(options)) {
        0 -> searchSpecials = nullableListOfNullableSpecialAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must come after the loop has drained every key, since it expects the closing brace
    // as the next token.
    reader.endObject()
    return SearchSpecials(
        searchSpecials = searchSpecials
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchSpecials?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchSpecials")
    nullableListOfNullableSpecialAdapter.toJson(writer, value_.searchSpecials)
    writer.endObject()
  }

  /**
   * 36 is the label's length: 21, plus 14 for "SearchSpecials", plus 1.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SearchSpecials").append(')')
  }
}
