package com.prinoza.android.tveapps.component.banner

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.EventBannerActionType

class EventBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    companion object {
        val defaultData = Data(
            title = "",
            sponsorLogoUrl = "",
            backgroundImageUrl = "",
            actionType = EventBannerActionType.UNDEFINED
        )
    }

    data class Data(
        val title: String,
        val sponsorLogoUrl: String,
        val backgroundImageUrl: String,
        val actionType: EventBannerActionType,
        val metaInfo: MetaInfo = MetaInfo.EMPTY,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
        val buttons: List<ActionButton> = emptyList(),
        val displayLogo: Boolean = true
    ) : Parcelable {
        /**
         * Reads the fields in the order writeToParcel writes them, and throws if a string or
         * nested Parcelable comes back null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            EventBannerActionType.valueOf(parcel.readString()!!),
            parcel.readParcelable(Data::class.java.classLoader)!!,
            parcel.readParcelable(Data::class.java.classLoader)!!,
            ArrayList<ActionButton>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    @Suppress("DEPRECATION")
                    add(parcel.readParcelable(Data::class.java.classLoader)!!)
                }
            },
            parcel.readInt() != 0
        )

        /**
         * Field order here must match the Parcel constructor exactly, because the Parcel holds no
         * field names; reordering one side misreads every later field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(sponsorLogoUrl)
            parcel.writeString(backgroundImageUrl)
            // The enum is stored by name and read back with valueOf, which throws if the name no
            // longer exists, so renaming a constant breaks reading older parcels.
            parcel.writeString(actionType.name)
            parcel.writeParcelable(metaInfo, flags)
            parcel.writeParcelable(analyticInfo, flags)
            // The count is written before the buttons so the reader knows how many entries follow;
            // an empty list writes just 0.
            parcel.writeInt(buttons.size)
            buttons.forEach { parcel.writeParcelable(it, flags) }
            // A Boolean is stored as 1 or 0; the reader treats any nonzero value as true.
            parcel.writeInt(if (displayLogo) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class PlayState {
        PLAY,
        DISABLED,
        SIGN_IN
    }

    interface ButtonCreationScope {
        fun addPlayButton(
            playState: PlayState, labelFirstPart: String? = null, labelSecondPart: String? = null
        )

        fun addInfoButton()
    }

    class ButtonsFactory(private val resProvider: ResProvider) {
        private fun buildButtonsList(builder: ButtonCreationScope.() -> Unit): List<ActionButton> {
            val list = mutableListOf<ActionButton>()
            object : ButtonCreationScope {
                override fun addPlayButton(
                    playState: PlayState,
                    playBtnText1: String?,
                    playBtnText2: String?
                ) {
                    val button: ActionButton? = when (playState) {
                        PlayState.PLAY -> {
                            ActionButton.PlayButton(
                                text1 = playBtnText1 ?: resProvider.getString(
                                    R.string.play_button
                                ), text2 = playBtnText2
                            )
                        }

                        // A disabled play state adds no button, so the list may hold only the info
                        // button, or nothing.
                        PlayState.DISABLED -> {
                            null
                        }

                        PlayState.SIGN_IN -> ActionButton.SignIn
                    }
                    button?.let { list.add(it) }
                }

                override fun addInfoButton() {
                    list.add(ActionButton.InfoButton)
                }
            }.apply(builder)
            return list
        }

        /**
         * The play button, if any, always comes before the info button.
         */
        fun buildButtonsList(
            playState: PlayState = PlayState.PLAY,
            playBtnText1: String? = null,
            playBtnText2: String? = null,
            showInfoBtn: Boolean = true
        ) = buildButtonsList {
            addPlayButton(playState, playBtnText1, playBtnText2)
            if (showInfoBtn) {
                addInfoButton()
            }
        }
    }

    /**
     * Compose state, so setData and setOnClick trigger recomposition of Content.
     */
    private var _data by mutableStateOf(defaultData)
    private var _onClick by mutableStateOf<((ActionButton, Data) -> Unit)?>(null)

    fun setData(data: Data) {
        _data = data
    }

    fun setOnClick(onClick: ((ActionButton, Data) -> Unit)?) {
        _onClick = onClick
    }

    @Composable
    override fun Content() {
        AppTheme {
            EventBanner(_data, _onClick)
        }
    }
}
