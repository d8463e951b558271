package graphql.core.model

import kotlin.collections.emptySet
import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class AccessibilityJsonAdapter(moshi: u) : f<Accessibility>() {
  /**
   * Branches 0 to 2 in fromJson assume this order of names, so reorder both together.
   */
  private val options: k.a = k.a.a("title", "link_prefix", "link_bold")

  /**
   * All three fields share one adapter typed String?, matching the nullable properties.
   */
  private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, emptySet(), "title")

  override fun fromJson(reader: k): Accessibility {
    reader.m()
    var title: String? = null
    var linkPrefix: String? = null
    var linkBold: String? = null
    // A name that never appears leaves its field null; no field is required.
    while (reader.hasNext()) {
      when (reader.F(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> linkPrefix = nullableStringAdapter.fromJson(reader)
        2 -> linkBold = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.K()
          reader.skipValue()
        }
      }
    }
    reader.r()
    return Accessibility(
        title = title,
        linkPrefix = linkPrefix,
        linkBold = linkBold
    )
  }

  /**
   * A null value throws; toJson is still called for every field, null ones included.
   */
  override fun toJson(writer: r, value: Accessibility?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.q()
    writer.B("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.B("link_prefix")
    nullableStringAdapter.toJson(writer, value.linkPrefix)
    writer.B("link_bold")
    nullableStringAdapter.toJson(writer, value.linkBold)
    writer.w()
  }

  /**
   * Capacity 35 is the exact length: 21 for "GeneratedJsonAdapter(", 13 for "Accessibility", 1 for
   * ')'.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Accessibility").append(')') }
}
