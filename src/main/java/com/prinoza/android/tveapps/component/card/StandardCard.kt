/*
 * A classic Android View that hosts a Compose card, so the card can be placed in view-based
 * layouts. setData replaces the Compose-observable state that Content reads, which recomposes the
 * card, and also copies the accessibility description onto the View itself. Data bundles the
 * card's text slots, image URLs, action, progress, metadata and optional Promo, and is Parcelable.
 * Its write and read sides must stay in the same field order.
 */
package com.prinoza.android.tveapps.component.card

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

class StandardCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.standardCardStyle
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Backed by mutableStateOf, so each assignment in setData triggers recomposition of Content.
     * It holds defaultData until setData is first called.
     */
    private var state by mutableStateOf(defaultData)

    data class Data(
        val slot1: String = "",
        val slot2: String = "",
        val slot3: String = "",
        val previewUrl: String,
        val action: Action = Action.None,
        val progress: PercentProgress = PercentProgress(0, 1),
        val metaInfo: MetaInfo = MetaInfo.EMPTY,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
        val contentDescription : String? = null,
        val placeholderUrl : String? = null,
        val showProgress : Boolean = true,
        val promo: Promo? = null,
        val sponsorImg: String = "",
        val sponsorText: String = ""
    ) : Parcelable {

        // Fields are written in constructor order, and createFromParcel reads them back by
        // position. Adding or reordering a field means changing both methods identically.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(slot1)
            parcel.writeString(slot2)
            parcel.writeString(slot3)
            parcel.writeString(previewUrl)
            // The Action is stored by its constant name. Renaming a constant makes Action.valueOf
            // throw IllegalArgumentException when an older name is read.
            parcel.writeString(action.name)
            parcel.writeParcelable(progress, flags)
            parcel.writeParcelable(metaInfo, flags)
            parcel.writeParcelable(analyticInfo, flags)
            parcel.writeString(contentDescription)
            parcel.writeString(placeholderUrl)
            // The Boolean is stored as 1 or 0 and restored with != 0.
            parcel.writeInt(if (showProgress) 1 else 0)
            // A presence flag precedes Promo's own fields. For example, PromoCardPreview writes 1,
            // then webSite, then appPackage, while a card without a promo writes only 0.
            if (promo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                promo.writeToParcel(parcel, flags)
            }
            parcel.writeString(sponsorImg)
            parcel.writeString(sponsorText)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * The non-null String fields use !!, so a null in any of those positions throws
             * NullPointerException. contentDescription and placeholderUrl are nullable and are
             * read without it.
             */
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Action.valueOf(parcel.readString()!!),
                    parcel.readParcelable(Data::class.java.classLoader)!!,
                    parcel.readParcelable(Data::class.java.classLoader)!!,
                    parcel.readParcelable(Data::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Promo.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }

            /** Sample cards for the previews in StandardCardKt.kt. */
            val EpisodeCardPreview = Data(slot1 = "S1 E2", slot2 = "Smell the Love", previewUrl = "", action = Action.Play, progress = PercentProgress(40))
            /**
             * copy keeps the episode's slot text and changes only the action and progress.
             */
            val EpisodeCardPreview2 = EpisodeCardPreview.copy(action = Action.Lock, progress = PercentProgress(0, 1))
            val SeriesCardPreview = Data(slot1 = "24 Hour Flip", slot2 = "3 Seasons", previewUrl = "")
            val SeriesCardPreview2Runtime = SeriesCardPreview.copy(slot3 = "42 min", sponsorText = "Sponsored by")
            val PromoCardPreview = Data(previewUrl = "", promo = Promo(webSite = "https://www.example.com", appPackage = "com.example.app"))
        }
    }

    companion object {
        /**
         * This uses empty strings and Action.None, so the card renders blank text until real data
         * arrives.
         */
        private val defaultData = Data("", "", "", "", Action.None, PercentProgress(0, 1), MetaInfo.EMPTY, AnalyticInfo.EMPTY)
    }

    /**
     * The whole Data is replaced at once, not merged. A null contentDescription clears the View's
     * description.
     */
    fun setData(data: Data) {
        this.state = data
        contentDescription = data.contentDescription
    }

    @Composable
    override fun Content() {
        // The composable StandardCard receives the current state and is pinned to the top centre
        // of the Box.
        AppTheme {
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // applyAccessibilityTag is given R.id.card and the View's context.
                StandardCard(state, Modifier.align(Alignment.TopCenter).applyAccessibilityTag(R.id.card,context))

            }
        }
    }

    /**
     * Constant names are what writeToParcel stores and createFromParcel looks up, so they act as
     * part of the parcel format.
     */
    enum class Action {
        Play,
        Lock,
        None,
        Replay
    }


    data class Promo(
        val webSite: String,
        val appPackage: String
    ) : Parcelable {

        /**
         * webSite is written before appPackage, and createFromParcel reads them back in that same
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(webSite)
            parcel.writeString(appPackage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Promo> {
            override fun createFromParcel(parcel: Parcel): Promo {
                return Promo(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Promo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
