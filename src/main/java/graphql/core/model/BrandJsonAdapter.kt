/*
 * Maps a Brand to and from a JSON object of eighteen keys with Moshi's streaming reader and
 * writer. fromJson stores each matched key in a local and throws at once when a required key holds
 * JSON null. Only after the object closes does it check that the eight required values, seven
 * strings and screens, were present, and then it builds Brand. Optional fields fall back to null
 * when absent. toJson writes every key in the same order as options, taking the four trailing text
 * names from options itself.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrandJsonAdapter(moshi: Moshi) : JsonAdapter<Brand>() {
    /**
     * The names' indices match the when branches one to one. Moving a name here without moving
     * its branch assigns values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appID", "brandName",
            "customerServiceEmail", "termsAndConditionsURL", "privacyPolicyURL", "faqURL",
            "nielsenTrackingOptOutURL", "adchoicesURL", "intervalToShowReviewAppAlertAfterThreeViews",
            "appLocation", "screens", "colors", "brandImages", "termsJSON", "policyJSON",
            "monthlyInAppPurchaseProductId", "yearlyInAppPurchaseProductId", "accountDelete")
    /**
     * stringAdapter reads the seven required string keys; a null it returns is turned into a
     * JsonDataException through Util.unexpectedNull rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "appID")
    /**
     * This adapter serves adchoicesURL, intervalToShowReviewAppAlertAfterThreeViews, appLocation
     * and the texts and product ids. A missing key and an explicit null both leave these null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "adchoicesURL")
    /**
     * Screens is the only required non-string field; its adapter comes from the Moshi instance
     * passed in, as do the Colors, BrandImages and AccountDelete adapters below.
     */
    private val screensAdapter: JsonAdapter<Screens> = moshi.adapter<Screens>(Screens::class.java, emptySet(), "screens")
    private val nullableColorsAdapter: JsonAdapter<Colors?> = moshi.adapter<Colors?>(Colors::class.java, emptySet(), "colors")
    private val nullableBrandImagesAdapter: JsonAdapter<BrandImages?> = moshi.adapter<BrandImages?>(BrandImages::class.java, emptySet(), "brandImages")
    private val nullableAccountDeleteAdapter: JsonAdapter<AccountDelete?> = moshi.adapter<AccountDelete?>(AccountDelete::class.java, emptySet(), "accountDelete")

    override fun fromJson(reader: JsonReader): Brand {
        reader.beginObject()
        var appID: String? = null
        var brandName: String? = null
        var customerServiceEmail: String? = null
        var termsAndConditionsURL: String? = null
        var privacyPolicyURL: String? = null
        var faqURL: String? = null
        var nielsenTrackingOptOutURL: String? = null
        var adchoicesURL: String? = null
        var intervalToShowReviewAppAlertAfterThreeViews: String? = null
        var appLocation: String? = null
        var screens: Screens? = null
        var colors: Colors? = null
        var brandImages: BrandImages? = null
        // termsJSON, policyJSON and the two in-app product ids, in the order of options.
        val texts = arrayOfNulls<String>(4)
        var accountDelete: AccountDelete? = null
        // Keys may arrive in any order and unknown keys are skipped; a key seen twice keeps its
        // last value.
        while (reader.hasNext()) {
            // index is bound here so the 13..16 branch can turn it into a slot of texts:
            // "policyJSON" is option 14, so it lands in texts[14 - 13] = texts[1].
            when (val index = reader.selectName(options)) {
                // A JSON null for a required key fails here, naming the key, even if the same key
                // appears later with a real value.
                0 -> appID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appID", "appID", reader)
                1 -> brandName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandName", "brandName", reader)
                2 -> customerServiceEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerServiceEmail", "customerServiceEmail", reader)
                3 -> termsAndConditionsURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsAndConditionsURL", "termsAndConditionsURL", reader)
                4 -> privacyPolicyURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyPolicyURL", "privacyPolicyURL", reader)
                5 -> faqURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("faqURL", "faqURL", reader)
                6 -> nielsenTrackingOptOutURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nielsenTrackingOptOutURL", "nielsenTrackingOptOutURL", reader)
                7 -> adchoicesURL = nullableStringAdapter.fromJson(reader)
                8 -> intervalToShowReviewAppAlertAfterThreeViews = nullableStringAdapter.fromJson(reader)
                9 -> appLocation = nullableStringAdapter.fromJson(reader)
                10 -> screens = screensAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screens", "screens", reader)
                11 -> colors = nullableColorsAdapter.fromJson(reader)
                12 -> brandImages = nullableBrandImagesAdapter.fromJson(reader)
                in 13..16 -> texts[index - 13] = nullableStringAdapter.fromJson(reader)
                17 -> accountDelete = nullableAccountDeleteAdapter.fromJson(reader)
                -1 -> {
                    // As with any -1 from selectName, the unmatched name is still pending, so it
                    // is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        // endObject consumes the closing brace before the missing-key checks below, so on success
        // the reader sits just after this object.
        reader.endObject()
        // The texts slots are read back with the same offsets used when reading, so texts[2] is
        // the monthly product id and texts[3] the yearly one.
        return Brand(
                appID = appID ?: throw Util.missingProperty("appID", "appID", reader),
                brandName = brandName ?: throw Util.missingProperty("brandName", "brandName", reader),
                customerServiceEmail = customerServiceEmail ?: throw Util.missingProperty("customerServiceEmail", "customerServiceEmail", reader),
                termsAndConditionsURL = termsAndConditionsURL ?: throw Util.missingProperty("termsAndConditionsURL", "termsAndConditionsURL", reader),
                privacyPolicyURL = privacyPolicyURL ?: throw Util.missingProperty("privacyPolicyURL", "privacyPolicyURL", reader),
                faqURL = faqURL ?: throw Util.missingProperty("faqURL", "faqURL", reader),
                nielsenTrackingOptOutURL = nielsenTrackingOptOutURL ?: throw Util.missingProperty("nielsenTrackingOptOutURL", "nielsenTrackingOptOutURL", reader),
                adchoicesURL = adchoicesURL,
                intervalToShowReviewAppAlertAfterThreeViews = intervalToShowReviewAppAlertAfterThreeViews,
                appLocation = appLocation,
                screens = screens ?: throw Util.missingProperty("screens", "screens", reader),
                colors = colors,
                brandImages = brandImages,
                termsJSON = texts[0],
                policyJSON = texts[1],
                monthlyInAppPurchaseProductId = texts[2],
                yearlyInAppPurchaseProductId = texts[3],
                accountDelete = accountDelete,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Brand?) {
        // A null Brand is rejected rather than written; callers that need null handling wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appID")
        stringAdapter.toJson(writer, value_.appID)
        writer.name("brandName")
        stringAdapter.toJson(writer, value_.brandName)
        writer.name("customerServiceEmail")
        stringAdapter.toJson(writer, value_.customerServiceEmail)
        writer.name("termsAndConditionsURL")
        stringAdapter.toJson(writer, value_.termsAndConditionsURL)
        writer.name("privacyPolicyURL")
        stringAdapter.toJson(writer, value_.privacyPolicyURL)
        writer.name("faqURL")
        stringAdapter.toJson(writer, value_.faqURL)
        writer.name("nielsenTrackingOptOutURL")
        stringAdapter.toJson(writer, value_.nielsenTrackingOptOutURL)
        writer.name("adchoicesURL")
        // For this and the other nullable fields the name is always written; whether a null value
        // appears or the name is dropped depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.adchoicesURL)
        writer.name("intervalToShowReviewAppAlertAfterThreeViews")
        nullableStringAdapter.toJson(writer, value_.intervalToShowReviewAppAlertAfterThreeViews)
        writer.name("appLocation")
        nullableStringAdapter.toJson(writer, value_.appLocation)
        writer.name("screens")
        screensAdapter.toJson(writer, value_.screens)
        writer.name("colors")
        nullableColorsAdapter.toJson(writer, value_.colors)
        writer.name("brandImages")
        nullableBrandImagesAdapter.toJson(writer, value_.brandImages)
        // strings() returns the option names in declaration order, so i = 0..3 picks indices
        // 13..16, and for i = 3 the name is "yearlyInAppPurchaseProductId". The order of this list
        // must match both options and the texts slots in fromJson.
        listOf(value_.termsJSON, value_.policyJSON, value_.monthlyInAppPurchaseProductId, value_.yearlyInAppPurchaseProductId)
            .forEachIndexed { i, text -> writer.name(options.strings()[13 + i]); nullableStringAdapter.toJson(writer, text) }
        writer.name("accountDelete")
        nullableAccountDeleteAdapter.toJson(writer, value_.accountDelete)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Brand)"
}
