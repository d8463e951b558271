/*
 * Moshi model of the brand section of the config, held by Config. Eight properties have a non-null
 * type and no default: the seven strings from appID to nielsenTrackingOptOutURL, and screens.
 * Every other property defaults to null. It nests Screens, Colors, BrandImages and AccountDelete.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Brand(
    val appID: String,
    val brandName: String,
    val customerServiceEmail: String,
    val termsAndConditionsURL: String,
    val privacyPolicyURL: String,
    val faqURL: String,
    val nielsenTrackingOptOutURL: String,
    val adchoicesURL: String? = null,
    val intervalToShowReviewAppAlertAfterThreeViews: String? = null,
    val appLocation: String? = null,
    val screens: Screens,
    val colors: Colors? = null,
    val brandImages: BrandImages? = null,
    val termsJSON: String? = null,
    val policyJSON: String? = null,
    val monthlyInAppPurchaseProductId: String? = null,
    val yearlyInAppPurchaseProductId: String? = null,
    val accountDelete: AccountDelete? = null,
)
