/*
 * Binds a video player screen's views to a stream of PlayerState values and turns taps and player
 * events into PlayerMsg values. render pushes each state into a BehaviorSubject and passes it on
 * to the VideoPlayer. The subscriptions made in init each watch one slice of that state (video,
 * transaction, captions, play ability, ad state, ad controls, continuous play) and update only the
 * views tied to that slice. Going the other way, click listeners, a custom control dispatcher and
 * the VideoPlayer's events all feed the public messages subject, which callers observe to produce
 * the next state. The error dialog lives in a single field, so each new dialog replaces the
 * previous one.
 */
package com.prinoza.android.tveapps.feature.videoplayer

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager

import com.prinoza.android.tveapps.app.ui.customviews.AETNTimeBar
import com.prinoza.lifetime.watch.R
import com.prinoza.mobile.domain.entities.video.ContentType
import com.prinoza.mobile.domain.entities.video.VideoEntity
import com.prinoza.mobile.domain.entities.video.VideoType
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.HashMap
import java.util.concurrent.TimeUnit

import aetn.android.dralavel.player.ContinuousPlay
import aetn.android.dralavel.player.Countdown
import aetn.android.dralavel.player.PlayAbility
import aetn.android.dralavel.player.PlayerMsg
import aetn.android.dralavel.player.PlayerState
import aetn.android.dralavel.player.Transaction
import aetn.android.dralavel.player.VideoPlayer

/**
 * Create only after the activity's layout is inflated, because every view field below is resolved
 * by id at construction time.
 */
internal class VideoPlayerUI(private val activity: Activity,
                             private val videoPlayer: VideoPlayer) {
    private val root = activity.findViewById<ViewGroup>(R.id.root)
    private val cc = activity.findViewById<ImageView>(R.id.player_cc_button)
    private val subTitleLabel = activity.findViewById<TextView>(R.id.player_sub_title_label)
    private val seasonLabel = activity.findViewById<TextView>(R.id.player_season_label)
    private val episodeLabel = activity.findViewById<TextView>(R.id.player_episode_label)
    private val videoTitle = activity.findViewById<TextView>(R.id.player_title_label)
    private val previewLabel = activity.findViewById<View>(R.id.player_preview_label)
    private val playerView = activity.findViewById<PlayerView>(R.id.player_view)
    private val learnMoreBtn = activity.findViewById<View>(R.id.learn_more_btn)
    private val loadingView = activity.findViewById<Group>(R.id.loading_overlay)
    private val adsGroup = activity.findViewById<Group>(R.id.ads_group)
    private val adsControlGroup = activity.findViewById<Group>(R.id.ads_control_group)
    private val adsPauseButton = activity.findViewById<View>(R.id.pause_ad_button)
    private val adOverlay = activity.findViewById<View>(R.id.ads_overlay)
    private val adsPauseButtonIcon = activity.findViewById<AppCompatImageView>(R.id.pause_ad_icon)
    private val adsClickContainer = activity.findViewById<FrameLayout>(R.id.ad_overlay)
    private val nextVideoPrompt = activity.findViewById<NextVideoPrompt>(R.id.next_video_prompt)
    private val controls = activity.findViewById<View>(R.id.player_controls_root)
    /**
     * Only current subscribers get values from a PublishSubject, so anything emitted before a
     * caller subscribes is not replayed to it.
     */
    val messages = PublishSubject.create<PlayerMsg>()

    /**
     * A BehaviorSubject replays the latest state to new subscribers. Every handle* pipeline
     * subscribes in init, before the first render, so the first render reaches all of them.
     */
    private val stateSubject = BehaviorSubject.create<PlayerState>()
    /**
     * Holds the dialog currently on screen, if any. removeOldDialog dismisses it and clears this
     * slot.
     */
    private var dialog: Dialog? = null


    init {
        activity.findViewById<View>(R.id.ad_back_button)
            .setOnClickListener { activity.onBackPressed() }

        activity.findViewById<View>(R.id.player_back_button)
            .setOnClickListener { activity.onBackPressed() }

        // The controls view's direct parent must be a PlayerControlView; otherwise this cast
        // throws a ClassCastException.
        val playerControlView = controls.parent as PlayerControlView
        playerControlView.setControlDispatcher(object : DefaultControlDispatcher() {
            override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
                // Once playback has ended the player handles the seek itself.
                if (player.playbackState == Player.STATE_ENDED) {
                    return super.dispatchSeekTo(player, windowIndex, positionMs)
                }

                // Outside the ended state the seek is not performed here. It is reported as
                // SeekTo(current, target), and returning true marks it handled, so whoever
                // observes messages decides how to seek.
                messages.onNext(PlayerMsg.SeekTo(player.currentPosition, positionMs))
                return true
            }

            override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
                // Unlike seeks, play and pause are both reported and still carried out by the
                // default dispatcher.
                messages.onNext(if (playWhenReady) PlayerMsg.Play else PlayerMsg.Pause)
                return super.dispatchSetPlayWhenReady(player, playWhenReady)
            }
        })


        learnMoreBtn.setOnClickListener {
            messages.onNext(PlayerMsg.LearnMore)
        }


        nextVideoPrompt.setCallback(object : NextVideoPrompt.Callback {
            override fun onPlayClicked() {
                messages.onNext(PlayerMsg.PlayNextVideo)
            }

            override fun onCloseClicked() {
                messages.onNext(PlayerMsg.CloseNextVideo)
            }

            override fun onDismiss() {
                messages.onNext(PlayerMsg.DismissNextVideo)
            }
        })

        adsPauseButton.setOnClickListener {
            messages.onNext(PlayerMsg.PauseAd)
        }

        adsClickContainer.setOnClickListener {
            messages.onNext(PlayerMsg.ClickAd)
        }

        // Each of these calls subscribes to stateSubject. Nothing has been rendered yet, so none
        // of them reacts until the first render call.
        handleVideoChange()
        handleTransactionChange()
        handleCcChange()
        handleCcSupport()
        handlePlayAbilityChange()
        handleAdStateChange()
        handleAdControlsVisibility()
        handleContinuousPlay()

        // subscribeOn affects only where the subscription is made. Events are re-emitted on
        // whatever thread the VideoPlayer delivers them.
        videoPlayer.events()
            .subscribeOn(Schedulers.io())
            .subscribe { event -> messages.onNext(event) }
    }

    /**
     * Reacts only when the pair (controls visible, ad playing) changes. The flatMap builds a
     * one-entry map from "should send ClickAd" to a delay in seconds. Controls visible while an ad
     * plays gives {true: 5}, so ClickAd is sent after 5 s. Controls visible with the ad paused
     * gives {false: 0}, and hidden controls also give {false: 0}; neither sends anything. The
     * group's visibility is set right away, on the thread that called render.
     */
    private fun handleAdControlsVisibility() = stateSubject.distinctUntilChanged { state1: PlayerState, state2: PlayerState ->
        state1.isAdControlsVisible == state2.isAdControlsVisible && state1.isAdPlaying == state2.isAdPlaying
    }.flatMap { playerState ->
        val map = HashMap<Boolean, Long>()
        if (playerState.isAdControlsVisible) {
            adsControlGroup.visibility = View.VISIBLE
            val secondsToDelay = if (playerState.isAdPlaying) 5L else 0L
            map[playerState.isAdPlaying] = secondsToDelay
        } else {
            adsControlGroup.visibility = View.GONE
            map[false] = 0L
        }
        Observable.just(map)
    }
        .switchMap { map -> Observable.just(map.keys.first()).delay(map.values.first(), TimeUnit.SECONDS) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { shouldHide ->
            if (shouldHide) messages.onNext(PlayerMsg.ClickAd)
        }


    /**
     * The icon shows pause while the ad plays and play while the ad is paused.
     */
    private fun handleAdStateChange() = stateSubject.map { it.isAdPlaying }
        .distinctUntilChanged()
        .subscribe { isAdPlaying ->
            adsPauseButtonIcon.setImageResource(
                    if (isAdPlaying)
                        R.drawable.ic_player_pause_variable_hw
                    else
                        R.drawable.ic_player_play_variable_hw
            )
            // Pause/Play icon starts in the center but needs to be moved if ad is paused.
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // 5 dp converted to pixels with the system density; for example, a density of 2.0
            // gives a 10 px start margin. A playing ad gets no margin.
            val sidePadding = if (isAdPlaying) 0 else (5 * Resources.getSystem().displayMetrics.density).toInt()
            layoutParams.setMargins(sidePadding, 0, 0, 0)
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // New LayoutParams are built on every change, replacing those from the layout, and all
            // four parent constraints are set again so the icon stays centred apart from the start
            // margin.
            adsPauseButtonIcon.layoutParams = layoutParams
        }


    private fun handleCcChange() = stateSubject.map { it.isCcEnabled }
        .distinctUntilChanged()
        .subscribe { isCcEnabled ->
            val color = ContextCompat.getColor(activity, if (isCcEnabled) R.color.mainColor else R.color.white)
            // MULTIPLY tints the icon with mainColor when captions are on and with white when they
            // are off.
            cc.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
        }

    private fun handleCcSupport() = stateSubject.map { it.isCcSupported }
        .distinctUntilChanged()
        .subscribe { isCcSupported ->
            if (isCcSupported) {
                cc.visibility = View.VISIBLE
                // The listener is attached only when captions are supported. Hiding the button
                // leaves any earlier listener in place but unreachable while the view is GONE.
                cc.setOnClickListener {
                    messages.onNext(PlayerMsg.CcClicked)
                }
            } else {
                cc.visibility = View.GONE
            }
        }

    /**
     * Shows the next-video prompt only when the transaction is Completed and continuous play is
     * Enabled with its countdown Finished. For example, Completed with Enabled and an unfinished
     * countdown stays Invisible, and so does Disabled. combineLatest waits until both mapped
     * streams have emitted.
     */
    private fun handleContinuousPlay() =
            Observable.combineLatest(stateSubject.map { it.continuousPlay }.distinctUntilChanged(),
                    stateSubject.map { it.transaction }.distinctUntilChanged()) { continuousPlay, transaction ->
                if (transaction !is Transaction.Completed) {
                    return@combineLatest PromptVisibility.Invisible
                }
                when (continuousPlay) {
                    is ContinuousPlay.Enabled -> {
                        if (continuousPlay.countdown == Countdown.Finished) {
                            PromptVisibility.Visible(continuousPlay.video)
                        } else {
                            PromptVisibility.Invisible
                        }
                    }
                    ContinuousPlay.Disabled -> PromptVisibility.Invisible
                }
            }.distinctUntilChanged()
                    .subscribe { promptVisibility ->
                        // Smooth show/hide the prompt.
                        TransitionManager.beginDelayedTransition(root)
                        when (promptVisibility) {
                            PromptVisibility.Invisible -> {
                                // Remove the extra bottom padding used when prompt is visible.
                                controls.setBottomPadding(0)
                                nextVideoPrompt.visibility = View.GONE
                            }
                            is PromptVisibility.Visible -> {
                                // Add extra bottom padding so when visible the content does not cross the prompt.
                                controls.setBottomPadding(activity.resources.getDimensionPixelSize(R.dimen.next_video_prompt_height))
                                nextVideoPrompt.visibility = View.VISIBLE
                                nextVideoPrompt.setNextVideo(promptVisibility.video)
                            }
                        }
                    }

    /**
     * Runs only when playAbility changes, but reads the whole state so it can also check the
     * transaction.
     */
    private fun handlePlayAbilityChange() = stateSubject.distinctUntilChanged { state1: PlayerState, state2: PlayerState ->
        state1.playAbility == state2.playAbility
    }.subscribe { state ->
        val playAbility = state.playAbility
        if (playAbility == PlayAbility.Playable || playAbility == PlayAbility.Checking) {
            // A dialog is left open while the transaction is Error, so the error dialog from
            // handleTransactionChange survives a return to Playable or Checking.
            if (state.transaction !is Transaction.Error) removeOldDialog()
        } else if (playAbility == PlayAbility.NoNetwork || playAbility == PlayAbility.Offline) {
            val message = activity.getString(R.string.no_network_error_msg)
            val title = activity.getString(R.string.no_network_error_title)
            val buttonText = activity.getString(android.R.string.ok)
            showErrorDialog(message, title, buttonText)
        } else if (playAbility == PlayAbility.CellularStreaming) {
            // The single-argument overload uses the empty_text resource for both the title and the
            // button text.
            showErrorDialog(activity.getString(R.string.error_streaming_over_cellular))
        } else if (playAbility is PlayAbility.TooManyStreams) {
            val message = playAbility.message
            val title = ""
            val buttonText = activity.getString(android.R.string.ok)
            // For too many streams, pressing OK dismisses the dialog and then leaves the screen
            // through onBackPressed.
            showErrorDialog(message, title, buttonText) {
                activity.onBackPressed()
            }
        }
    }

    /**
     * There is no distinctUntilChanged here, so every render re-applies the visibilities. While
     * the transaction stays Error, each render builds a new error dialog that replaces the
     * previous one.
     */
    private fun handleTransactionChange() = stateSubject.map { it.transaction }
        .subscribe { transaction ->
            when {
                transaction == Transaction.Idle || transaction == Transaction.Loading -> {
                    setVisibility(loading = View.VISIBLE)
                }
                // Playing is matched by type and Paused by equality, which fits Playing being a
                // class and Paused a single object.
                transaction is Transaction.Playing || transaction == Transaction.Paused -> setVisibility(player = View.VISIBLE)
                transaction == Transaction.Completed -> {
                    setVisibility(player = View.VISIBLE)
                    // The ad controls group is also hidden here, separately from
                    // handleAdControlsVisibility.
                    adsControlGroup.visibility = View.GONE
                }
                transaction is Transaction.Ad -> {
                    val learnMoreVisibility = if (transaction.isLearnMoreVisible) View.VISIBLE else View.GONE
                    // The flag has the opposite sense: a hidden overlay maps to GONE.
                    val adOverlayVisibility = if (transaction.isAdOverlayHidden) View.GONE else View.VISIBLE
                    setVisibility(ads = View.VISIBLE,
                            learnMore = learnMoreVisibility,
                            overlay = adOverlayVisibility)
                }
                transaction is Transaction.Error -> {
                    // All arguments take their GONE defaults, so loading, ads, player, learn-more
                    // and overlay views are all hidden behind the dialog.
                    setVisibility()
                    showErrorDialog(transaction.message)
                }
            }
        }

    /**
     * Null videos are filtered out before map, so the !! below never sees null.
     * distinctUntilChanged compares VideoEntity with equals, so an equal video does not refresh
     * the labels.
     */
    private fun handleVideoChange() = stateSubject.filter { it.video != null }
            .map { it.video }
            .distinctUntilChanged()
            .subscribe { video ->
                setVideoUi(video!!)
            }

    fun render(state: PlayerState) {
        // The subject is updated first, so the views react before the VideoPlayer receives the
        // same state.
        stateSubject.onNext(state)
        videoPlayer.state = state
    }

    private fun setVideoUi(video: VideoEntity) {
        val videoTitle = video.title
        // Passes the title to accessibility services through the root view.
        announcePlayedVideo(videoTitle)
        setPreviewLabel(video)
        setTitle(video)
        setEpisode(video)
        setSubTitle(video)
        setProgressBar(video)
    }

    private fun setPreviewLabel(video: VideoEntity) {
        previewLabel.visibility = if (video.type == VideoType.PREVIEW) View.VISIBLE else View.GONE
    }

    private fun setTitle(video: VideoEntity) {
        val seriesTitle = video.seriesTitle
        videoTitle.visibility = View.VISIBLE
        // With a series title, the series title is shown here and setSubTitle shows the video
        // title below it. Without one, only the video title appears here.
        if (seriesTitle.isNullOrEmpty()) {
            videoTitle.text = video.title
        } else {
            videoTitle.text = seriesTitle
        }
    }

    private fun setEpisode(video: VideoEntity) {
        val seasonNumber = video.seasonNumber
        val episodeNumber = video.episodeNumber

        // A season number of zero or less hides both labels, even for long-form videos.
        if (video.isLongForm && seasonNumber > 0) {
            val season = activity.getString(R.string.player_season_label, seasonNumber)
            val episode = activity.getString(R.string.player_episode_label, episodeNumber)

            seasonLabel.visibility = View.VISIBLE
            seasonLabel.text = season
            episodeLabel.visibility = View.VISIBLE
            episodeLabel.text = episode
        } else {
            seasonLabel.visibility = View.GONE
            episodeLabel.visibility = View.GONE
        }
    }

    private fun setSubTitle(video: VideoEntity) {
        val seriesTitle = video.seriesTitle
        if (!seriesTitle.isNullOrEmpty()) {
            subTitleLabel.visibility = View.VISIBLE
            subTitleLabel.text = video.title
        } else {
            subTitleLabel.visibility = View.GONE
        }
    }

    private fun setProgressBar(video: VideoEntity) {
        // Live content skips cue points entirely.
        if (video.contentType != ContentType.LIVE) {
            // The time bar is looked up on every call, not stored in a field.
            val progressBar = activity.findViewById<AETNTimeBar>(R.id.exo_progress)
            progressBar.setCuePoints(video.cuePoints)
        }
    }

    /**
     * Every parameter defaults to GONE, so a caller names only the views it wants shown and the
     * rest are hidden.
     */
    private fun setVisibility(loading: Int = View.GONE,
                              ads: Int = View.GONE,
                              player: Int = View.GONE,
                              learnMore: Int = View.GONE,
                              overlay: Int = View.GONE) {
        loadingView.visibility = loading
        adsGroup.visibility = ads
        playerView.visibility = player
        learnMoreBtn.visibility = learnMore
        adOverlay.visibility = overlay
    }

    private fun showErrorDialog(message: String?) {
        val title = activity.getString(R.string.empty_text)
        val buttonText = activity.getString(R.string.empty_text)
        showErrorDialog(message, title, buttonText)
    }

    private fun showErrorDialog(message: String?, title: String, buttonText: String?, clickListener: (() -> Unit) = {}) {
        // The old dialog is dismissed first so that only one dialog is ever tracked and shown.
        removeOldDialog()
        // A null message falls back to a fixed English text.
        val messageText = message ?: "Something went wrong"
        val builder = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(messageText)
                .setCancelable(true)
                .setOnCancelListener { activity.onBackPressed() }
        // With null or empty button text no positive button is added, and the dialog can then only
        // be cancelled.
        if (buttonText != null && buttonText.isNotEmpty()) {
            builder.addErrorDialogPositiveButton(buttonText, clickListener)
        }
        dialog = builder.create()
        dialog!!.show()
    }

    private fun AlertDialog.Builder.addErrorDialogPositiveButton(buttonText: String,
                                                                 clickListener: (() -> Unit)) {
        this.setPositiveButton(buttonText) { _, _ ->
            removeOldDialog()
            clickListener.invoke()
        }
    }

    private fun removeOldDialog() {
        // Does nothing when no dialog is tracked.
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }

    private fun announcePlayedVideo(videoTitle: String) {
        root.announceForAccessibility(videoTitle)
    }

    /**
     * Lets handleContinuousPlay compare prompt states with distinctUntilChanged and switch on them
     * exhaustively.
     */
    private sealed class PromptVisibility {
        object Invisible : PromptVisibility()
        data class Visible(val video: VideoEntity) : PromptVisibility()
    }

    // Extension function for the next video prompt padding.
    private fun View.setBottomPadding(bottomPadding: Int) {
        // Only the bottom padding changes; the left, top and right values are kept.
        setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
    }
}
