/*
 * Turns an MMAnalyticsBridge into something that can also be passed where an ExoPlayer
 * AnalyticsListener is expected, while doing nothing when any of the listed playback, audio,
 * video, DRM or error callbacks fire. Each override has an empty body and never calls super, so
 * whatever MMAnalyticsBridge or the interface would otherwise run for the same signature is
 * skipped. No state is kept and no call order is needed: the player may call these methods in any
 * sequence, any number of times, and each returns at once. Adding logic to one override changes
 * behaviour only for that exact signature.
 */
package com.prinoza.android.tveapps.analytics.altavex

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.altavex.smartstreaming.MMAnalyticsBridge

/**
 * MMAnalyticsBridge that also implements every AnalyticsListener callback as a no-op.
 */
class WorkaroundBridge : MMAnalyticsBridge(), AnalyticsListener {

    /**
     * ExoPlayer calls onEvents after the single callbacks of a batch, passing the set of events
     * that occurred; leaving it empty means nothing is derived from batches either.
     */
    override fun onEvents(player: Player, events: AnalyticsListener.Events) {}
    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}
    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {}
    override fun onAvailableCommandsChanged(eventTime: AnalyticsListener.EventTime, availableCommands: Player.Commands) {}
    /**
     * The cue list is typed MutableList because Kotlin lets an override of a Java List parameter
     * choose the mutable type; the cues are never read or changed here.
     */
    override fun onCues(eventTime: AnalyticsListener.EventTime, cues: MutableList<Cue>) {}
    override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {}
    /**
     * onDrmSessionAcquired is overridden in two forms, this one with no arguments and a later one
     * that also takes the session state, so DRM acquisition stays silent whichever form the player
     * calls.
     */
    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {}
    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {}
    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {}
    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {}
    override fun onMaxSeekToPreviousPositionChanged(eventTime: AnalyticsListener.EventTime, maxSeekToPreviousPositionMs: Long) {}
    override fun onMediaMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {}
    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {}
    override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {}
    /**
     * Playback errors go no further through this method: the error is neither logged nor rethrown
     * here.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {}
    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {}
    override fun onPlaylistMetadataChanged(eventTime: AnalyticsListener.EventTime, playlistMetadata: MediaMetadata) {}
    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
    /**
     * output is typed Any and is never inspected, so no cast to a concrete rendering target is
     * needed.
     */
    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {}
    override fun onSeekBackIncrementChanged(eventTime: AnalyticsListener.EventTime, seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(eventTime: AnalyticsListener.EventTime, seekForwardIncrementMs: Long) {}
    override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {}
    override fun onTrackSelectionParametersChanged(eventTime: AnalyticsListener.EventTime, trackSelectionParameters: TrackSelectionParameters) {}
    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {}
    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {}
    /**
     * State-taking overload of onDrmSessionAcquired, the second of the two forms.
     */
    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {}
    /**
     * Both onAudioDecoderInitialized overloads, with and without initializedTimestampMs, are
     * overridden, so neither one reports decoder set-up time.
     */
    override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializationDurationMs: Long) {}
    override fun onAudioDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {}
    override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {}
    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {}
    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {}
    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {}

    /**
     * From here on the remaining audio and video decoder callbacks follow the same pattern, with
     * every argument ignored.
     */
    override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {}
    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {}
    override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {}
    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}
    /**
     * Format-only overload of onAudioInputFormatChanged; the form with a DecoderReuseEvaluation is
     * also overridden, so both paths are empty.
     */
    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {}
    override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {}
    /**
     * These video decoder initialization overloads mirror the audio pair, and both are empty.
     */
    override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializationDurationMs: Long) {}
    override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime, decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {}
    override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {}

    /**
     * onVideoDisabled and onVideoEnabled receive DecoderCounters holding decoder statistics;
     * neither reads them.
     */
    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}
    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {}
    /**
     * totalProcessingOffsetUs and frameCount would allow an average offset per frame, for example
     * 50000 µs over 10 frames gives 5000 µs, but this override discards both values.
     */
    override fun onVideoFrameProcessingOffset(eventTime: AnalyticsListener.EventTime, totalProcessingOffsetUs: Long, frameCount: Int) {}
    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {}
    /**
     * decoderReuseEvaluation is declared nullable, so this override must accept null; the value is
     * ignored either way.
     */
    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {}
}
