/*
 * Converts a Vendor to and from a JSON object with eighteen named properties, handing each
 * property's value to an adapter that the Moshi instance supplies once, at construction. fromJson
 * takes names in any order, matches each against the options table by index and holds values in
 * locals. It builds Vendor only after the closing brace, so required properties can be checked
 * there. toJson writes all eighteen names in the same fixed order as the options table.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VendorJsonAdapter(moshi: Moshi) : JsonAdapter<Vendor>() {
  /**
   * Each name's position here is the branch number in fromJson's when, so iterable is 0 and
   * sourcepoint is 17. Reordering or inserting a name without renumbering those branches would
   * store values in the wrong fields. Matching is exact and case-sensitive.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iterable", "googleCast",
      "amplitude", "adobePass", "newsletters", "cedexis", "livetv", "mpxSigning", "comscore",
      "cdnDecision", "ssa", "freewheel", "pulse", "dfp", "zendesk", "altaVex", "amazonA9",
      "sourcepoint")

  /**
   * Adapters typed with a nullable value serve properties that Vendor accepts as null. The third
   * argument only labels the lookup with the property name. Each adapter is looked up once here
   * and reused for every read and write.
   */
  private val nullableIterableAdapter: JsonAdapter<Iterable?> = moshi.adapter(Iterable::class.java,
      emptySet(), "iterable")

  private val nullableGoogleCastAdapter: JsonAdapter<GoogleCast?> =
      moshi.adapter(GoogleCast::class.java, emptySet(), "googleCast")

  /**
   * Adapters typed without a question mark back the eight required properties. fromJson still
   * null-checks what they return, because a JSON null reaches the caller as null.
   */
  private val amplitudeAdapter: JsonAdapter<Amplitude> = moshi.adapter(Amplitude::class.java,
      emptySet(), "amplitude")

  private val adobePassAdapter: JsonAdapter<AdobePass> = moshi.adapter(AdobePass::class.java,
      emptySet(), "adobePass")

  private val newslettersAdapter: JsonAdapter<Newsletters> =
      moshi.adapter(Newsletters::class.java, emptySet(), "newsletters")

  private val cedexisAdapter: JsonAdapter<Cedexis> = moshi.adapter(Cedexis::class.java, emptySet(),
      "cedexis")

  private val vendorLiveTvAdapter: JsonAdapter<VendorLiveTv> =
      moshi.adapter(VendorLiveTv::class.java, emptySet(), "livetv")

  private val nullableMpxSigningAdapter: JsonAdapter<MpxSigning?> =
      moshi.adapter(MpxSigning::class.java, emptySet(), "mpxSigning")

  private val comscoreAdapter: JsonAdapter<Comscore> = moshi.adapter(Comscore::class.java,
      emptySet(), "comscore")

  private val cdnDecisionAdapter: JsonAdapter<CdnDecision> = moshi.adapter(CdnDecision::class.java,
      emptySet(), "cdnDecision")

  private val nullableSSAAdapter: JsonAdapter<SSA?> = moshi.adapter(SSA::class.java, emptySet(),
      "ssa")

  private val nullableFreewheelAdapter: JsonAdapter<Freewheel?> =
      moshi.adapter(Freewheel::class.java, emptySet(), "freewheel")

  private val pulseAdapter: JsonAdapter<Pulse> = moshi.adapter(Pulse::class.java, emptySet(),
      "pulse")

  private val nullableDFPAdapter: JsonAdapter<DFP?> = moshi.adapter(DFP::class.java, emptySet(),
      "dfp")

  private val nullableZendeskAdapter: JsonAdapter<Zendesk?> = moshi.adapter(Zendesk::class.java,
      emptySet(), "zendesk")

  private val nullableAltaVexAdapter: JsonAdapter<AltaVex?> =
      moshi.adapter(AltaVex::class.java, emptySet(), "altaVex")

  private val nullableAmazonA9Adapter: JsonAdapter<AmazonA9?> = moshi.adapter(AmazonA9::class.java,
      emptySet(), "amazonA9")

  private val nullableSourcePointAdapter: JsonAdapter<SourcePoint?> =
      moshi.adapter(SourcePoint::class.java, emptySet(), "sourcepoint")

  /**
   * Capacity 28 is the exact length of the result: 21 characters for GeneratedJsonAdapter( plus 6
   * for Vendor plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Vendor").append(')')
  }

  public override fun fromJson(reader: JsonReader): Vendor {
    // Every property starts as null. After the loop, a null means the name never appeared, or, for
    // an optional property, that it appeared with a JSON null.
    var iterable: Iterable? = null

    var googleCast: GoogleCast? = null

    var amplitude: Amplitude? = null

    var adobePass: AdobePass? = null

    var newsletters: Newsletters? = null

    var cedexis: Cedexis? = null

    var livetv: VendorLiveTv? = null

    var mpxSigning: MpxSigning? = null

    var comscore: Comscore? = null

    var cdnDecision: CdnDecision? = null

    var ssa: SSA? = null

    var freewheel: Freewheel? = null

    var pulse: Pulse? = null

    var dfp: DFP? = null

    var zendesk: Zendesk? = null

    var altaVex: AltaVex? = null

    var amazonA9: AmazonA9? = null

    var sourcepoint: SourcePoint? = null
    // Fails unless the next token opens an object, so a bare null or an array in place of the
    // whole Vendor is rejected here.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index, or -1 without consuming the name. A repeated name
      // overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> iterable = nullableIterableAdapter.fromJson(reader)

        1 -> googleCast = nullableGoogleCastAdapter.fromJson(reader)

        // An explicit null for a required property throws at once, naming the property and the
        // reader's path. A property that is absent altogether is caught later by missingProperty
        // instead.
        2 -> amplitude = amplitudeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amplitude",
            "amplitude", reader)

        3 -> adobePass = adobePassAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adobePass",
            "adobePass", reader)

        4 -> newsletters = newslettersAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("newsletters", "newsletters", reader)

        5 -> cedexis = cedexisAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cedexis",
            "cedexis", reader)

        6 -> livetv = vendorLiveTvAdapter.fromJson(reader) ?: throw Util.unexpectedNull("livetv",
            "livetv", reader)

        7 -> mpxSigning = nullableMpxSigningAdapter.fromJson(reader)

        8 -> comscore = comscoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comscore",
            "comscore", reader)

        9 -> cdnDecision = cdnDecisionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cdnDecision", "cdnDecision", reader)

        10 -> ssa = nullableSSAAdapter.fromJson(reader)

        11 -> freewheel = nullableFreewheelAdapter.fromJson(reader)

        12 -> pulse = pulseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pulse", "pulse",
            reader)

        13 -> dfp = nullableDFPAdapter.fromJson(reader)

        14 -> zendesk = nullableZendeskAdapter.fromJson(reader)

        15 -> altaVex = nullableAltaVexAdapter.fromJson(reader)

        16 -> amazonA9 = nullableAmazonA9Adapter.fromJson(reader)

        17 -> sourcepoint = nullableSourcePointAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be skipped as well as the value, because -1 leaves the name unread.
          // Unknown properties are dropped and do not come back out of toJson.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader just past this object for the caller.
    reader.endObject()
    // Any required property still null here never appeared in the input. For example, an object
    // holding only amplitude passes that check and then throws missingProperty for adobePass, the
    // first absent one in argument order.
    return Vendor(
        iterable = iterable,
        googleCast = googleCast,
        amplitude = amplitude ?: throw Util.missingProperty("amplitude", "amplitude", reader),
        adobePass = adobePass ?: throw Util.missingProperty("adobePass", "adobePass", reader),
        newsletters = newsletters ?: throw Util.missingProperty("newsletters", "newsletters",
            reader),
        cedexis = cedexis ?: throw Util.missingProperty("cedexis", "cedexis", reader),
        livetv = livetv ?: throw Util.missingProperty("livetv", "livetv", reader),
        mpxSigning = mpxSigning,
        comscore = comscore ?: throw Util.missingProperty("comscore", "comscore", reader),
        cdnDecision = cdnDecision ?: throw Util.missingProperty("cdnDecision", "cdnDecision",
            reader),
        ssa = ssa,
        freewheel = freewheel,
        pulse = pulse ?: throw Util.missingProperty("pulse", "pulse", reader),
        dfp = dfp,
        zendesk = zendesk,
        altaVex = altaVex,
        amazonA9 = amazonA9,
        sourcepoint = sourcepoint
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Vendor?) {
    if (value_ == null) {
      // A null Vendor is refused. Callers that need to write a null must wrap the adapter with the
      // nullSafe call the message names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written, in the options order, and a null optional value is passed to its
    // adapter unchanged.
    writer.beginObject()
    writer.name("iterable")
    nullableIterableAdapter.toJson(writer, value_.iterable)
    writer.name("googleCast")
    nullableGoogleCastAdapter.toJson(writer, value_.googleCast)
    writer.name("amplitude")
    amplitudeAdapter.toJson(writer, value_.amplitude)
    writer.name("adobePass")
    adobePassAdapter.toJson(writer, value_.adobePass)
    writer.name("newsletters")
    newslettersAdapter.toJson(writer, value_.newsletters)
    writer.name("cedexis")
    cedexisAdapter.toJson(writer, value_.cedexis)
    writer.name("livetv")
    vendorLiveTvAdapter.toJson(writer, value_.livetv)
    writer.name("mpxSigning")
    nullableMpxSigningAdapter.toJson(writer, value_.mpxSigning)
    writer.name("comscore")
    comscoreAdapter.toJson(writer, value_.comscore)
    writer.name("cdnDecision")
    cdnDecisionAdapter.toJson(writer, value_.cdnDecision)
    writer.name("ssa")
    nullableSSAAdapter.toJson(writer, value_.ssa)
    writer.name("freewheel")
    nullableFreewheelAdapter.toJson(writer, value_.freewheel)
    writer.name("pulse")
    pulseAdapter.toJson(writer, value_.pulse)
    writer.name("dfp")
    nullableDFPAdapter.toJson(writer, value_.dfp)
    writer.name("zendesk")
    nullableZendeskAdapter.toJson(writer, value_.zendesk)
    writer.name("altaVex")
    nullableAltaVexAdapter.toJson(writer, value_.altaVex)
    writer.name("amazonA9")
    nullableAmazonA9Adapter.toJson(writer, value_.amazonA9)
    writer.name("sourcepoint")
    nullableSourcePointAdapter.toJson(writer, value_.sourcepoint)
    writer.endObject()
  }
}
