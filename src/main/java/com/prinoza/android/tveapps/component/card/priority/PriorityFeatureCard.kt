/*
 * Renders a large featured card with a background image, call to action, label, title or title
 * logo, metadata slots, action buttons, watch progress and an optional sponsor strip, in home,
 * details and hub layouts. A view base class keeps the card's Data and a fade alpha in Compose
 * state, so setting them recomposes whatever content a subclass draws. Callers build the button
 * list with ButtonsFactory, store it in Data, and pass Data to setData or straight to a card
 * composable. Each card composable draws the background and hands off to a content composable,
 * which reuses private helpers for the shared blocks. Alpha is passed as a lambda and read inside
 * graphicsLayer, so fading changes the layer rather than the content tree.
 */
package com.prinoza.android.tveapps.component.card.priority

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.isLandscape
import com.prinoza.android.tveapps.base.utils.extentions.isPortrait
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard.Data
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.getFloat
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.tools.PixelCPreview
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.Colors
import com.prinoza.android.tveapps.feature.common.ui.clickable
import com.prinoza.android.tveapps.feature.common.ui.component.toStatus
import com.prinoza.android.tveapps.feature.common.ui.styles.ComponentsTexStyles
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import com.prinoza.android.tveapps.utils.extensions.imageRequestBuilder
import com.prinoza.android.tveapps.utils.extensions.supportsSponsorship
import com.prinoza.android.tveapps.utils.extentions.isUrl
import com.prinoza.android.tveapps.utils.extentions.takeIfNotEmpty
import com.prinoza.android.tveapps.utils.isTablet

/**
 * Compose-hosting view that subclasses extend to supply their own content. It holds the card state
 * (_data, _alpha and btnClickListener) as snapshot state, so any composable a subclass draws from
 * these fields recomposes when they change.
 */
abstract class PriorityFeatureCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Each value maps to at most one button in ButtonsFactory.addPlayButton. DISABLED maps to no
     * button.
     */
    enum class PlayState { PLAY, RESUME, REPLAY, DISABLED, SIGN_IN }
    /**
     * Each value maps to at most one button in ButtonsFactory.addPlaylistButton. DISABLED maps to
     * no button.
     */
    enum class PlayListState { DISABLED, CAN_ADD, CAN_REMOVE, PROFILE }

    /**
     * Immutable card model, parcelled by hand. Its constructor order also drives the positional
     * construction in createFromParcel and previewData. slot2, slot3, placeholder and cardLabel
     * are the only nullable strings. Every other string must be non-null when it is read back.
     */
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
         * Writes the fields in constructor order. createFromParcel reads them back in exactly this
         * sequence, so any field added, removed or reordered here must change there too, or every
         * later value is read from the wrong position.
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
            // The button count goes first so the reader knows how many parcelables follow. An
            // empty list writes just 0.
            parcel.writeInt(buttons.size)
            for (button in buttons) {
                parcel.writeParcelable(button, flags)
            }
            parcel.writeParcelable(metaInfo, flags)
            parcel.writeParcelable(playMetaInfo, flags)
            parcel.writeParcelable(analyticInfo, flags)
            parcel.writeString(contentDescription)
            parcel.writeString(placeholder)
            // Parcel has no Boolean writer in this usage, so the flag becomes 1 or 0 and is
            // decoded with != 0 on read.
            parcel.writeInt(if (isShowBackgroundEnable) 1 else 0)
            parcel.writeString(externalUrl)
            parcel.writeString(sponsorLogoUrl)
            parcel.writeString(cardLabel)
            // Identifiers is written inline rather than through writeParcelable. No class header
            // precedes it, so the reader must call Identifiers.createFromParcel directly instead
            // of readParcelable.
            identifiers.writeToParcel(parcel, flags)
        }

        override fun describeContents() = 0

        /**
         * Creator named CREATOR as the platform requires. Its positional arguments line up one for
         * one with Data's constructor.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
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
                    // Reads the count written by writeToParcel, then that many buttons. The
                    // unchecked cast turns the nullable list into List<ActionButton>.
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

            /**
             * Array factory that the Parcelable contract requires for typed arrays.
             */
            override fun newArray(size: Int) = arrayOfNulls<Data?>(size)
        }
    }

    /**
     * View resource ids that the content composables pass to applyAccessibilityTag for the label,
     * sponsor label, sponsor logo, slot3 and call-to-action texts. Any id left unset falls back to
     * R.id.unknown.
     */
    data class Identifiers(
        val cardLabel: Int = R.id.unknown,
        val sponsorLabel: Int = R.id.unknown,
        val sponsorLogo: Int = R.id.unknown,
        val slot3: Int = R.id.unknown,
        val callToAction: Int = R.id.unknown,
    ) : Parcelable {

        /**
         * Five ints in field order. createFromParcel reads them positionally in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cardLabel)
            parcel.writeInt(sponsorLabel)
            parcel.writeInt(sponsorLogo)
            parcel.writeInt(slot3)
            parcel.writeInt(callToAction)
        }

        override fun describeContents() = 0

        /**
         * Reads exactly five ints, matching writeToParcel. Data's creator also calls it after
         * Data's own fields.
         */
        companion object CREATOR : Parcelable.Creator<Identifiers> {
            override fun createFromParcel(parcel: Parcel) = Identifiers(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            /**
             * Array factory that the Parcelable contract requires.
             */
            override fun newArray(size: Int) = arrayOfNulls<Identifiers?>(size)
        }
    }

    /**
     * Receiver for the buildButtonsList builder lambda. Each add call appends at most one button
     * to the list being built, in call order, so the order of calls is the order the buttons
     * appear.
     */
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

    /**
     * Turns play, playlist and feature flags into an ordered List<ActionButton>, using resProvider
     * for the localised play, resume and replay labels.
     */
    class ButtonsFactory(private val resProvider: ResProvider) {
        /**
         * Creates a fresh list, binds an anonymous ButtonCreationScope that closes over it, runs
         * the caller's builder against that scope and returns the list. Each call starts with an
         * empty list.
         */
        fun buildButtonsList(builder: ButtonCreationScope.() -> Unit): List<ActionButton> {
            val buttons = mutableListOf<ActionButton>()

            val scope = object : ButtonCreationScope {
                override fun addPlayButton(
                    playState: PlayState, playBtnText1: String?, playBtnText2: String?
                ) {
                    // REPLAY always uses the replay string. RESUME and PLAY use the first label
                    // when it is given, falling back to the resume or play string, and always pass
                    // the second label through. SIGN_IN adds the sign-in object.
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
                    // CAN_ADD, CAN_REMOVE and PROFILE each add their matching object. DISABLED
                    // adds nothing.
                    when (playListState) {
                        PlayListState.CAN_ADD -> ActionButton.AddButton
                        PlayListState.CAN_REMOVE -> ActionButton.RemoveButton
                        PlayListState.PROFILE -> ActionButton.Profile
                        else -> null
                    }?.let(buttons::add)
                }

                override fun addDownloadButton(downloadItem: DownloadItem?) {
                    // The status comes from the toStatus extension, which accepts a null item, so
                    // a download button is added even when downloadItem is null.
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
         * Flag-based wrapper over the builder. The buttons always come in this order: play,
         * playlist, download, info, email, collection, hub. With all defaults the result is
         * [PlayButton(play string, null), Profile, InfoButton]. Setting playState = DISABLED and
         * playListState = DISABLED with showInfoBtn = false gives an empty list.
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

            // showDownloadBtn is nullable, and only true adds the button. Null and false both skip
            // it.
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
         * Blank starting value for _data, so content can read a non-null Data before setData is
         * first called.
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
     * Snapshot state, so replacing the whole Data (through setData or updateDownloadStatus)
     * recomposes whatever reads it.
     */
    protected var _data by mutableStateOf(defaultData)
    /**
     * Fade level driven by animateCard. It starts fully opaque at 1f.
     */
    protected var _alpha by mutableStateOf(1f)

    /**
     * Held in state so a new listener is picked up by the content without rebuilding the view.
     * Null means clicks are ignored by whichever code reads it.
     */
    var btnClickListener by mutableStateOf<((ActionButton?, Data) -> Unit)?>(null)

    /**
     * Replaces the card data and mirrors its contentDescription onto the View, so accessibility
     * services see the same description as the data.
     */
    fun setData(data: Data) {
        this._data = data
        contentDescription = data.contentDescription
    }

    /**
     * Rebuilds the button list, replacing the state of each DownloadButton through copy and
     * keeping every other button as is. mutableStateOf compares values structurally by default, so
     * a copy that comes out equal, for example when there is no download button, does not trigger
     * recomposition.
     */
    fun updateDownloadStatus(state: DownloadView.State) {
        _data = _data.copy(buttons = _data.buttons.map {
            if (it is ActionButton.DownloadButton) it.copy(state) else it
        })
    }

    // Fades the card out linearly until progress reaches 0.4
    fun animateCard(progress: Float) {
        // With progress 0.1 this gives 1 - 0.25 = 0.75, with 0.2 it gives 0.5, and from 0.4
        // upwards it gives 0.
        _alpha = if (progress >= 0.4f) 0f else (1f - progress / 0.4f)
    }
}

/**
 * Sample card for previews, built positionally: title, background URL, CTA, title URL, slot1,
 * slot2, slot3, progress, buttons, three info objects, content description and placeholder. It
 * shows a 65 percent progress bar and an empty slot3, so CommonContentInfo takes the slot1 and
 * slot2 row.
 */
private val previewData = Data(
    "Abraham Lincoln: His Life and Legacy",
    "",
    "WATCH THE LATEST EPISODE",
    "",
    "S1 E2 | ",
    "Smell the Love",
    "",
    PercentProgress(65),
    listOf(
        ActionButton.ReplayButton(""),
        ActionButton.InfoButton,
        ActionButton.EmailButton
    ),
    MetaInfo.EMPTY,
    MetaInfo.EMPTY,
    AnalyticInfo.EMPTY,
    "",
    null
)

/**
 * Home-screen card that stacks a fixed-height background image under PriorityFeatureContent inside
 * a bottom-aligned box. The content is always fully opaque because it receives { 1f } as its
 * alpha.
 */
@Composable
fun HomePriorityFeatureCard(
    data: Data,
    clickListener: ((ActionButton, Data) -> Unit)? = null,
    modifier: Modifier = Modifier,
    isTablet: Boolean = isTablet()
) {
    val configuration = LocalConfiguration.current
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    // A non-empty externalUrl makes the whole card open that URI on tap through the platform URI
    // handler. Otherwise the box only fills its space.
    val clickableModifier = if (data.externalUrl.isNotEmpty()) {
        modifier
            .fillMaxSize()
            .clickable {
                uriHandler.openUri(data.externalUrl)
            }
    } else {
        modifier.fillMaxSize()
    }

    // Tags the card with the featured id and the content type name, or an empty string when
    // metaInfo has no content type.
    val accessibilityTagModifier =
        clickableModifier.applyAccessibilityTag(
            R.id.featured, context, data.metaInfo.contentType?.name ?: ""
        )
    Box(modifier = accessibilityTagModifier, contentAlignment = Alignment.BottomCenter) {
        // With the background flag off, no image is drawn and only the content appears over
        // whatever lies behind the view.
        if (data.isShowBackgroundEnable) {
            AsyncImage(
                model = imageRequestBuilder(data.backgroundUrl),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.priority_feature_card__height))
                    .drawWithContent {
                        drawContent()
                        // Draws a gradient over the loaded image. Tablet landscape darkens from
                        // the left, where the content is start-aligned. Every other case darkens
                        // toward the bottom, behind the bottom-aligned content.
                        drawRect(
                            brush =
                            // for tablet, the background in landscape mode will be changed direction
                            if (isTablet && isLandscape(configuration)) {
                                Brush.horizontalGradient(colors = listOf(Color.Black, Color.Transparent))
                            } else {
                                Brush.verticalGradient(colors = listOf(Color.Transparent, Color.Black))
                            }
                        )
                    },
                placeholder = if (LocalInspectionMode.current) {
                    ColorPainter(Color(0xFF3F51B5))
                } else {
                    null
                },
                contentScale = ContentScale.Crop
            )
        }

        // Tablets align the content to the bottom start and phones to the bottom center. Both get
        // the list's horizontal spacing and 48dp of bottom padding.
        PriorityFeatureContent(
            isTablet,
            { 1f },
            data,
            clickListener,
            modifier = Modifier
                .align(if (isTablet) Alignment.BottomStart else Alignment.BottomCenter)
                .padding(horizontal = dimensionResource(R.dimen.vertical_list_item_horizontal_spacing))
                .padding(bottom = 48.dp)
        )
    }
}

// Lays out the card's call to action, label, optional sponsor row, title,
// info, action buttons and progress, faded by the given alpha.
@Composable
fun PriorityFeatureContent(
    isTablet: Boolean,
    alpha: () -> Float,
    data: PriorityFeatureCard.Data,
    clickListener: ((ActionButton, PriorityFeatureCard.Data) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Vertical stack of the shared blocks. The alpha lambda is read inside graphicsLayer, and the
    // caller's modifier is applied after the full-width layer, so its alignment and padding sit
    // inside the faded layer.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { this.alpha = alpha() }
            .then(modifier),
        horizontalAlignment = if (isTablet) Alignment.Start else Alignment.CenterHorizontally,
    ) {
        CommonContentCallToAction(data)
        CommonContentLabel(data)
        // The sponsor block needs both a metaInfo that supports sponsorship and a non-empty
        // sponsorLogoUrl. Tablets put the text and logo in one 28dp row. Phones stack them, each
        // with its own accessibility id.
        if (data.metaInfo.supportsSponsorship() && data.sponsorLogoUrl.isNotEmpty()) {
            if (isTablet) {
                Row(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.dimen_8),
                            bottom = dimensionResource(id = R.dimen.dimen_12)
                        )
                        .height(28.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.sponsored_by),
                        style = ComponentsTexStyles.hubSponsoredBy.copy(
                            fontSize = 14.sp
                        ),
                        textAlign = TextAlign.Center
                    )
                    SponsorLogo(
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen.sponsor_logo_height))
                            .heightIn(max = dimensionResource(id = R.dimen.sponsor_logo_max_height))
                            .padding(start = 8.dp),
                        data = data,
                    )
                }
            } else {
                Text(
                    modifier = Modifier
                        .padding(bottom = dimensionResource(id = R.dimen.dimen_8))
                        .applyAccessibilityTag(
                            id = data.identifiers.sponsorLabel,
                            context = context
                        ),
                    text = stringResource(id = R.string.sponsored_by),
                    style = ComponentsTexStyles.hubSponsoredBy.copy(
                        fontSize = 14.sp
                    ),
                )
                SponsorLogo(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.sponsor_logo_height))
                        .heightIn(max = dimensionResource(id = R.dimen.sponsor_logo_max_height))
                        .applyAccessibilityTag(
                            id = data.identifiers.sponsorLogo,
                            context = context
                        ),
                    data = data,
                )
            }
            // Keeps a 12dp gap before the title, but only when the sponsor block was drawn.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_12)))
        }
        CommonContentTitle(isTablet, data)
        CommonContentInfo(data)
        // The button row reports only the button, so the lambda adds the current data before
        // forwarding to clickListener. A null clickListener drops the click.
        ActionButtons(
            buttons = data.buttons,
            clickListener = {
                clickListener?.invoke(it, data)
            }
        )
        CommonContentProgress(data, context)
    }
}

/**
 * Implements a priority feature card view for display on the details page.
 *
 * @param data Container object providing all data needed to generate the display for this card.
 * @param alpha By passing in a 0f to 1f alpha value the content can easily be faded in an out of view.
 * @param clickListener Lambda function to receive the action button events happening on this card.
 * @param isTablet Handles whether we're displaying the mobile or tablet UI
 */
@Composable
fun DetailPriorityFeatureCard(
    data: PriorityFeatureCard.Data,
    alpha: () -> Float = { 1.0f },
    clickListener: ((action: ActionButton, data: PriorityFeatureCard.Data) -> Unit)? = null,
    isTablet: Boolean = isTablet()
) {
    // Painter for data.placeholder, shown while the background loads. rememberAsyncImagePainter
    // keeps it across recompositions.
    val placeholderPainter = rememberAsyncImagePainter(data.placeholder)
    val configuration = LocalConfiguration.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        //attach background image if enabled...
        if (data.isShowBackgroundEnable) {
            // Tablet landscape fills the whole box height with the background. Other layouts use
            // the fixed card height. No gradient is drawn over it here.
            AsyncImage(
                model = imageRequestBuilder(url = data.backgroundUrl),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (isTablet && configuration.isLandscape) {
                            Modifier.fillMaxHeight()
                        } else {
                            Modifier.height(dimensionResource(R.dimen.priority_feature_card__height))
                        }
                    )
                    .drawWithContent {
                        drawContent()
                    },
                placeholder = if (LocalInspectionMode.current) ColorPainter(Color(0xFF3F51B5)) else placeholderPainter,
                contentScale = ContentScale.Crop,
            )
        }

        //attach foreground content...
        DetailsPriorityFeatureContent(
            isTablet = isTablet,
            alpha = alpha,
            data = data,
            clickListener = clickListener,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.vertical_list_item_horizontal_spacing),
                )
                .then(
                    if (isTablet) {
                        // Bottom padding is 48dp on tablet portrait, none on tablet landscape and
                        // 16dp on phones. The content is centred on tablet landscape, bottom start
                        // on tablet portrait and bottom center on phones.
                        if (configuration.isPortrait) Modifier.padding(bottom = 48.dp) else Modifier
                    } else {
                        Modifier.padding(bottom = 16.dp)
                    }
                )
                .align(
                    if (isTablet && configuration.isLandscape) Alignment.Center else if (isTablet) Alignment.BottomStart else Alignment.BottomCenter
                ),
        )
    }
}

/**
 * Hub card with a background image and HubPriorityFeatureContent and no click handling. The
 * content is 500dp wide and centred vertically at the start on tablets, and full width at the
 * bottom center on phones.
 */
@Composable
fun HubPriorityFeatureCard(
    data: PriorityFeatureCard.Data,
    alpha: () -> Float = { 1f },
    isTablet: Boolean = com.prinoza.android.tveapps.utils.isTablet(),
) {
    val context = LocalContext.current
    // Painter for the placeholder URL, shown while the background loads.
    val placeholder = rememberAsyncImagePainter(data.placeholder)
    val configuration = LocalConfiguration.current
    Box(modifier = Modifier.fillMaxSize()) {
        if (data.isShowBackgroundEnable) {
            // Same sizing rule as the details card: full height on tablet landscape, fixed height
            // otherwise, with the hub image accessibility id.
            AsyncImage(
                imageRequestBuilder(
                    data.backgroundUrl,
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (isTablet && isLandscape(configuration)) {
                            Modifier.fillMaxHeight()
                        } else {
                            Modifier.height(dimensionResource(id = R.dimen.priority_feature_card__height))
                        },
                    )
                    .drawWithContent {
                        drawContent()
                    }
                    .applyAccessibilityTag(R.id.hub_image, context),
                placeholder = if (LocalInspectionMode.current) ColorPainter(Color(0xFF3F51B5)) else placeholder,
                contentScale = ContentScale.Crop,
            )
        }
        HubPriorityFeatureContent(
            isTablet,
            alpha,
            data,
            modifier = Modifier
                .then(if (isTablet) Modifier.width(500.dp) else Modifier.fillMaxWidth())
                .padding(
                    horizontal = dimensionResource(id = R.dimen.vertical_list_item_horizontal_spacing),
                    vertical = 0.dp,
                )
                .then(
                    if (!isTablet) {
                        // Bottom padding is 16dp on phones, 48dp on tablet portrait and none on
                        // tablet landscape.
                        Modifier.padding(bottom = 16.dp)
                    } else if (isPortrait(configuration)) {
                        Modifier.padding(bottom = 48.dp)
                    } else {
                        Modifier
                    },
                )
                .align(if (isTablet) Alignment.CenterStart else Alignment.BottomCenter),
        )
    }
}

// Hub variant of the priority feature card: sponsor strip, CTA, title,
// description and slot rows, faded through the given alpha provider.
@Composable
fun HubPriorityFeatureContent(
    isTablet: Boolean,
    alpha: () -> Float,
    data: PriorityFeatureCard.Data,
    modifier: Modifier = Modifier
) {

    // Emits two siblings into the caller's Box: the tablet sponsor strip and the main column. The
    // strip sits outside the column, so neither the alpha nor the modifier passed in applies to
    // it.
    val context = LocalContext.current

    //hub
    if (
        isTablet &&
        data.sponsorLogoUrl.isNotEmpty() &&
        data.sponsorLogoUrl.isUrl()

    ) {

        // Tablet-only strip pinned to the top end below the top navigation height. Its start
        // corners are rounded into a pill on a translucent dark background. It appears only when
        // sponsorLogoUrl is non-empty and passes isUrl.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.top_nav__height)
                    )
                    .height(46.dp)
                    .clip(RoundedCornerShape(topStart = 100.dp, bottomStart = 100.dp))
                    .background(colorResource(id = R.color.black70)),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.sponsored_by),
                    modifier = Modifier
                        .padding(start = 24.dp),
                    style = ComponentsTexStyles.hubSponsoredBy,
                    textAlign = TextAlign.Center
                )
                SponsorLogo(
                    data = data,
                    modifier = Modifier.padding(start = 16.dp, end = 32.dp)
                )
            }
        }
    }


    // Tablets cap the column at 500dp. Phones use the full width.
    val wholeModifier = if (isTablet) Modifier.width(500.dp) else Modifier.fillMaxWidth()

    //for alpha ani;
    Column(
        modifier = wholeModifier
            .graphicsLayer {
                this.alpha = alpha()
            }
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (isTablet) Alignment.Start else Alignment.CenterHorizontally,
    ) {
        // The CTA is drawn only when non-empty, so an empty CTA also drops its bottom margin.
        data.cta.takeIfNotEmpty()?.let {
            val modifierFeatureLabel = Modifier
                .padding(
                    bottom = dimensionResource(
                        id = R.dimen.priority_feature_card__hub_margin_bottom
                    )
                )
                .applyAccessibilityTag(R.id.hub_header, context)
            Text(
                text = data.cta,
                modifier = modifierFeatureLabel,
                style = ComponentsTexStyles.featureLabel,
                textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
            )
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = if (isTablet) Alignment.BottomStart else Alignment.Center
        ) {
            // The logo is used only when titleUrl is non-empty and passes isUrl. Otherwise the
            // plain title text is shown, with the same 36dp bottom spacing on tablet but 16dp
            // instead of 24dp on phones.
            if(data.titleUrl.isNotEmpty() && data.titleUrl.isUrl()){
                TitleLogo(
                    data.titleUrl,
                    modifier = Modifier
                        .padding(bottom = if (isTablet) 36.dp else 24.dp)
                        .width(if (isTablet) 252.dp else 250.dp)
                        .heightIn(max = if (isTablet) 150.dp else 100.dp)
                        .applyAccessibilityTag(R.id.iv_title, context, data.title),
                )
            }else{
                val modifierFloatingTitle = Modifier
                    .padding(bottom = if (isTablet) 36.dp else 16.dp)
                    .applyAccessibilityTag(R.id.fl_title, context)
                Text(
                    text = data.title,
                    modifier = modifierFloatingTitle,
                    style = ComponentsTexStyles.featureHubTitle,
                    textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
                )
            }
        }

        // Here contentDescription is shown as visible gray body text, and only when non-empty.
        data.contentDescription.takeIfNotEmpty()?.let {
            Row(
                modifier = Modifier.padding(bottom = if (isTablet) 36.dp else 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = it,
                    modifier = Modifier.applyAccessibilityTag(R.id.hub_desc, context),
                    style = ComponentsTexStyles.featureSlot1,
                    color = Colors.gray100,
                    textAlign = if (isTablet) TextAlign.Start else TextAlign.Center
                )
            }
        }


        Row(
            modifier = Modifier.padding(bottom = if (isTablet) 36.dp else 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The "|" separator appears only when slot1 and slot2 are both non-empty. slot2 is drawn whenever it
            // is non-null, so with an empty slot1 it shows alone without a separator.
            if (data.slot1.isNotEmpty()) {
                val modifierSlot1 =  Modifier.applyAccessibilityTag(R.id.hub_content_status, context)
                Text(
                    text = data.slot1,
                    modifier = modifierSlot1,
                    style = ComponentsTexStyles.hubFeatureSlot1,
                    textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
                )

                // For example, slot1 "S1 E2" with slot2 "Pilot" renders "S1 E2 | Pilot", with 15dp
                // on each side of the bar.
                data.slot2?.takeIfNotEmpty()?.let {
                    Text(
                        text = "|",
                        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                        style = ComponentsTexStyles.hubFeatureSlot2,
                        textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
                    )
                }
            }

            val modifierContentTitle = Modifier.applyAccessibilityTag(R.id.hub_content_status_content_title, context)
            // slot2 is shown whenever it is non-null, even if it is empty, and carries its own
            // accessibility id.
            data.slot2?.let {
                Text(
                    text = it,
                    modifier = modifierContentTitle,
                    style = ComponentsTexStyles.hubFeatureSlot2,
                    textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
                )
            }
        }
        //hub
        if (
            !isTablet &&
            data.sponsorLogoUrl.isNotEmpty() &&
            data.sponsorLogoUrl.isUrl()
        ) {

            // Phone-only sponsor row placed at the end of the column, so, unlike the tablet strip,
            // it fades with the alpha. It uses the same URL checks.
            Row(
                modifier = Modifier
                    .padding(top = 7.dp, bottom = 7.dp)
                    .height(32.dp)
                    .background(colorResource(id = R.color.black80)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.sponsored_by),

                    style = ComponentsTexStyles.hubSponsoredBy,
                    textAlign = TextAlign.Center
                )
                SponsorLogo(
                    data = data,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }
}

/**
 * Details variant of the content. It shares the CTA, label, title and info blocks and adds a
 * sponsor logo taken from metaInfo rather than sponsorLogoUrl.
 */
@Composable
fun DetailsPriorityFeatureContent(
    isTablet: Boolean,
    alpha: () -> Float,
    data: PriorityFeatureCard.Data,
    clickListener: ((ActionButton, PriorityFeatureCard.Data) -> Unit)?,
    modifier: Modifier = Modifier
) {

    val context = LocalContext.current

    // The logo is shown only when sponsorship is supported and metaInfo.sponsoredLogo.img is
    // non-null and non-empty. A missing sponsoredLogo counts as empty.
    val showSponsoredLogo = data.metaInfo.supportsSponsorship() && (data.metaInfo.sponsoredLogo?.img).isNullOrEmpty().not()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { this.alpha = alpha() }
            .then(modifier),
        horizontalAlignment = if (isTablet) Alignment.Start else Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        CommonContentCallToAction(data)
        CommonContentLabel(data)
        CommonContentTitle(isTablet, data)
        CommonContentInfo(data)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = if (isTablet) Alignment.BottomStart else Alignment.Center
        ) {
            // Inner column that keeps the buttons, progress and the non-portrait-tablet sponsor
            // logo together as one block inside the box.
            Column(
                horizontalAlignment = if (isTablet) Alignment.Start else Alignment.CenterHorizontally
            ) {
                ActionButtons(
                    buttons = data.buttons,
                    clickListener = { clickListener?.invoke(it, data) },
                )
                CommonContentProgress(data, context)

                // Phones get a full-width logo row padded 16dp above and below. Tablet landscape
                // gets a start-aligned row padded only on top. Tablet portrait skips it here and
                // uses the pinned one below.
                if (showSponsoredLogo && !(isTablet && isPortrait(LocalConfiguration.current)))
                    detailsSponsorLogo(
                        isTablet, data,
                        modifier = if (isTablet) Modifier
                            .wrapContentWidth()
                            .padding(top = 16.dp)
                        else Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 16.dp)
                    )
            }

            // On portrait tablets the sponsor logo is pinned to the bottom end of the box
            if (showSponsoredLogo && isTablet && isPortrait(LocalConfiguration.current))
                detailsSponsorLogo(
                    isTablet = true,
                    data = data,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 16.dp)
                        .align(Alignment.BottomEnd)
                )
        }
    }
}

/**
 * The progress bar is drawn only when hasProgress is true. When drawn, it is a fixed-width 6dp
 * rounded bar in white over a gray track.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun CommonContentProgress(data: PriorityFeatureCard.Data, context: Context) {
    if (data.progress.hasProgress) {
        val modifier = Modifier
                .semantics {
                    testTagsAsResourceId = true
                    // Exposes the bar's resource name as a test tag, and testTagsAsResourceId lets
                    // UI tests find it by resource id.
                    testTag = context.resources.getResourceName(R.id.lpi_watch_progress)
                }
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(6.dp))
                .size(
                        width = dimensionResource(R.dimen.priority_feature_card__progress_width),
                        height = 6.dp
                )

        val color = Color.White
        val backgroundColor = Colors.gray800

        // The lambda is remembered per Data, so a new lambda is created only when data changes.
        // The indicator calls it to get the fraction from getFloat.
        val progressValue = remember(data) { { data.progress.getFloat() } }
        LinearProgressIndicator(
                progress = progressValue,
                modifier = modifier,
                color = color,
                trackColor = backgroundColor
        )
    }
}

/**
 * Draws the CTA text with the callToAction accessibility id. Unlike the hub variant, it is emitted
 * even when cta is empty, so its bottom margin still takes space.
 */
@Composable
private fun CommonContentCallToAction(data: PriorityFeatureCard.Data) {
    val context = LocalContext.current
    Text(
            text = data.cta,
            modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.priority_feature_card__title_margin_bottom))
                    .applyAccessibilityTag(data.identifiers.callToAction, context),
            style = ComponentsTexStyles.featureCTA
    )
}

/**
 * A non-empty slot3 takes priority and hides slot1 and slot2 entirely. Otherwise a row shows slot1
 * when non-empty and slot2 when non-null, with no separator. With previewData, slot3 is "", so the
 * row reads "S1 E2 | " followed by "Smell the Love".
 */
@Composable
private fun CommonContentInfo(data: PriorityFeatureCard.Data) {
    val context = LocalContext.current
    if (!data.slot3.isNullOrEmpty()) {
        Text(
                text = data.slot3,
                modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.dimen_24))
                        .applyAccessibilityTag(data.identifiers.slot3, context),
                style = ComponentsTexStyles.featureSlot3
        )
    } else {
        Row(
                modifier = Modifier.padding(bottom = 32.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
        ) {
            data.slot1.takeIf { it.isNotEmpty() }?.let {
                Text(
                        text = it,
                        style = ComponentsTexStyles.featureSlot1
                )
            }

            data.slot2?.let {
                Text(
                        text = it,
                        style = ComponentsTexStyles.featureSlot2
                )
            }
        }
    }
}

/**
 * Shows cardLabel with its accessibility id and an 8dp gap below, only when it is non-null and
 * non-empty. Otherwise nothing is emitted.
 */
@Composable
private fun CommonContentLabel(data: PriorityFeatureCard.Data) {
    val context = LocalContext.current
    data.cardLabel.takeIf { !it.isNullOrEmpty() }?.let {
        Text(
                text = it,
                modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.dimen_8))
                        .applyAccessibilityTag(data.identifiers.cardLabel, context),
                style = ComponentsTexStyles.featureLabel
        )
    }
}

// Top-level composables of the priority feature card: the common content title block
// and the details sponsor logo row.
// TitleLogo and SponsorLogo are declared elsewhere in this file.

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun CommonContentTitle(isTablet: Boolean, data: PriorityFeatureCard.Data) {
    // Unlike the hub title, any non-empty titleUrl selects the logo without an isUrl check. The
    // logo is at most 280dp by 170dp and uses the title as its content description. Both branches
    // expose a resource-id test tag.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.priority_feature_card__logo_margin_bottom)),
        contentAlignment = if (isTablet) Alignment.BottomStart else Alignment.Center,
    ) {
        if (data.titleUrl.isNotEmpty()) {
            TitleLogo(
                url = data.titleUrl,
                modifier = Modifier
                    .width(280.dp)
                    .heightIn(max = 170.dp)
                    .semantics(mergeDescendants = false) {
                        testTagsAsResourceId = true
                        testTag = context.resources.getResourceName(R.id.iv_logo)
                    },
                contentDescription = data.title,
            )
        } else {
            Text(
                text = data.title,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        testTagsAsResourceId = true
                        testTag = context.resources.getResourceName(R.id.tv_title)
                    },
                style = ComponentsTexStyles.featureTitle,
            )
        }
    }
}

/**
 * Sponsor row for the details layout: the uppercased "sponsored by" label and then the logo from
 * metaInfo. It is end-aligned on tablets and centred on phones.
 */
@Composable
private fun detailsSponsorLogo(isTablet: Boolean, data: PriorityFeatureCard.Data, modifier: Modifier?) {
    val context = LocalContext.current
    // The caller's modifier comes first and this fixed 36dp height and light background follow, so
    // the caller's padding stays outside the coloured area. A null modifier uses only these.
    val sponsorModifier = Modifier.height(36.dp).background(colorResource(R.color.white10))
    (modifier?.then(sponsorModifier) ?: sponsorModifier).let {
        Row(
            modifier = it,
            horizontalArrangement = if (isTablet) Arrangement.End else Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Styles the label as a span, then uppercases the whole annotated string. The start
            // inset is 24dp on tablets and 0 on phones.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        ComponentsTexStyles.hubSponsoredBy_Medium.toSpanStyle()
                    ) { append(stringResource(R.string.sponsored_by)) }
                }.toUpperCase(),
                modifier = Modifier
                    .padding(start = if (isTablet) 24.dp else 0.dp)
                    .applyAccessibilityTag(data.identifiers.sponsorLabel,context)
            )
            // Passes a copy of data whose sponsorLogoUrl is replaced by the metaInfo logo image,
            // or an empty string if there is none. SponsorLogo always reads sponsorLogoUrl, so
            // this copy is what points it at the right image.
            SponsorLogo(
                data = data.copy(
                    sponsorLogoUrl = data.metaInfo.sponsoredLogo?.img ?: ""
                ),
                modifier = Modifier.height(dimensionResource(R.dimen.sponsor_logo_height))
                    .let {
                        if (isTablet) {
                            it.wrapContentWidth()
                        } else {
                            it
                        }
                    }
                    .padding(start = 12.dp, end = if (isTablet) 24.dp else 0.dp
                    ).applyAccessibilityTag(data.identifiers.sponsorLogo, context)
            )

        }
    }
}

// This file holds part of the priority feature card's top-level code: the title and
// sponsor logo images, and the preview composables for the different card layouts.

@Composable
private fun TitleLogo(url: String, modifier: Modifier = Modifier, contentDescription: String? = null) {
    // Loads the title artwork scaled with Fit, so it keeps its aspect ratio inside the caller's
    // bounds. In previews a gray placeholder is shown.
    AsyncImage(
        model = imageRequestBuilder(url),
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = if (LocalInspectionMode.current) ColorPainter(Color.Gray) else null,
        contentScale = ContentScale.Fit
    )
}

/**
 * Loads sponsorLogoUrl with no content description and Fit scaling.
 */
@Composable
private fun SponsorLogo(data: PriorityFeatureCard.Data, modifier: Modifier? = null) {
    // The 26dp cap is applied before the caller's modifier. Later height modifiers are clamped by
    // it, so a sponsor_logo_height above 26dp still renders at 26dp.
    var base = Modifier.heightIn(max = 26.dp)
    if (modifier != null) {
        base = base.then(modifier)
    }
    AsyncImage(
        model = imageRequestBuilder(data.sponsorLogoUrl),
        contentDescription = null,
        modifier = base,
        placeholder = if (LocalInspectionMode.current) ColorPainter(Color.Gray) else null,
        contentScale = ContentScale.Fit,
    )
}
