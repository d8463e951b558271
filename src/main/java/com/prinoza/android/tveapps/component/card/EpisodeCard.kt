/*
 * EpisodeCard is a ConstraintLayout that shows one episode: preview image, name, number, info, a
 * description that can expand and collapse, an action button, a my-list toggle, download state,
 * watch progress and an optional sponsor logo. Assigning data rebinds every view through
 * notifyDataChange. The click handlers read the current data at click time and pass it to the
 * Listener. The card also writes descriptionState and downloadsItem back into the same Data
 * instance, so whoever holds that object sees those changes.
 */
package com.prinoza.android.tveapps.component.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.base.utils.extentions.loadSizedImage
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.databinding.CardEpisodeBinding
import timber.log.Timber

class EpisodeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defRes) {

    /**
     * Every callback receives the card's current Data; with no listener set, clicks do nothing
     * because each call goes through a safe call.
     */
    interface Listener {
        fun onPlayButtonClick(data: Data)
        fun onSignInButtonClick(data: Data)
        fun onDownloadBtnClick(data: Data)
        fun addToMyList(data: Data)
        fun removeFromMyList(data: Data)
    }

    /**
     * Stored in Data rather than in the view, so notifyDataChange can reapply the user's expand or
     * collapse choice when the same Data is bound again.
     */
    enum class DescriptionState {
        EXPANDED, COLLAPSED
    }

    /**
     * The var fields are mutated by the card itself: downloadsItem by setDownloadStatus, and
     * descriptionState by expandDescription and collapseDescription.
     */
    data class Data(
        val name: String,
        val previewUrl: String,
        val description: String,
        val episodeNumber: String,
        val info: String,
        val progress: PercentProgress,
        val analyticInfo: AnalyticInfo,
        val inMyList: Boolean,
        var downloadsItem: DownloadItem? = null,
        var descriptionState: DescriptionState = DescriptionState.COLLAPSED,
        var placeholderUrl: String? = null,
        val actionIcon: ActionIcon,
        val metaInfo: MetaInfo,
        val sponsorLogo: SponsorLogo?
    )

    /**
     * NONE hides the action button, and LOCK makes its click call onSignInButtonClick instead of
     * onPlayButtonClick.
     */
    enum class ActionIcon {
        PLAY, REPLY, LOCK, NONE
    }

    var listener: Listener? = null

    /**
     * The initial value goes straight into the backing field without running the setter, so views
     * keep their layout defaults until the first assignment; the copy gives each card its own
     * instance to mutate.
     */
    var data: Data = defaultData.copy()
        set(value) {
            field = value
            notifyDataChange()
        }

    /**
     * Passing this as parent attaches the inflated layout directly to the card.
     */
    private val binding = CardEpisodeBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.ivPlay.setOnClickListener {
            if (data.actionIcon == ActionIcon.LOCK) {
                listener?.onSignInButtonClick(data)
            } else {
                listener?.onPlayButtonClick(data)
            }
        }
        binding.ivDownload.setOnClickListener { listener?.onDownloadBtnClick(data) }
        binding.ivMyList.setOnClickListener {
            if (data.inMyList) {
                listener?.removeFromMyList(data)
            } else {
                listener?.addToMyList(data)
            }
        }
        // Toggles from the stored state, so the first tap on a default COLLAPSED card expands it.
        binding.ivExpand.setOnClickListener {
            when (data.descriptionState) {
                DescriptionState.EXPANDED -> collapseDescription()
                DescriptionState.COLLAPSED -> expandDescription()
            }
        }
    }

    /**
     * Rebinds every view from data and reapplies the stored description state.
     */
    private fun notifyDataChange() {
        binding.ivPreview.loadSizedImage(data.previewUrl, data.placeholderUrl)
        binding.tvDescription.text = data.description
        // Show the expand button only when the collapsed description is ellipsized
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // The layout can still be null before the text is laid out; the catch logs
                    // that instead of crashing. With fewer than MIN_LINES_COUNT lines, the expand
                    // button is hidden.
                    if (binding.tvDescription.layout.lineCount >= MIN_LINES_COUNT) {
                        // The button is hidden only when line index 1 (the second line) is not
                        // ellipsized and there are at most 2 lines. With 2 lines and the second
                        // ellipsized, it stays visible. Once expanded, 3 or more lines also keep
                        // it visible.
                        binding.ivExpand.visibility =
                            if (binding.tvDescription.layout.getEllipsisCount(MIN_LINES_COUNT - 1) <= 0 &&
                                binding.tvDescription.layout.lineCount <= MIN_LINES_COUNT) View.GONE else View.VISIBLE
                    } else {
                        binding.ivExpand.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }

                // Removing itself makes the check run once per bind, since each call to
                // notifyDataChange registers a fresh listener.
                binding.tvDescription.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        binding.tvDescription.viewTreeObserver.addOnGlobalLayoutListener(listener)
        binding.tvEpisodeNumber.text = data.episodeNumber
        binding.tvEpisodeName.text = data.name
        binding.tvEpisodeInfo.text = data.info
        // Also stores the item back into data.downloadsItem, here the same value it already held.
        setDownloadStatus(data.downloadsItem)

        when (data.descriptionState) {
            DescriptionState.EXPANDED -> expandDescription()
            DescriptionState.COLLAPSED -> collapseDescription()
        }

        binding.ivMyList.setImageResource(if (data.inMyList) R.drawable.ic_minus else R.drawable.ic_plus)

        binding.ivPlay.apply {
            if (data.actionIcon == ActionIcon.NONE) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                when (data.actionIcon) {
                    ActionIcon.PLAY -> setImageResource(R.drawable.ic_card_play_button)
                    ActionIcon.REPLY -> setImageResource(R.drawable.ic_circle_replay)
                    ActionIcon.LOCK -> setImageResource(R.drawable.ic_lock)
                    else -> {}
                }
            }
        }

        // A progress of 0 hides the bar entirely instead of showing an empty one.
        binding.pbWatchProgress.visibility = if (data.progress.value > 0) VISIBLE else GONE
        binding.pbWatchProgress.progress = data.progress.value

        // A null logo or an empty img string hides the sponsor group and clears the image, so a
        // previous logo does not remain on the card.
        if (data.sponsorLogo != null && data.sponsorLogo?.img?.isNotEmpty() == true) {
            setSponsorVisibility(binding, true)
            binding.sponsorLogo.loadImage(data.sponsorLogo?.img ?: "")
        } else {
            setSponsorVisibility(binding, false)
            binding.sponsorLogo.setImageDrawable(null)
        }
    }

    private fun setSponsorVisibility(binding: CardEpisodeBinding, visible: Boolean) {
        binding.sponsorGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The rotation check starts the arrow animation only from the collapsed angle, so calling this
     * again while expanded does not restart it.
     */
    private fun expandDescription() {
        binding.apply {
            if (ivExpand.rotation == 0f)
                ivExpand.animate().rotation(180f).start()
            tvDescription.maxLines = MAX_LINES_COUNT
        }
        data.descriptionState = DescriptionState.EXPANDED
    }

    /**
     * Mirrors expandDescription: the arrow turns back to 0 only from 180, and the description is
     * limited to MIN_LINES_COUNT lines.
     */
    private fun collapseDescription() {
        binding.apply {
            if (ivExpand.rotation == 180f)
                ivExpand.animate().rotation(0f).start()
            tvDescription.maxLines = MIN_LINES_COUNT
        }
        data.descriptionState = DescriptionState.COLLAPSED
    }

    /**
     * Public so callers can update only the download state without rebinding the whole card.
     */
    fun setDownloadStatus(downloadsItem: DownloadItem?) {
        data.downloadsItem = downloadsItem

        val state = buildDownloadViewState(downloadsItem)
        binding.ivDownload.setState(state)
    }

    fun showDownload(show: Boolean) {
        binding.ivDownload.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Both a null item and NOT_EXISTS map to Initial; only DOWNLOADING and PAUSED carry the item's
     * progress.
     */
    private fun buildDownloadViewState(downloadsItem: DownloadItem?) = if (downloadsItem == null) {
        DownloadView.State.Initial
    } else {
        when (downloadsItem.downloadStatus) {
            DownloadItem.DownloadStatus.DOWNLOADING -> DownloadView.State.Progress(
                percent = downloadsItem.progress
            )

            DownloadItem.DownloadStatus.PAUSED -> DownloadView.State.Paused(downloadsItem.progress)
            DownloadItem.DownloadStatus.PENDING -> DownloadView.State.Pending
            DownloadItem.DownloadStatus.DOWNLOADED -> DownloadView.State.Completed
            DownloadItem.DownloadStatus.ERROR -> DownloadView.State.Error
            DownloadItem.DownloadStatus.NOT_EXISTS -> DownloadView.State.Initial
        }
    }

    companion object {
        /**
         * Expanded and collapsed line limits for the description; MIN_LINES_COUNT also drives the
         * expand-button check in notifyDataChange.
         */
        private const val MAX_LINES_COUNT = 5
        private const val MIN_LINES_COUNT = 2

        /**
         * Empty values with ActionIcon.NONE, so an unbound card hides its action button once it is
         * first bound with this data.
         */
        private val defaultData: Data = Data(
            "",
            "",
            "",
            "",
            "",
            PercentProgress(),
            AnalyticInfo.EMPTY,
            false,
            actionIcon = ActionIcon.NONE,
            metaInfo = MetaInfo.EMPTY,
            sponsorLogo = SponsorLogo("", "", false)
        )
    }
}
