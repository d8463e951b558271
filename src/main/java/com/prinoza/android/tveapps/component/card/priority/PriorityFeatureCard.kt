package com.prinoza.android.tveapps.component.card.priority

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.feature.common.ui.component.toStatus
import com.prinoza.android.tveapps.provider.ResProvider

abstract class PriorityFeatureCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    enum class PlayState { PLAY, RESUME, REPLAY, DISABLED, SIGN_IN }
    enum class PlayListState { DISABLED, CAN_ADD, CAN_REMOVE, PROFILE }

    data class Data(
        val title: String = "",
        val backgroundUrl: String,
        val cta: String,
        val titleUrl: String = "",
        val slot1: String,
        val slot2: String? = null,
        val slot3: String? = null,
        val progress: PercentProgress = PercentProgress(),
        val buttons: List<ActionButton>,
        val metaInfo: MetaInfo = MetaInfo.EMPTY,
        val playMetaInfo: MetaInfo = MetaInfo.EMPTY,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
        val contentDescription: String,
        val placeholder: String? = null,
        val isShowBackgroundEnable: Boolean = true,
        val externalUrl: String = "",
        val sponsorLogoUrl: String = "",
        val cardLabel: String? = null,
        val identifiers: Identifiers = Identifiers(),
    ) : Parcelable {

        /**
         * Field order here must match createFromParcel exactly, since the parcel stores values by
         * position only. Add, remove or reorder a field in both places together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(backgroundUrl)
            parcel.writeString(cta)
            parcel.writeString(titleUrl)
            parcel.writeString(slot1)
            parcel.writeString(slot2)
            parcel.writeString(slot3)
            parcel.writeParcelable(progress, flags)
            // The count goes before the buttons so the reader knows how many parcelables follow.
            // For example, two buttons write 2, then button, button.
            parcel.writeInt(buttons.size)
            for (button in buttons) {
                parcel.writeParcelable(button, flags)
            }
            parcel.writeParcelable(metaInfo, flags)
            parcel.writeParcelable(playMetaInfo, flags)
            parcel.writeParcelable(analyticInfo, flags)
            parcel.writeString(contentDescription)
            parcel.writeString(placeholder)
            // The Boolean is stored as an Int, 1 or 0, and read back as "not 0".
            parcel.writeInt(if (isShowBackgroundEnable) 1 else 0)
            parcel.writeString(externalUrl)
            parcel.writeString(sponsorLogoUrl)
            parcel.writeString(cardLabel)
            // Identifiers are written inline without a class header, so the reader must call
            // Identifiers.createFromParcel directly rather than readParcelable.
            identifiers.writeToParcel(parcel, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * A null from readParcelable would still be added, and the cast does not check the
             * element type, so a null button would only fail when it is used.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = Data(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Data::class.java.classLoader)!!,
                mutableListOf<ActionButton?>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcel.readParcelable(Data::class.java.classLoader))
                    }
                } as List<ActionButton>,
                parcel.readParcelable(Data::class.java.classLoader)!!,
                parcel.readParcelable(Data::class.java.classLoader)!!,
                parcel.readParcelable(Data::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                Identifiers.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Data?>(size)
        }
    }

    data class Identifiers(
        val cardLabel: Int = R.id.unknown,
        val sponsorLabel: Int = R.id.unknown,
        val sponsorLogo: Int = R.id.unknown,
        val slot3: Int = R.id.unknown,
        val callToAction: Int = R.id.unknown,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cardLabel)
            parcel.writeInt(sponsorLabel)
            parcel.writeInt(sponsorLogo)
            parcel.writeInt(slot3)
            parcel.writeInt(callToAction)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Identifiers> {
            /**
             * The read order mirrors writeToParcel: cardLabel, sponsorLabel, sponsorLogo, slot3,
             * callToAction.
             */
            override fun createFromParcel(parcel: Parcel) = Identifiers(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Identifiers?>(size)
        }
    }

    interface ButtonCreationScope {
        fun addPlayButton(
            playState: PlayState,
            labelFirstPart: String? = null,
            labelSecondPart: String? = null,
        )

        fun addPlaylistButton(playListState: PlayListState)
        fun addDownloadButton(downloadItem: DownloadItem?)
        fun addInfoButton()
        fun addEmailSubscribeButton()
        fun addShowCollectionButton()
        fun addHubButton()
    }

    class ButtonsFactory(private val resProvider: ResProvider) {
        fun buildButtonsList(builder: ButtonCreationScope.() -> Unit): List<ActionButton> {
            val buttons = mutableListOf<ActionButton>()

            val scope = object : ButtonCreationScope {
                // Named arguments at call sites typed as ButtonCreationScope use the interface
                // names, labelFirstPart and labelSecondPart, not these.
                override fun addPlayButton(
                    playState: PlayState, playBtnText1: String?, playBtnText2: String?
                ) {
                    // DISABLED maps to null and adds no button. A custom label replaces the
                    // default text only for PLAY and RESUME.
                    when (playState) {
                        PlayState.REPLAY -> ActionButton.ReplayButton(resProvider.getString(R.string.replay_button))
                        PlayState.RESUME -> ActionButton.PlayButton(
                            playBtnText1 ?: resProvider.getString(R.string.resume_button),
                            playBtnText2
                        )

                        PlayState.PLAY -> ActionButton.PlayButton(
                            playBtnText1 ?: resProvider.getString(R.string.play_button), playBtnText2
                        )

                        PlayState.SIGN_IN -> ActionButton.SignIn
                        else -> null
                    }?.let(buttons::add)
                }

                override fun addPlaylistButton(playListState: PlayListState) {
                    // DISABLED adds no playlist button.
                    when (playListState) {
                        PlayListState.CAN_ADD -> ActionButton.AddButton
                        PlayListState.CAN_REMOVE -> ActionButton.RemoveButton
                        PlayListState.PROFILE -> ActionButton.Profile
                        else -> null
                    }?.let(buttons::add)
                }

                // A download button is always added, even for a null item. toStatus decides its
                // state.
                override fun addDownloadButton(downloadItem: DownloadItem?) {
                    val status = downloadItem.toStatus()
                    buttons.add(ActionButton.DownloadButton(status))
                }

                override fun addInfoButton() {
                    buttons.add(ActionButton.InfoButton)
                }

                override fun addEmailSubscribeButton() {
                    buttons.add(ActionButton.EmailButton)
                }

                override fun addShowCollectionButton() {
                    buttons.add(ActionButton.CollectionButton)
                }

                override fun addHubButton() {
                    buttons.add(ActionButton.HubButton)
                }
            }

            scope.builder()
            return buttons
        }

        /**
         * Buttons come out in a fixed order: play, playlist, download, info, email, collection,
         * hub. Earlier items appear first.
         */
        fun buildButtonsList(
            playState: PlayState = PlayState.PLAY,
            playListState: PlayListState = PlayListState.PROFILE,
            playBtnText1: String? = null,
            playBtnText2: String? = null,
            showInfoBtn: Boolean = true,
            showDownloadBtn: Boolean? = null,
            showEmailBtn: Boolean = false,
            downloadItem: DownloadItem? = null,
            showCollectionBtn: Boolean = false,
            showHubBtn: Boolean = false,
        ): List<ActionButton> = buildButtonsList {
            addPlayButton(playState, playBtnText1, playBtnText2)
            addPlaylistButton(playListState)

            // A null showDownloadBtn counts as false, so no download button is added.
            if (showDownloadBtn == true) {
                addDownloadButton(downloadItem)
            }

            if (showInfoBtn) {
                addInfoButton()
            }

            if (showEmailBtn) {
                addEmailSubscribeButton()
            }

            if (showCollectionBtn) {
                addShowCollectionButton()
            }

            if (showHubBtn) {
                addHubButton()
            }
        }
    }

    companion object {
        /**
         * This is used as the initial state until setData is called. All text is empty and there
         * are no buttons.
         */
        val defaultData = Data(
            title = "",
            backgroundUrl = "",
            cta = "",
            titleUrl = "",
            slot1 = "",
            progress = PercentProgress(),
            buttons = emptyList(),
            contentDescription = "",
            externalUrl = "",
            sponsorLogoUrl = "",
            placeholder = null
        )
    }

    /**
     * These Compose state holders recompose the content when reassigned. Mutating the Data
     * contents in place would not trigger an update.
     */
    protected var _data by mutableStateOf(defaultData)
    protected var _alpha by mutableStateOf(1f)

    var btnClickListener by mutableStateOf<((ActionButton?, Data) -> Unit)?>(null)

    /**
     * The view's contentDescription is kept in step with the data so accessibility services read
     * the current card.
     */
    fun setData(data: Data) {
        this._data = data
        contentDescription = data.contentDescription
    }

    /**
     * Every DownloadButton is given the new state and other buttons are kept as they are.
     * Assigning a new Data triggers recomposition.
     */
    fun updateDownloadStatus(state: DownloadView.State) {
        _data = _data.copy(buttons = _data.buttons.map {
            if (it is ActionButton.DownloadButton) it.copy(state) else it
        })
    }

    // Fades the card out linearly until progress reaches 0.4
    fun animateCard(progress: Float) {
        // For example, progress 0.2 gives alpha 1 - 0.2 / 0.4 = 0.5, and progress 0 keeps the card
        // fully opaque.
        _alpha = if (progress >= 0.4f) 0f else (1f - progress / 0.4f)
    }
}
