/*
 * Wraps the ContinueWatchingCard composable in an Android view. setData puts a Data value into
 * snapshot state, and Content passes it to the composable inside AppTheme. Data is parceled by the
 * Parcelize plugin. Properties marked IgnoredOnParcel are not written; on read they are rebuilt
 * from the constructor fields, so a changed isLocked goes back to isBehindWall.
 */
package com.prinoza.android.tveapps.component.card

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** The view that shows the [ContinueWatchingCard] composable in list rows. */
class ContinueWatchingCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Snapshot state read by Content; setting it triggers recomposition, and null draws nothing.
     */
    private var state by mutableStateOf<Data?>(null)

    @Parcelize
    data class Data(
        val slot1: String = "",
        val slot2: String = "",
        val slot3: String = "",
        val mainImageUrl: String = "",
        val isBehindWall: Boolean = false,
        val progress: PercentProgress = PercentProgress(0, 1),
        val metaInfo: MetaInfo = MetaInfo.EMPTY,
        val contentDescription: String? = null,
        val placeholderUrl: String? = null,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
    ) : Parcelable {
        /** The image the composable shows. */
        @IgnoredOnParcel
        val previewUrl: String get() = mainImageUrl

        /** A card behind the sign-in wall shows the lock instead of the play icon. */
        @IgnoredOnParcel
        var isLocked: Boolean = isBehindWall

        // For example, defaultPreview(0, CardType.Episode) gives slot1 "Episode", slot2 "S1 E1",
        // PercentProgress(30) and analytics item index 0; every other field keeps its default.
        companion object {
            /** A sample card of the given type for the previews in ContinueWatchingCard.kt. */
            fun defaultPreview(index: Int, type: CardType) = Data(
                slot1 = type.name,
                slot2 = "S1 E${index + 1}",
                progress = PercentProgress(30),
                analyticInfo = AnalyticInfo.EMPTY.copy(itemIndex = index),
            )
        }
    }

    /**
     * The description comes from Data and may be null, which clears any description set before.
     */
    fun setData(data: Data) {
        state = data
        contentDescription = data.contentDescription
    }

    @Composable
    override fun Content() {
        // Nothing is drawn before the first setData.
        val data = state ?: return
        AppTheme { ContinueWatchingCard(data) }
    }
}
