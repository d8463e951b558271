/*
 * Assorted extension helpers: query parameters, HTML to text, orientation checks, domain-model
 * mapping, settings and store intents, app restart and navigation that catches its own errors.
 */
package com.prinoza.android.tveapps.base.utils.extentions

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import android.text.Html

import androidx.navigation.NavController
import androidx.navigation.NavDirections

import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.Feature
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.utils.extentions.toMillis
import com.prinoza.android.tveapps.utils.model.Millisecond

import graphql.core.model.ProgramType

import timber.log.Timber

fun Uri.Builder.appendQueryParameters(params: Map<String, String>): Uri.Builder {
    // Entries are appended in the map's iteration order. The same builder is returned so calls can
    // be chained.
    params.entries.forEach { this.appendQueryParameter(it.key, it.value) }
    return this
}

/**
 * Compact mode parses the markup, and toString keeps only the plain text, dropping the styling
 * spans.
 */
fun String.fromHtml(): String = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT).toString()

val Configuration.isPortrait: Boolean
    get() = orientation == Configuration.ORIENTATION_PORTRAIT

val Configuration.isLandscape: Boolean
    get() = orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * The unnamed arguments fill their slots by position with null or empty values, and contentType is
 * always EPISODE whatever the source video is.
 */
fun VideoDetails.toMetaInfo(): MetaInfo = MetaInfo(
    videoId = this.id,
    title = this.title,
    showName = this.showName,
    episode = this.episodeName,
    info = this.info,
    genres = this.genres,
    contentType = ContentType.EPISODE,
    null,
    "",
    null,
    genresList = this.genresList,
    "",
    this.isBehindWall,
    playListName = this.playListName,
    episodeNumber = this.episodeNumber.toString(),
    seasonNumber = this.seasonNumber.toString(),
    videoDuration = Millisecond(this.duration.toMillis()),
    null,
    null,
    isLongForm = this.isLongForm
)

fun Context.getSettingsIntent(): Intent {
    // Airplane mode on opens airplane settings, otherwise wireless settings.
    val settingsIntent = when {
        this.isAirplaneModeOn -> {
            Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
        }
        else -> {
            Intent(Settings.ACTION_WIRELESS_SETTINGS)
        }
    }
    // NEW_TASK lets the intent be started from a non-Activity context.
    settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    return settingsIntent
}

fun getCaptioningSettingsIntent(): Intent = Intent(Settings.ACTION_CAPTIONING_SETTINGS)
fun getNetworkSettingsIntent(): Intent = Intent(Settings.ACTION_WIFI_SETTINGS)
fun getSubscriptionIntent() = Intent(
    Intent.ACTION_VIEW,
    Uri.parse("https://play.google.com/store/account/subscriptions")
)

/**
 * resolveActivity returns null when no installed activity handles the intent. Check this before
 * starting the intent to avoid ActivityNotFoundException.
 */
fun Context.existResolveActivity(intent: Intent): Boolean = intent.resolveActivity(this.packageManager) != null

val Context.isAirplaneModeOn: Boolean
    get() = Settings.Global.getInt(this.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

/**
 * Nullable receiver, so null and any unlisted type both give UNDEFINED.
 */
fun ContentType?.toProgramType(): ProgramType {
    return when (this) {
        ContentType.EPISODE -> ProgramType.EPISODE
        ContentType.SPECIAL -> ProgramType.SPECIAL
        ContentType.SHOW -> ProgramType.SERIES
        ContentType.MOVIE -> ProgramType.MOVIE
        else -> ProgramType.UNDEFINED
    }
}

val AdobeUser.isShowProvider: Boolean
    get() = providerTier != null && providerTier == 1L

fun Feature.showMVPDTile(providerId: String): Boolean =
    this.metaInfo.featuredMvpdProviderId?.equals(providerId, true) ?: true

fun Activity.restartApp(intent: Intent) {
    val RC = 123456
    // FLAG_CANCEL_CURRENT replaces any pending intent already held under the same request code.
    val PI = PendingIntent.getActivity(this, RC, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    (getSystemService(Context.ALARM_SERVICE) as AlarmManager)[AlarmManager.RTC, System.currentTimeMillis() + 100] = PI
    // An alarm 100 ms ahead relaunches the intent after this process exits.
    System.exit(0)
    throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
}

fun NavController.navigateSafe(navDestination: NavDirections) {
    try {
        // navigate throws when there is no current node or the destination is unreachable. Both
        // cases, and any other exception, are logged instead of crashing.
        navigate(navDestination)
    } catch (e: Exception) {
        when (e) {
            is IllegalStateException -> Timber.e(e, "there is no current navigation node")
            is IllegalArgumentException -> Timber.e(e, "the desired destination cannot be found from the current destination")
            else -> Timber.e(e)
        }
    }
}

/**
 * Returns the receiver unchanged. Put after a when, it makes the when an expression, so all cases
 * must be covered.
 */
@Deprecated("after 1.7.0 kotlin")
val <T> T.exhaustive: T
    get() = this
