/*
 * Drives the player screen: it binds the views, then collects the view model's flows in the view
 * lifecycle's scope. Each non-null Playback goes to play(), which makes the VideoPlayer lazily
 * through requirePlayer and links the player's progress, state, caption, cue-point and error flows
 * back to the view model. The player resolves a stitched-ad URL before playing, and falls back to
 * the signed URL when none comes. binding and videoPlayer exist only while the view does; they are
 * released and nulled in onDestroyView, so a new view builds a new player.
 */
package com.prinoza.android.tveapps.feature.player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.Player
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.core.domain.model.player.isLiveTv
import com.prinoza.android.tveapps.databinding.FragmentPlayerVodBinding
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager
import com.prinoza.android.tveapps.feature.player.truex.TruexAdsServiceImpl
import com.prinoza.android.tveapps.feature.player.view.ControlView
import com.prinoza.android.tveapps.feature.player.view.UpNextView
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.model.Second
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import videoplayer.VideoPlayer
import videoplayer.model.AdUrlState
import videoplayer.model.PlayPauseAction

/**
 * Plays the video of the screen's arguments (nav_graph_player) with the app's player library: the
 * stream with stitched ads when the view model asks for them, else the signed URL; progress, captions
 * and up-next go through [PlayerViewModel].
 */
class PlayerFragment : Fragment(R.layout.fragment_player_vod) {

    /**
     * The view model is created with parameters read from this fragment's arguments, so those
     * arguments must be set before it is first accessed.
     */
    private val viewModel: PlayerViewModel by viewModel { parametersOf(params()) }
    private val platformProvider: PlatformProvider by inject()
    private val castManager: CastManager by inject()

    /**
     * Built on the first playback and reused for up-next videos; it stays null until then and
     * after onDestroyView.
     */
    private var videoPlayer: VideoPlayer? = null
    /**
     * Null outside the view's lifetime, so handlers that can run late return early when it is
     * missing.
     */
    private var binding: FragmentPlayerVodBinding? = null

    /** Whether the video playing is the live TV stream. */
    val isLiveTv: Boolean get() = viewModel.details?.isLiveTv() == true

    /**
     * Looked up through the binding on every access, so it is null whenever the binding is.
     */
    private val controlView get() = binding?.playerView?.findViewById<ControlView>(R.id.exo_controller)

    /**
     * Missing string arguments become empty strings, except resumeTime and playlist_slug, which
     * stay null. Missing booleans are read as false.
     */
    private fun params() = requireArguments().run {
        PlayerViewModel.Params(
            videoId = getString("videoId").orEmpty(),
            startFromBeginning = getBoolean("startFromBeginning"),
            viewedFrom = getString("viewedFrom").orEmpty(),
            isOfflineSourcePreferred = getBoolean("isOfflineSourcePreferred"),
            sponsorText = getString("sponsorText").orEmpty(),
            resumeTime = getString("resumeTime"),
            playlistSlug = getString("playlist_slug"),
            disableContinuousPlay = getBoolean("disableContinuousPlay"),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPlayerVodBinding.bind(view).also { binding = it }
        binding.btnRetry.isVisible = false
        binding.upNext.isVisible = false
        // Retry hides its own button, clears the error text and asks the view model to load again.
        // A fresh Playback then reaches play() through the playback collector.
        binding.btnRetry.setOnClickListener {
            it.isVisible = false
            binding.playerView.setCustomErrorMessage(null)
            viewModel.load()
        }
        binding.upNext.setOnClickListener { playUpNext() }
        controlView?.setCloseListener { requireActivity().finish() }
        // Flips the view model's current caption state; the isCcEnabled collector below then
        // updates both the player and the control.
        controlView?.setOnCcClickListener { viewModel.setCcEnabled(!viewModel.isCcEnabled.value) }
        castManager.setActivity(requireActivity())
        // The media route button is bound only when the control view contains one.
        controlView?.chromeCast?.let { castManager.bindMediaRouteButton(it) }

        // The playback StateFlow hands its current value to each new collector. A recreated view
        // therefore replays the current Playback into a freshly made player.
        viewModel.playback.filterNotNull().onEach { play(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.isCcEnabled.onEach {
            videoPlayer?.setCcEnabled(it)
            controlView?.isCcEnabled = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Errors from the view model pause any player that exists, then show the retry state.
        viewModel.errors.onEach {
            videoPlayer?.pause()
            showError()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each signal from the view model shows a new no-Wi-Fi dialog in the child fragment
        // manager.
        viewModel.showNoWifiDialog.onEach {
            NoWifiDialogFragment(requireContext()).show(childFragmentManager, NoWifiDialogFragment::class.java.name)
        }.launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * withAds counts only when the player is first made; later calls return the existing player
     * unchanged. true[X] ads open their URL in an ACTION_VIEW activity, and a null URL is ignored.
     */
    private fun requirePlayer(withAds: Boolean): VideoPlayer = videoPlayer ?: VideoPlayer(
        context = requireContext(),
        enableAds = withAds,
        truexAdsService = TruexAdsServiceImpl(requireActivity()) { url ->
            url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        },
        platformProvider = platformProvider,
    ).also { player ->
        val binding = requireNotNull(binding)
        player.initialize(binding.rootPlayerVod, binding.rootPlayerVod)
        binding.playerView.player = player.player
        // Stored before the flows are collected, so later calls and onDestroyView act on this same
        // player.
        videoPlayer = player
        // Starts the new player with the caption choice the view model already holds.
        player.setCcEnabled(viewModel.isCcEnabled.value)
        viewModel.onPlayerInit(player.exoPlayer)
        // Only true values are passed on; the view model itself reports the start once per video.
        player.isPlaying.filter { it }.onEach { viewModel.onPlaying() }.launchIn(viewLifecycleOwner.lifecycleScope)
        player.playPauseAction.onEach { viewModel.onPlayPause(it is PlayPauseAction.ActionPlay) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Remaining time is the duration minus the position. With a duration of 1,800,000 ms and a
        // position of 1,770,000 ms, 30,000 ms remain. An unknown duration counts as 0, which makes
        // the remainder negative, so up-next stays hidden.
        player.progress.filterNotNull().onEach { position ->
            viewModel.onProgress(position)
            val duration = player.contentDuration.value?.value ?: 0L
            controlView?.setRemainingTime(duration - position.value)
            showUpNext(duration - position.value)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The spinner shows only while the player is buffering.
        player.state.onEach { state ->
            binding.progress.isVisible = state == Player.STATE_BUFFERING
            // At the end, the view model records completion before up-next starts; playUpNext does
            // nothing when no next video is offered.
            if (state == Player.STATE_ENDED) {
                viewModel.onCompleted()
                playUpNext()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Once a cast session is connected, the video goes to the receiver from where it is.
        viewLifecycleOwner.lifecycleScope.launch {
            // first() checks every progress tick and suspends until castIfConnected returns true.
            // Local playback then stops by finishing the activity.
            player.progress.filterNotNull().first { viewModel.castIfConnected(it) }
            requireActivity().finish()
        }
        player.cuePointsMs.onEach { controlView?.setCuePointsInMs(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Player errors show the retry state without pausing, unlike errors from the view model.
        player.errors.onEach { showError() }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** The player shows that the video cannot play, with the button that tries again. */
    private fun showError() {
        // Does nothing once the view is gone.
        val binding = binding ?: return
        binding.progress.isVisible = false
        binding.playerView.setCustomErrorMessage(getString(R.string.error_something_went_wrong))
        binding.btnRetry.isVisible = true
    }

    /**
     * The offered next video plays in place of this one. The stream that played goes first, so that its
     * last position is not taken for the next video's.
     */
    private fun playUpNext() {
        // Does nothing when no next video is offered, so reaching the end of the last video leaves
        // the player as it is.
        if (viewModel.upNext.value == null) return
        videoPlayer?.clear()
        viewModel.playUpNext()
    }

    /** Asks for the stream with stitched ads; with none to be had, the signed URL plays. */
    private fun play(playback: PlayerViewModel.Playback) {
        // Ads are turned on for the player only when the playback carries a content source id.
        val player = requirePlayer(playback.contentSourceId != null)
        // The video's analytics session starts before the stream is requested.
        viewModel.onPlaybackStart(playback)
        val details = playback.details
        binding?.tvProgramTitle?.text = details.title
        controlView?.title?.text = details.title
        player.setMediaInfo(details.title, details.description)
        // Clears whatever was loaded before, such as the previous video after up-next.
        player.clear()
        // Chapter start times are converted from seconds to milliseconds, so a chapter at 90
        // becomes 90000. A null content source id is sent as an empty string.
        player.requestAdsPlay(
            videoId = details.id,
            contentSourceId = playback.contentSourceId.orEmpty(),
            adTagsParams = playback.adTagParams,
            chapterStartTimes = details.chapters?.map { it.startTime.value * 1000 },
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits for the first URL state other than None. A Success uses its URL, and any other
            // state falls back to the playback's signed URL.
            val url = player.videoUrl.filter { it !is AdUrlState.None }.first()
            player.play((url as? AdUrlState.Success)?.url ?: playback.url, playback.startPosition)
        }
    }

    /** Offered over the end credits. */
    private fun showUpNext(remainingMs: Long) {
        // Does nothing once the view is gone.
        val binding = binding ?: return
        val next = viewModel.upNext.value
        val credits = viewModel.details?.defaultEndCreditsDuration ?: Second.zero
        // Up-next shows while 0 < remaining ≤ credits × 1000. With 20 seconds of end credits it
        // shows from 20,000 ms left down to 1 ms. With no details, credits are zero and it never
        // shows.
        val show = next != null && remainingMs > 0 && remainingMs <= credits.value * 1000
        binding.upNext.isVisible = show
        if (show && next != null) {
            // timeLeft truncates to whole seconds, so 12,500 ms shows as 12.
            binding.upNext.setData(
                UpNextView.Data(
                    title = getString(R.string.player_up_next),
                    videoTitle = next.title,
                    previewImageUrl = next.previewImageUrl,
                    timeLeft = Second(remainingMs / 1000),
                    endCredentialsDuration = credits,
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses any player when the screen leaves the foreground.
        videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes any player when the screen comes back to the foreground.
        videoPlayer?.resume()
    }

    override fun onDestroyView() {
        // The analytics release is sent only when a player exists, and before that player is
        // released.
        videoPlayer?.let { viewModel.onPlayerRelease() }
        videoPlayer?.releasePlayer()
        // Both fields are cleared, so a later view starts from scratch with a new binding and a
        // new player.
        videoPlayer = null
        binding = null
        super.onDestroyView()
    }
}
