package graphql.core.model

import kotlin.collections.emptySet
import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

class AdIDsJsonAdapter(moshi: u) : f<AdIDs>() {
  /**
   * Branches 0 to 2 below rely on this order of names.
   */
  private val options: k.a = k.a.a("thirty", "sixty", "onetwenty")

  private val stringAdapter: f<String> = moshi.f(String::class.java, emptySet(), "thirty")

  override fun fromJson(reader: k): AdIDs {
    reader.m()
    var thirty: String? = null
    var sixty: String? = null
    var onetwenty: String? = null
    while (reader.hasNext()) {
      when (reader.F(options)) {
        // An explicit null for any field throws here, before the object is built.
        0 -> thirty = stringAdapter.fromJson(reader) ?: throw c.t("thirty", "thirty", reader)
        1 -> sixty = stringAdapter.fromJson(reader) ?: throw c.t("sixty", "sixty", reader)
        2 -> onetwenty = stringAdapter.fromJson(reader) ?:
            throw c.t("onetwenty", "onetwenty", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.K()
          reader.skipValue()
        }
      }
    }
    reader.r()
    // A field whose name never appeared throws here, so all three are required.
    return AdIDs(
        thirty = thirty ?: throw c.l("thirty", "thirty", reader),
        sixty = sixty ?: throw c.l("sixty", "sixty", reader),
        onetwenty = onetwenty ?: throw c.l("onetwenty", "onetwenty", reader)
    )
  }

  /**
   * A null value throws instead of writing anything.
   */
  override fun toJson(writer: r, value: AdIDs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.q()
    writer.B("thirty")
    stringAdapter.toJson(writer, value.thirty)
    writer.B("sixty")
    stringAdapter.toJson(writer, value.sixty)
    writer.B("onetwenty")
    stringAdapter.toJson(writer, value.onetwenty)
    writer.w()
  }

  /**
   * 27 is the exact length: 21 for "GeneratedJsonAdapter(", 5 for "AdIDs", 1 for ')'.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("AdIDs").append(')') }
}
