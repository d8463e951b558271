/*
 * A header view that inflates its layout into itself and switches which children are visible for
 * several modes: a menu header, a sign-in header, a roadblock header and a centered playlist
 * title. init() clears every mode and then re-shows the menu, so a mode method such as
 * initAuthHeader is meant to be called after it. The private shouldMenuBeShown flag lets hideMenu
 * block later showMenu calls until showMenu(true) lifts the block. Scroll progress drives animate,
 * which fades the background and title, and animateToTop, which slides the header up. Title and
 * button visibility go through SavedState and are reapplied on restore through the same public
 * setters.
 */
package com.prinoza.android.tveapps.component.navigation

import android.content.Context
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getColor
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.databinding.ComponentTopNavigationHeaderBinding
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager

class TopNavHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The Cast button is supported unless the is_amazon_build resource is true; the init block
     * reads this during construction, so the lazy value is resolved there.
     */
    private val supportChromecast by lazy { !context.resources.getBoolean(R.bool.is_amazon_build) }

    /**
     * Passing this as the parent attaches the inflated children directly to this ConstraintLayout.
     */
    private val binding = ComponentTopNavigationHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Turning animation off hides the background entirely, so animate() then changes nothing
     * visible.
     */
    var isAnimationEnable = false
        set(value) {
            field = value
            binding.background.visibility = if (value) VISIBLE else GONE
        }

    /**
     * Reflects only the current visibility, which showMenu, hideMenu and showOrHideMenuButton also
     * change without going through this setter.
     */
    var showCastButton: Boolean
        get() = binding.btnChromecast.visibility == VISIBLE
        set (value) {
            binding.btnChromecast.visibility = if (value) VISIBLE else GONE
        }

    var listener: Listener? = null

    /**
     * Cleared only by hideMenu(true) and set again by hideMenu(false) or showMenu(true); while
     * false, a plain showMenu() does nothing.
     */
    private var shouldMenuBeShown = true

    /**
     * isAnimationEnable is assigned before the title and animated views are reset because both
     * read it. showMenu() runs last without forcing, so an earlier hideMenu(true) still keeps the
     * menu hidden.
     */
    fun init(isAnimationEnable: Boolean = false) {
        visibility = VISIBLE
        this.isAnimationEnable = isAnimationEnable
        resetLoginHeader()
        setHeaderTitle("")
        resetAnimatedViews()
        resetPlaylistHeader()
        showMenu()
    }

    private fun resetLoginHeader() {
        binding.ivChannelLogoCenter.visibility = GONE
        binding.tvAuthText.visibility = GONE
    }

    fun setHeaderTitle(title: String) {
        setTitleOrHide(title)
    }

    fun showOrHideMenuButton(isVisible: Boolean) {
        binding.ivOptions.visibility = if (isVisible) VISIBLE else GONE
        // The Cast button shows only when both the menu is requested and the build supports Cast.
        binding.btnChromecast.visibility = if (isVisible && supportChromecast) VISIBLE else GONE
    }

    fun setupPlaylistHeader(title: String) {
        binding.tvTitleCenter.visibility = VISIBLE
        binding.tvTitleCenter.text = title
    }

    /**
     * INVISIBLE keeps the buttons' layout space, unlike the GONE used elsewhere; calling with the
     * default false re-allows a later showMenu().
     */
    fun hideMenu(forbidToShow: Boolean = false) {
        shouldMenuBeShown = !forbidToShow
        binding.btnChromecast.visibility = INVISIBLE
        binding.ivOptions.visibility = INVISIBLE
    }

    /**
     * Example: after hideMenu(true), showMenu() returns early, while showMenu(true) resets the
     * flag and shows both buttons.
     */
    fun showMenu(showInAnyCase: Boolean = false) {
        if (showInAnyCase) shouldMenuBeShown = true
        if (!shouldMenuBeShown) return
        binding.btnChromecast.visibility = if (supportChromecast) VISIBLE else GONE
        binding.ivOptions.visibility = VISIBLE
    }

    /**
     * Forces an opaque black background whatever isAnimationEnable is, and hides the menu without
     * forbidding it, so a later showMenu() brings it back.
     */
    fun initAuthHeader(authText: String) {
        hideMenu()
        binding.tvAuthText.visibility = VISIBLE
        binding.ivChannelLogoCenter.visibility = VISIBLE
        binding.background.setBackgroundColor(this.getColor(R.color.black))
        binding.background.alpha = 1f
        binding.background.visibility = VISIBLE
        binding.tvAuthText.text = authText
        // Assigning replaces all existing paint flags with underline alone.
        binding.tvAuthText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Unlike the auth header, this leaves the background's alpha and visibility as they were and
     * only makes its color transparent.
     */
    fun initRoadBlockHeader(authText: String) {
        hideMenu()
        binding.tvAuthText.visibility = VISIBLE
        binding.tvAuthText.text = authText
        binding.background.setBackgroundColor(this.getColor(R.color.transparent))
        binding.ivChannelLogoCenter.visibility = GONE
        binding.tvAuthText.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    fun bindMediaRouter(castManager: CastManager) {
        castManager.bindMediaRouteButton(binding.btnChromecast)
    }

    fun showOrHideLogoCenter(isVisible: Boolean) {
        binding.ivChannelLogoCenter.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Progress below HALF_FADE_POINT is scaled to the 0 to 1 range and anything at or above it is
     * clamped to fully opaque; for example 0.25 gives alpha 0.5, and 0.7 gives 1.
     */
    fun animate(progress: Float) {
        if (isAnimationEnable) {
            var newProgress = progress
            if (newProgress >= HALF_FADE_POINT) newProgress = 1f
            else newProgress /= HALF_FADE_POINT

            binding.background.alpha = newProgress
            binding.tvTitle.alpha = newProgress
        }
    }

    fun animateToTop(progress: Float) {
        // Example: progress 1 moves the header up by its full height, and 0.5 by half of it.
        binding.root.translationY = -progress * binding.root.height
    }

    fun showBackButton() {
        binding.ivBack.visibility = VISIBLE
        binding.ivChannelLogo.visibility = GONE
    }

    fun hideBackButton() {
        binding.ivBack.visibility = GONE
        binding.ivChannelLogo.visibility = VISIBLE
    }

    /**
     * The back button and the channel logo are mutually exclusive, so exactly one of them is
     * visible.
     */
    fun showOrHideBackButton(isVisible: Boolean) {
        if (isVisible) {
            binding.ivBack.visibility = VISIBLE
            binding.ivChannelLogo.visibility = GONE
        } else {
            binding.ivBack.visibility = GONE
            binding.ivChannelLogo.visibility = VISIBLE
        }
    }

    /**
     * Expects a color resource id, which the getColor extension resolves.
     */
    fun setHeaderBackgroundColor(color: Int) {
        binding.background.setBackgroundColor(this.getColor(color))
    }

    /**
     * The signed-in text shows even when the URL is null; the logo and its content description are
     * only set when a URL exists.
     */
    fun setProviderInfo(providerUrl: String?, providerName: String?) {
        binding.signedInText.visibility = VISIBLE
        binding.mvpdLogo.visibility = if (providerUrl != null) VISIBLE else GONE
        providerUrl?.let {
            binding.mvpdLogo.loadImage(it)
            binding.mvpdLogo.contentDescription = providerName
        }
    }

    fun hideProviderInfo() {
        binding.signedInText.visibility = GONE
        binding.mvpdLogo.visibility = GONE
    }

    interface Listener {
        fun onBackButtonPressed() = Unit
        fun onOptionsButtonPressed() = Unit
        fun onCastPressed() = Unit
        fun onAuthTextPressed(text: String) = Unit
    }

    /**
     * The click handlers read listener when the click happens, so it can be assigned after
     * construction.
     */
    init {
        binding.ivBack.setOnClickListener { listener?.onBackButtonPressed() }
        binding.ivOptions.setOnClickListener { listener?.onOptionsButtonPressed() }
        // Passes the label's text at click time, which is the authText set by initAuthHeader or
        // initRoadBlockHeader.
        binding.tvAuthText.setOnClickListener { listener?.onAuthTextPressed((it as TextView).text.toString()) }

        binding.btnChromecast.visibility = if (supportChromecast) VISIBLE else GONE
        binding.btnChromecast.setOnClickListener { listener?.onCastPressed() }
        binding.ivChannelLogo.contentDescription = context.getString(R.string.app_name)
    }

    /**
     * Only back and options visibility and the title are saved; background, auth, playlist and
     * provider state are not restored.
     */
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            backButtonVisibility = binding.ivBack.visibility
            optionsButtonVisibility = binding.ivOptions.visibility
            titleText = binding.tvTitle.text.toString()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            setHeaderTitle(state.titleText)
            // Restoring goes through showOrHideMenuButton, so INVISIBLE saved after hideMenu
            // becomes GONE, and the Cast button follows the options button.
            showOrHideMenuButton(state.optionsButtonVisibility == View.VISIBLE)
            showOrHideBackButton(state.backButtonVisibility == View.VISIBLE)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    private fun resetPlaylistHeader() {
        binding.tvTitleCenter.visibility = GONE
    }

    /**
     * Background starts at alpha 0 so animate() can fade it in from scrolling; translation is
     * reset so an earlier animateToTop does not persist.
     */
    private fun resetAnimatedViews() {
        if (isAnimationEnable) {
            binding.tvTitle.visibility = VISIBLE
        }
        if (isAnimationEnable) {
            binding.background.visibility = VISIBLE
        } else {
            binding.background.visibility = INVISIBLE
        }

        binding.background.setBackgroundColor(this.getColor(R.color.gray900))
        binding.background.alpha = 0f
        binding.tvTitle.alpha = 1f
        binding.root.translationY = 0f
    }

    /**
     * With animation on, visibility is left alone here and the title is shown or hidden by alpha
     * through animate().
     */
    private fun setTitleOrHide(text: String) {
        if (text.isNotEmpty()) {
            binding.tvTitle.text = text
            if (!isAnimationEnable) {
                binding.tvTitle.visibility = VISIBLE
            }
        } else {
            binding.tvTitle.text = ""
            if (!isAnimationEnable) {
                binding.tvTitle.visibility = GONE
            }
        }
    }

    class SavedState : View.BaseSavedState {
        /**
         * -1 matches no View visibility constant; onSaveInstanceState assigns all three fields
         * before the state is written.
         */
        var backButtonVisibility = -1
        var optionsButtonVisibility = -1
        var titleText = ""

        /**
         * Fields must be read in the same order writeToParcel writes them.
         */
        constructor(source: Parcel) : super(source) {
            backButtonVisibility = source.readInt()
            optionsButtonVisibility = source.readInt()
            titleText = source.readString() ?: ""
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(backButtonVisibility)
            out.writeInt(optionsButtonVisibility)
            out.writeString(titleText)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * Progress fraction at which the background and title reach full opacity.
         */
        private const val HALF_FADE_POINT = 0.5f
    }
}
