package graphql.core.model

import kotlin.collections.emptySet
import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

class AdobePassJsonAdapter(moshi: u) : f<AdobePass>() {
  /**
   * Indices 0 to 3 in fromJson follow this order, which puts the Boolean field at index 3.
   */
  private val options: k.a = k.a.a("softwareStatement", "cmUrl", "applicationId",
      "concurrencyMonitoringEnabled")

  private val stringAdapter: f<String> = moshi.f(String::class.java, emptySet(),
      "softwareStatement")

  /**
   * The Boolean field has its own adapter; a null there throws just like a null string.
   */
  private val booleanAdapter: f<Boolean> = moshi.f(Boolean::class.java, emptySet(),
      "concurrencyMonitoringEnabled")

  override fun fromJson(reader: k): AdobePass {
    reader.m()
    var softwareStatement: String? = null
    var cmUrl: String? = null
    var applicationId: String? = null
    // All four start null so an absent name stays distinguishable from a value that was read,
    // including false.
    var concurrencyMonitoringEnabled: Boolean? = null
    while (reader.hasNext()) {
      when (reader.F(options)) {
        0 -> softwareStatement = stringAdapter.fromJson(reader) ?:
            throw c.t("softwareStatement", "softwareStatement", reader)
        1 -> cmUrl = stringAdapter.fromJson(reader) ?: throw c.t("cmUrl", "cmUrl", reader)
        2 -> applicationId = stringAdapter.fromJson(reader) ?:
            throw c.t("applicationId", "applicationId", reader)
        // A JSON null for the flag throws rather than defaulting to false.
        3 -> concurrencyMonitoringEnabled = booleanAdapter.fromJson(reader) ?:
            throw c.t("concurrencyMonitoringEnabled", "concurrencyMonitoringEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.K()
          reader.skipValue()
        }
      }
    }
    reader.r()
    // Every field is required, so any name absent from the input throws here; unknown names never
    // do.
    return AdobePass(
        softwareStatement = softwareStatement ?: throw
            c.l("softwareStatement", "softwareStatement", reader),
        cmUrl = cmUrl ?: throw c.l("cmUrl", "cmUrl", reader),
        applicationId = applicationId ?: throw c.l("applicationId", "applicationId", reader),
        concurrencyMonitoringEnabled = concurrencyMonitoringEnabled ?: throw
            c.l("concurrencyMonitoringEnabled", "concurrencyMonitoringEnabled", reader)
    )
  }

  /**
   * A null value throws; otherwise all four fields go to their adapters in declaration order.
   */
  override fun toJson(writer: r, value: AdobePass?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.q()
    writer.B("softwareStatement")
    stringAdapter.toJson(writer, value.softwareStatement)
    writer.B("cmUrl")
    stringAdapter.toJson(writer, value.cmUrl)
    writer.B("applicationId")
    stringAdapter.toJson(writer, value.applicationId)
    writer.B("concurrencyMonitoringEnabled")
    booleanAdapter.toJson(writer, value.concurrencyMonitoringEnabled)
    writer.w()
  }

  /**
   * 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "AdobePass", 1 for ')'.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AdobePass").append(')') }
}
