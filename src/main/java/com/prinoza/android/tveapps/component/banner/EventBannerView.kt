/*
 * Shows an event banner (a background image, a title, action buttons and an optional sponsor logo)
 * as a Compose layout inside a classic Android View. Callers push a Data value and a click
 * callback into EventBannerView; both live in Compose state, so Content recomposes EventBanner
 * whenever either changes. ButtonsFactory produces the ActionButton list that callers place in
 * Data.buttons, and clicks flow back out with the Data that was on screen. Data is Parcelable, and
 * its parcel constructor must read fields in exactly the order writeToParcel writes them.
 * EventBanner picks between a tablet layout and a phone layout at each composition.
 */
package com.prinoza.android.tveapps.component.banner

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.card.priority.ActionButtons
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.tools.PixelCPreview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.styles.ComponentsTexStyles
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import com.prinoza.android.tveapps.utils.extensions.imageRequestBuilder
import com.prinoza.android.tveapps.utils.isTablet
import graphql.core.model.EventBannerActionType

class EventBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    companion object {
        /**
         * Initial state until setData is called: no buttons, so ActionButtons gets an empty list,
         * and actionType is UNDEFINED.
         */
        val defaultData = Data(
            title = "",
            sponsorLogoUrl = "",
            backgroundImageUrl = "",
            actionType = EventBannerActionType.UNDEFINED
        )
    }

    /**
     * Everything the banner renders; metaInfo, analyticInfo and actionType are not read by the
     * layout and only travel with the Data handed back through the click callback.
     */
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
         * Reads in the same order that writeToParcel writes. The !! calls and valueOf throw if the
         * parcel holds a null or an enum name that EventBannerActionType lacks, instead of
         * producing a partial Data.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            EventBannerActionType.valueOf(parcel.readString()!!),
            parcel.readParcelable(Data::class.java.classLoader)!!,
            parcel.readParcelable(Data::class.java.classLoader)!!,
            ArrayList<ActionButton>().apply {
                // The count written by writeToParcel drives the loop; for example, two buttons are
                // written as 2 followed by two parcelables, and are read back by two iterations.
                val size = parcel.readInt()
                repeat(size) {
                    @Suppress("DEPRECATION")
                    add(parcel.readParcelable(Data::class.java.classLoader)!!)
                }
            },
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(sponsorLogoUrl)
            parcel.writeString(backgroundImageUrl)
            // The enum is stored by name so the constructor can rebuild it with valueOf.
            parcel.writeString(actionType.name)
            parcel.writeParcelable(metaInfo, flags)
            parcel.writeParcelable(analyticInfo, flags)
            parcel.writeInt(buttons.size)
            buttons.forEach { parcel.writeParcelable(it, flags) }
            // The boolean is encoded as 1 or 0, and the constructor treats any non-zero value as
            // true.
            parcel.writeInt(if (displayLogo) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a Parcelable's creator through the CREATOR name, which is why the
         * companion carries that name.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Chooses which play-type button, if any, the factory adds; DISABLED adds nothing at all.
     */
    enum class PlayState {
        PLAY,
        DISABLED,
        SIGN_IN
    }

    /**
     * Receiver for the button-building lambda; the buttons come out in the order these methods are
     * called.
     */
    interface ButtonCreationScope {
        fun addPlayButton(
            playState: PlayState, labelFirstPart: String? = null, labelSecondPart: String? = null
        )

        fun addInfoButton()
    }

    class ButtonsFactory(private val resProvider: ResProvider) {
        /**
         * An anonymous scope appends into a local list, and apply runs the builder against it, so
         * the returned list reflects the builder's calls in order.
         */
        private fun buildButtonsList(builder: ButtonCreationScope.() -> Unit): List<ActionButton> {
            val list = mutableListOf<ActionButton>()
            object : ButtonCreationScope {
                override fun addPlayButton(
                    playState: PlayState,
                    playBtnText1: String?,
                    playBtnText2: String?
                ) {
                    // PLAY falls back to the play_button string when no first label is given, and
                    // passes the second label through as is; a null result means no button is
                    // added.
                    val button: ActionButton? = when (playState) {
                        PlayState.PLAY -> {
                            ActionButton.PlayButton(
                                text1 = playBtnText1 ?: resProvider.getString(
                                    R.string.play_button
                                ), text2 = playBtnText2
                            )
                        }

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
         * With all defaults this yields [PlayButton(play_button text), InfoButton]; DISABLED with
         * showInfoBtn true yields only [InfoButton]; SIGN_IN with showInfoBtn false yields only
         * [SignIn].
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
     * Held in mutableStateOf so that setData and setOnClick trigger recomposition of Content
     * without any manual invalidate.
     */
    private var _data by mutableStateOf(defaultData)
    private var _onClick by mutableStateOf<((ActionButton, Data) -> Unit)?>(null)

    fun setData(data: Data) {
        _data = data
    }

    /**
     * Passing null leaves the buttons in place but makes clicks do nothing, because EventBanner
     * invokes the callback with ?.
     */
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

/**
 * isTablet defaults to isTablet() at composition time; both the view and the previews rely on that
 * default.
 */
@Composable
fun EventBanner(
    data: EventBannerView.Data,
    onClick: ((ActionButton, EventBannerView.Data) -> Unit)? = null,
    isTablet: Boolean = isTablet(),
) {
    val context = LocalContext.current
    // Box children stack in order, so the title column and the sponsor row draw on top of the
    // background image.
    Box(
        Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.hub_banner_height))
            .applyAccessibilityTag(R.id.hub_event_banner, context),
        Alignment.TopStart,
    ) {
        // Decorative backdrop with no content description; Crop fills the width and trims the
        // overflow instead of letterboxing.
        AsyncImage(
            imageRequestBuilder(data.backgroundImageUrl),
            null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )

        // On tablets the sponsor credit sits at the top-right corner; it is skipped when the URL
        // is empty or displayLogo is false.
        if (isTablet && data.displayLogo && data.sponsorLogoUrl.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .height(56.dp)
                    .padding(top = dimensionResource(R.dimen.dimen_32), end = 40.dp)
                    .align(Alignment.TopEnd),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End

            ) {
                Text(
                    text = stringResource(id = R.string.sponsored_by),
                    style = ComponentsTexStyles.hubSponsoredBy,
                )
                SponsorLogo(
                    data,
                    Modifier
                        .heightIn(max = dimensionResource(R.dimen.dimen_24))
                        .padding(start = dimensionResource(R.dimen.dimen_8)),
                )
            }
        }

        // On tablets the column is at least hub_banner_metadata_width wide, inset from the start,
        // and centered vertically; on phones it fills the box and pushes its content to the
        // bottom, centered horizontally.
        Column(
            modifier = if (isTablet) {
                Modifier.widthIn(
                    min = dimensionResource(R.dimen.hub_banner_metadata_width),
                ).padding(start = dimensionResource(R.dimen.hub_banner_padding))
            } else {
                Modifier.fillMaxSize()
            }.fillMaxHeight(),
            verticalArrangement = if (isTablet) Arrangement.Center else Arrangement.Bottom,
            horizontalAlignment = if (isTablet) Alignment.Start else Alignment.CenterHorizontally,
        ) {
            // Capped at two lines; the phone layout uses a W600 copy of the same title style.
            Text(
                text = data.title,
                modifier = if (isTablet) {
                    Modifier.width(dimensionResource(R.dimen.hub_banner_metadata_width))
                        .padding(bottom = dimensionResource(R.dimen.dimen_16))
                        .applyAccessibilityTag(R.id.hub_event_banner_title, context)
                } else {
                    Modifier.wrapContentSize()
                        .padding(
                            start = dimensionResource(R.dimen.dimen_47),
                            end = dimensionResource(R.dimen.dimen_47),
                            bottom = dimensionResource(R.dimen.dimen_24),
                        ).applyAccessibilityTag(R.id.hub_event_banner_title, context)
                },
                textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
                maxLines = 2,
                style = if (isTablet)
                    ComponentsTexStyles.bannerTitle
                else
                    ComponentsTexStyles.bannerTitle.copy(fontWeight = FontWeight.W600),
            )

            // Adapts the two-argument callback to the one-argument form that ActionButtons takes,
            // attaching the Data from this composition.
            val onButtonClick: (ActionButton) -> Unit = { button ->
                onClick?.invoke(button, data)
            }

            ActionButtons(
                data.buttons,
                onButtonClick,
                true
            )

            // On phones, the sponsor strip sits below the buttons, or a 32-dimension spacer keeps
            // the bottom gap when no logo is shown; tablets add nothing here because their logo is
            // drawn at the top.
            if (!isTablet) {
                if (data.sponsorLogoUrl.isNotEmpty() && data.displayLogo) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.dimen_26)))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .background(colorResource(R.color.black75)),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.sponsored_by),
                            modifier = Modifier.applyAccessibilityTag(R.id.hub_event_sponsored_by, context),
                            style = ComponentsTexStyles.hubSponsoredBy,
                        )
                        SponsorLogo(
                            data,
                            Modifier
                                .heightIn(max = dimensionResource(R.dimen.dimen_26))
                                .padding(start = dimensionResource(id = R.dimen.dimen_16))
                                .applyAccessibilityTag(R.id.hub_event_sponsored_logo, context),
                        )
                    }
                } else {
                    Spacer(Modifier.height(dimensionResource(R.dimen.dimen_32)))
                }
            }
        }
    }
}

@Composable
private fun SponsorLogo(
    data: EventBannerView.Data,
    modifier: Modifier? = null,
) {
    // Gray placeholder so the logo area is visible in previews
    val mockup = if (LocalInspectionMode.current) ColorPainter(Color.Gray) else null
    // Applies the dimen_26 height cap first and then appends the caller's modifier; return@let
    // keeps the cap alone when modifier is null. When both caps apply, the tighter one wins, so
    // the tablet logo ends up limited by dimen_24.
    val baseModifier = Modifier
        .heightIn(max = dimensionResource(R.dimen.dimen_26))
        .let { it.then(modifier ?: return@let it) }

    // Fit keeps the logo's aspect ratio inside the capped height; in inspection mode the gray
    // painter stands in while the image loads.
    AsyncImage(
        imageRequestBuilder(data.sponsorLogoUrl),
        modifier = baseModifier,
        placeholder = mockup,
        contentDescription = null,
        contentScale = ContentScale.Fit,
    )
}

/**
 * Built with positional arguments in the Data constructor's order; displayLogo keeps its default
 * of true and the logo URL is non-empty, so both previews exercise the sponsor branch.
 */
private val previewData =
    EventBannerView.Data(
        "Abraham Lincoln: His Life and Legacy",
        "url",
        "",
        EventBannerActionType.PLAY,
        MetaInfo.EMPTY,
        buttons = listOf(
            ActionButton.PlayButton("Play"),
            ActionButton.InfoButton
        )
    )

/**
 * Same data as the tablet preview; the preview annotation sets the device, and the layout follows
 * from the isTablet() default.
 */
@Composable
@Pixel4Preview
private fun PhoneBannerPreview() {
    AppTheme {
        EventBanner(previewData)
    }
}

/**
 * Differs from the phone preview only by its preview device annotation.
 */
@Composable
@PixelCPreview
private fun TabletBannerPreview() {
    AppTheme {
        EventBanner(previewData)
    }
}
