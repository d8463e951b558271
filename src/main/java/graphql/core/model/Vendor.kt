/*
 * Groups eighteen per-service configuration blocks. Eight of them, among them livetv, cdnDecision
 * and newsletters, are non-null with no default, so building a Vendor requires them; the other ten
 * default to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Vendor(
    val iterable: Iterable? = null,
    val googleCast: GoogleCast? = null,
    val amplitude: Amplitude,
    val adobePass: AdobePass,
    val newsletters: Newsletters,
    val cedexis: Cedexis,
    val livetv: VendorLiveTv,
    val mpxSigning: MpxSigning? = null,
    val comscore: Comscore,
    val cdnDecision: CdnDecision,
    val ssa: SSA? = null,
    val freewheel: Freewheel? = null,
    val pulse: Pulse,
    val dfp: DFP? = null,
    val zendesk: Zendesk? = null,
    val altaVex: AltaVex? = null,
    val amazonA9: AmazonA9? = null,
    val sourcepoint: SourcePoint? = null,
)
