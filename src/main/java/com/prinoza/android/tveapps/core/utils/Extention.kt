/*
 * Helpers that merge entitlement data into a profile, classify network failures, convert between
 * location and list screen models, turn video durations in seconds into Millisecond values, and
 * render HTML through an HtmlProvider. The HTML helper takes its provider from the Koin global
 * container on first use, so Koin must be started before fromHtml is called.
 */
package com.prinoza.android.tveapps.core.utils

import com.prinoza.android.tveapps.core.domain.model.auth.EntitlementsState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.millis
import com.apollographql.apollo.exception.ApolloHttpException
import graphql.core.model.ListScreenItem
import graphql.core.model.LocationList
import graphql.core.model.LocationListItem
import graphql.core.model.LocationsScreenItem
import graphql.core.model.Video
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext

const val DFP_DAI_DAI_DLID_VALUE = "hls_dfpdai_dlid"

/**
 * Returns a copy whose account and subscription fields come from entitlementsState; a null trial
 * or active flag becomes false.
 */
fun ProfileUser.packWith(entitlementsState: EntitlementsState): ProfileUser {
    val result = entitlementsState.profileUser.results
    val subscription = entitlementsState.subscription.result
    val subscriptionState = entitlementsState.subscriptionState

    // daysLeftToExpiry is truncated toward zero, so an expiry 36 hours ahead gives 1, one 36 hours
    // past gives -1, and a null expiresDate gives 0.
    return copy(
        email = result.email,
        firstname = result.firstName,
        membershipType = subscriptionState.type,
        startDate = subscription.originalPurchaseDate,
        isFreeTrial = subscription.isTrialPeriod ?: false,
        subscriptionStartingPlatform = subscription.purchasePlatform,
        currentSubscriptionStatus = subscriptionState.status,
        isActive = subscription.active ?: false,
        threePassId = subscription.userId,
        daysLeftToExpiry = TimeUnit.MILLISECONDS.toDays(
            subscription.expiresDate
                ?.let { it - System.currentTimeMillis() } ?: 0L
        ).toInt(),
        subscriptionExpiryDate = subscription.expiresDate
            ?.let {
                // Formats the expiry millisecond value as the full month name, a two-digit day and
                // a four-digit year, in the default time zone.
                SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(it)
            },
    )
}

fun ProfileUser.hasSubscription() = isActive

val serviceDownResponseCodes = listOf(504, 503, 502, 501, 500, 404, 400)

/**
 * Recurses through the cause chain, so a connection failure wrapped in another exception is still
 * detected.
 */
fun Throwable.isConnectionError(): Boolean = this is ConnectException || this is SocketTimeoutException || this is UnknownHostException
    || this.cause?.isConnectionError() ?: false

/**
 * Any exception that is not an ApolloHttpException yields a null code, which is not in the list,
 * and then its cause is checked the same way.
 */
fun Throwable.isServiceDownError(): Boolean = ((this as? ApolloHttpException)?.code() in serviceDownResponseCodes) ||
        (this.cause?.isServiceDownError() ?: false)

/**
 * A null location or lists leaves id empty and title and items null. A missing slug becomes an empty
 * string.
 */
fun LocationsScreenItem.toListScreenItem(): ListScreenItem = ListScreenItem(
    id = location?.lists?.id.orEmpty(),
    displayTitle = location?.lists?.displayTitle,
    playlistId = slug ?: "",
    items = location?.lists?.items,
    subtitle = subtitle
)

/**
 * A null id becomes an empty string on the item, its location and its list, and displayTitle fills
 * both title fields of the list.
 */
fun ListScreenItem.toLocationScreenItem(): LocationsScreenItem = LocationsScreenItem(
    id = id ?: "",
    displayTitle = displayTitle,
    subtitle = subtitle,
    slug = slug,
    location = LocationListItem(
        id = id ?: "", lists = LocationList(
            id = id ?: "",
            displayTitle = displayTitle,
            title = displayTitle,
            items = items
        )
    ),
)

/**
 * Works on a null Video: a null receiver or a null duration gives Millisecond.Zero, and otherwise
 * 90 seconds becomes 90000.
 */
val Video?.millisDuration: Millisecond
    get() {
        val videoDurationInSeconds = this?.duration ?: return Millisecond.Zero
        return TimeUnit.SECONDS.toMillis(videoDurationInSeconds).millis
    }

fun Video.getDurationMillis(): Millisecond =
    (duration?.let { TimeUnit.SECONDS.toMillis(it) } ?: 0L).millis

/**
 * Extension method for CharSequence, converts html formatted text using [HtmlProvider]
 */
fun CharSequence.fromHtml(): String = htmlProvider.fromHtml(this.toString())

private lateinit var _htmlProvider: HtmlProvider
/**
 * Fetched once from the Koin global container, then cached in _htmlProvider.
 */
private val htmlProvider: HtmlProvider
    get() {
        if (::_htmlProvider.isInitialized.not()) _htmlProvider = GlobalContext.get().get()
        return _htmlProvider
    }

const val HLS_DFPDAI_SWITCHVAL = "hls_dfpdai_switchval"
const val FALLBACK_SWITCH = "hls_high_switchval"
const val FALLBACK_URL_VDS_SWITCH_KEY = "hls_vds_switchval"
const val HLS_DFPDAI_VDS_DLID = "hls_dfpdai_vds_dlid"
