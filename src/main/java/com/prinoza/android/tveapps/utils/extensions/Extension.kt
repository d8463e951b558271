/*
 * Shared helpers that decide how content cards and rows look and behave. The three content type
 * lists feed `cardAction`, which picks Play, Replay, Lock or None for a `MetaInfo` from the login
 * and wall state. `ListItem.isEmpty` decides for each list kind whether a row has nothing to show.
 * The remaining helpers map fragments to analytics names and restart the app through
 * `MainActivity`.
 */
package com.prinoza.android.tveapps.utils.extensions

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.prinoza.android.tveapps.base.utils.extentions.restartApp
import com.prinoza.android.tveapps.component.card.StandardCard
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.feature.detail.BaseDetailFragment
import com.prinoza.android.tveapps.feature.main.MainActivity
import com.prinoza.android.tveapps.feature.player.PlayerFragment
import com.prinoza.android.tveapps.feature.settings.mvpd.TVProviderLoginFragment
import com.prinoza.android.tveapps.utils.providers.MobileBuildProvider
import graphql.core.model.VideoType
import java.util.NoSuchElementException

/** Content types that can be played straight from a card; episodes only in the TVE app. */
val playableTypes: List<ContentType> =
        listOf(ContentType.CLIP, ContentType.PREVIEW)
                .plus(if (!MobileBuildProvider().isSVODBuild()) {
                    // Episodes are added only when the build is not SVOD; the list is built once,
                    // when the file is first loaded.
                    listOf(ContentType.EPISODE)
                } else {
                    emptyList()
                })

/** Content types shown as locked when behind the wall without sign in. */
val withDetail: List<ContentType> = listOf(ContentType.MOVIE, ContentType.SPECIAL, ContentType.SHOW)

/** Content types shown with a play or replay icon when they have a slug and aren't locked. */
val playlistItems: List<ContentType> = listOf(ContentType.MOVIE, ContentType.EPISODE, ContentType.SPECIAL)

/**
 * Follows `isQa`, which returns false here, so this is false too.
 */
fun isDevOptionsNeeded(): Boolean = isQa()

/**
 * The rule differs by kind: `LifetimeNetworks` counts as empty only when both lists are empty,
 * `Promo` and `StreamingRibbon` when any one field is empty, and `EventBanner` when both ids are
 * null or empty.
 */
fun ListItem.isEmpty() : Boolean
    = when(val list = this) {
        is ListItem.BoxArtGrid -> list.items.isEmpty()
        is ListItem.BoxArtSection -> list.items.isEmpty()
        is ListItem.ContinueWatchingSection -> list.items.isEmpty()
        is ListItem.FeaturedList -> list.items.isEmpty()
        is ListItem.StandardGrid -> list.items.isEmpty()
        is ListItem.StandardSection -> list.items.isEmpty()
        is ListItem.LifetimeNetworks -> list.lmn.isEmpty() && list.lifetime.isEmpty()
        is ListItem.Promo -> list.image.isEmpty() || list.webSite.isEmpty() || list.appPackage.isEmpty()
        is ListItem.FeaturedHub -> list.items.isEmpty()
        is ListItem.StreamingRibbon -> list.id.isEmpty() || list.text.isEmpty()
        is ListItem.EventBanner -> list.metaInfo.videoId.isNullOrEmpty() && list.metaInfo.extraAssetId.isNullOrEmpty()
    }

/**
 * Branch order matters. Example: an `EPISODE` with a slug, logged out and behind the wall, is
 * locked, so the first branch fails; it is not in `withDetail`, so in the TVE build it reaches
 * `playableTypes` and gets Lock. Logged in and not complete, the same episode gets Play from the
 * first branch.
 */
fun MetaInfo.cardAction(isLogin: Boolean) : StandardCard.Action {
    val isLocked = !isLogin && isBehindWall
    val hasSlug = !slug.isNullOrEmpty()
    return when {
        playlistItems.contains(contentType) && hasSlug && !isLocked ->  getPlayIcon(isComplete)
        withDetail.contains(contentType) && isLocked -> StandardCard.Action.Lock
        playableTypes.contains(contentType) ->
            when {
                isLocked -> StandardCard.Action.Lock
                // An unlocked `EPISODE` reaches here only without a slug, so it gets None; an
                // unlocked `CLIP` or `PREVIEW` gets Play, or Replay when complete.
                contentType != ContentType.EPISODE -> getPlayIcon(isComplete)
                else -> StandardCard.Action.None
            }
        else -> StandardCard.Action.None
    }
}

private fun getPlayIcon(isComplete: Boolean)
        = if (isComplete) StandardCard.Action.Replay else StandardCard.Action.Play

/**
 * Any fragment other than these three throws `NoSuchElementException`, so callers must use it only
 * with them.
 */
fun Fragment.getAnalyticAppearance() = when(this){
    is TVProviderLoginFragment -> "MvpdAuth"
    is BaseDetailFragment -> "Details"
    is PlayerFragment -> "Player"
    else -> throw NoSuchElementException("${javaClass.name} doesn't have appearance")
}

/**
 * Delegates to the imported `restartApp(Intent)` extension, passing an explicit intent for
 * `MainActivity`.
 */
fun Activity.restartApp() = restartApp(Intent(this, MainActivity::class.java))

fun isQa(): Boolean = false
