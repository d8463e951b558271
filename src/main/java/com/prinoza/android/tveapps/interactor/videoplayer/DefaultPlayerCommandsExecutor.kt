/*
 * Turns a list of player commands into one stream of PlayerMsg values. Each command is mapped to
 * its own p_2, and these streams are passed to p_2.concat in input-list order and observed on the
 * injected scheduler. Commands with side effects (SSO check, casting, seeking, ad details, exit,
 * the rating count) run inside p_2.create and then complete without emitting a message. Loading
 * commands go through FetchVideoForPlaybackUseCase and turn the fetched pair into a StartPlayback,
 * VideoLoaded or FetchFailed message. Saving progress is handed to SaveVideoUseCase, and its
 * output is dropped.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

import aetn.android.dralavel.player.CastVideo
import aetn.android.dralavel.player.CheckSso
import aetn.android.dralavel.player.ContinuousPlaying
import aetn.android.dralavel.player.Exit
import aetn.android.dralavel.player.IncrementWatchedVideosCount
import aetn.android.dralavel.player.LoadVideo
import aetn.android.dralavel.player.LoadVideoWithAds
import aetn.android.dralavel.player.OpenAdDetails
import aetn.android.dralavel.player.PlayerCmd
import aetn.android.dralavel.player.PlayerCommandsExecutor
import aetn.android.dralavel.player.PlayerMsg
import aetn.android.dralavel.player.ReloadStream
import aetn.android.dralavel.player.SaveProgress
import aetn.android.dralavel.player.Seek
import aetn.android.dralavel.player.StopCasting
import aetn.android.dralavel.player.VideoPlayer

import android.app.Activity

import com.prinoza.android.tveapps.app.chromecast.CastManager

import graphql.core.model.ContentType
import graphql.core.model.Video
import graphql.core.model.VideoType

import media.app.shared.core.interactor.rating.RateAppHandler

import z.b.p_2
import z.b.x

class DefaultPlayerCommandsExecutor(
    private val videoPlayer: VideoPlayer,
    private val ssoChecker: SsoChecker,
    private val castManager: CastManager,
    private val saveVideoUseCase: SaveVideoUseCase,
    private val fetchVideoForPlaybackUseCase: FetchVideoForPlaybackUseCase,
    private val rateAppHandler: RateAppHandler,
    private val activity: Activity,
    private val continuousPlaying: ContinuousPlaying,
    private val scheduler: x
) : PlayerCommandsExecutor {

    override fun execute(cmd: List<PlayerCmd>): p_2<PlayerMsg> {
        // The per-command streams are built in the same order as the cmd list, so their messages
        // are joined in that order.
        return p_2.concat(cmd.map {
            // Seek is the only branch that gets its own subscribeOn and observeOn with the
            // scheduler. Commands with no branch map to p_2.empty() and produce no message.
            when (it) {
                is CheckSso -> checkSso(it.video)
                is CastVideo -> castVideo(it.video, it.playlistName, it.ccEnabled)
                is StopCasting -> stopCasting()
                is SaveProgress -> saveProgress(it.video)
                is LoadVideo -> loadVideo(it.videoId)
                is Seek -> seek(it.from, it.to).subscribeOn(scheduler).observeOn(scheduler)
                is IncrementWatchedVideosCount -> incrementWatchedVideosCount(it.videoType)
                is ReloadStream -> reloadStream()
                is LoadVideoWithAds -> loadVideoWithAds(it.video, it.preroll)
                // OpenAdDetails and Exit are matched by equality, not by type as the other
                // branches are.
                OpenAdDetails -> openAdDetails()
                Exit -> exit()
                else -> p_2.empty()
            }
        }).observeOn(scheduler)
    }

    private fun checkSso(videoEntity: Video): p_2<PlayerMsg> = p_2.create { ssoChecker.check(videoEntity); it.onComplete() }

    private fun castVideo(video: Video, playlistName: String, ccEnabled: Boolean):
            p_2<PlayerMsg> = p_2.create { castManager.castVideo(video, playlistName, ccEnabled); it.onComplete() }

    private fun stopCasting(): p_2<PlayerMsg> = p_2.create { castManager.stopCasting(); it.onComplete() }

    /**
     * Every item SaveVideoUseCase emits is replaced by p_2.empty(), so saving never produces a
     * PlayerMsg.
     */
    private fun saveProgress(video: Video): p_2<PlayerMsg> =
        saveVideoUseCase.execute(video).flatMap { p_2.empty<PlayerMsg>() }

    private fun seek(from: Long, to: Long): p_2<PlayerMsg> = p_2.create { videoPlayer.seek(from, to); it.onComplete() }

    /**
     * A reload always fetches the live content type and yields StartPlayback with null in the
     * third argument. No onErrorReturn is applied here, so a fetch error is not turned into
     * FetchFailed.
     */
    private fun reloadStream(): p_2<PlayerMsg> =
        fetchVideoForPlaybackUseCase.getVideo(ContentType.LIVE.type)
            .flatMap { pair ->
                p_2.just(PlayerMsg.StartPlayback(pair.first!!, pair.second!!, null))
            }

    /**
     * When the id equals the live type, the fetched pair goes straight to StartPlayback. Any other
     * id only yields VideoLoaded with the fetched video. In both branches a failure becomes
     * FetchFailed carrying the error message.
     */
    private fun loadVideo(videoId: String): p_2<PlayerMsg> {
        return if (videoId == ContentType.LIVE.type) {
            fetchVideoForPlaybackUseCase.getVideo(videoId).map { pair ->
                PlayerMsg.StartPlayback(pair.first!!, pair.second!!, null)
            }.onErrorReturn { PlayerMsg.FetchFailed(it.message) }
        } else {
            fetchVideoForPlaybackUseCase.getVideo(videoId).map { pair ->
                PlayerMsg.VideoLoaded(pair.first!!)
            }.onErrorReturn { PlayerMsg.FetchFailed(it.message) }
        }
    }

    // Attaches the next video from continuous playing when there is one, otherwise plays without it.
    private fun loadVideoWithAds(video: Video, preroll: Boolean): p_2<PlayerMsg> {
        // Both StartPlayback variants pass true as the fourth argument, which the other
        // StartPlayback calls in this class leave out. A fetch failure becomes FetchFailed with
        // its message.
        return fetchVideoForPlaybackUseCase.getVideo(video, preroll).flatMapMaybe { pair ->
            continuousPlaying.nextVideo(pair.first!!).h().g {
                PlayerMsg.StartPlayback(pair.first!!, pair.second!!, it, true)
            }.d(PlayerMsg.StartPlayback(pair.first!!, pair.second!!, null, true))
        }.onErrorReturn { PlayerMsg.FetchFailed(it.message) }
    }

    /**
     * Only episodes are reported to the rate-app handler. Every other video type just completes.
     */
    private fun incrementWatchedVideosCount(videoType: VideoType): p_2<PlayerMsg> = p_2.create {
        if (videoType == VideoType.EPISODE) {
            rateAppHandler.onEpisodeWatched()
        }
        it.onComplete()
    }

    private fun openAdDetails(): p_2<PlayerMsg> = p_2.create { videoPlayer.openAdDetails(); it.onComplete() }

    /**
     * Calls finish on the host Activity, then completes without a message.
     */
    private fun exit(): p_2<PlayerMsg> = p_2.create { activity.finish(); it.onComplete() }
}
