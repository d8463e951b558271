/*
 * Builds the video player's object graph for a single VideoPlayerActivity. Each provider takes its
 * collaborators as parameters, so they must be built in dependency order. Playback runs from an
 * ExoPlayerWrapper bound to the activity's PlayerView, through ContentPlayer (with its
 * SsaiWrapper) and VideoPlayer, to the PlayerCommandsExecutor that drives it. Analytics runs from
 * a VideoStatsProvider over that same wrapper into the heartbeat and Nielsen executors, which
 * processors wrap and hand to VideoTrackingUseCase. The activity and the playlist metadata read at
 * construction are shared by several providers, and the view lookups need the activity's layout
 * already inflated.
 */
package com.prinoza.android.tveapps.app.injection.modules

import aetn.android.dralavel.player.AdOverlayView
import aetn.android.dralavel.player.AdsConfigProvider
import aetn.android.dralavel.player.ContentPlayer
import aetn.android.dralavel.player.ContinuousPlaying
import aetn.android.dralavel.player.DefaultExoPlayerWrapper
import aetn.android.dralavel.player.ExoPlayerWrapper
import aetn.android.dralavel.player.FreeWheelConfig
import aetn.android.dralavel.player.AltaVexQosWrapper
import aetn.android.dralavel.player.OverlayPurpose
import aetn.android.dralavel.player.PlayerCommandsExecutor
import aetn.android.dralavel.player.PlayerStateMonitor
import aetn.android.dralavel.player.QosWrapper
import aetn.android.dralavel.player.SsaiAdsHandler
import aetn.android.dralavel.player.SsaiWrapper
import aetn.android.dralavel.player.VideoPlayer
import aetn.android.dralavel.player.VideoStatsProvider
import aetn.android.dralavel.player.amazon.AmazonA9MetaData
import aetn.android.dralavel.player.amazon.AmazonHeaderBidApi
import aetn.android.dralavel.player.amazon.AmazonHeaderBidApiFactory
import aetn.android.dralavel.player.amazon.AmazonHeaderBidManager
import aetn.android.dralavel.player.amazon.BidRequestProvider

import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaHeartbeat.MediaHeartbeatDelegate
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.prinoza.android.tveapps.activities.VideoPlayerActivity
import com.prinoza.android.tveapps.api.concurrency.ConcurrencyMonitoringApiFactory
import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.chromecast.CastManager
import com.prinoza.android.tveapps.data.analytics.AnalyticsDataFactory
import com.prinoza.android.tveapps.data.config.IBuildTypeProvider
import com.prinoza.android.tveapps.data.device.BuildType
import com.prinoza.android.tveapps.data.device.IDeviceTypeIdentifier
import com.prinoza.android.tveapps.interactor.concurrency.ConcurrencyMonitoringService
import com.prinoza.android.tveapps.interactor.videoplayer.CdnService
import com.prinoza.android.tveapps.interactor.videoplayer.DefaultPlayerCommandsExecutor
import com.prinoza.android.tveapps.interactor.videoplayer.FetchLiveStreamVideoUseCase
import com.prinoza.android.tveapps.interactor.videoplayer.FetchVideoForPlaybackUseCase
import com.prinoza.android.tveapps.interactor.videoplayer.GetVideoUrlUseCase
import com.prinoza.android.tveapps.interactor.videoplayer.LiveStreamScheduleService
import com.prinoza.android.tveapps.interactor.videoplayer.SSAIAdsConfigProvider
import com.prinoza.android.tveapps.interactor.videoplayer.SaveVideoUseCase
import com.prinoza.android.tveapps.interactor.videoplayer.SsoChecker
import com.prinoza.android.tveapps.repository.config.AppConfigRepository
import com.prinoza.lifetime.watch.R
import com.prinoza.mobile.domain.boundaries.ILogger
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsExecutor
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor
import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus
import com.prinoza.mobile.domain.boundaries.config.IBrandProvider
import com.prinoza.mobile.domain.boundaries.videoplayer.IVideoStatsProvider
import com.prinoza.mobile.domain.entities.metadata.AnalyticsMetaData
import com.prinoza.mobile.domain.interactors.analytics.MVPDTrackingUseCase
import com.google.android.exoplayer2.ui.PlayerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import media.analytics.android.core.AnalyticsDataMapTransformer
import media.analytics.android.core.DefaultAnalyticsProcessor
import media.analytics.android.core.adobe.heartbeat.HeartbeatDelegate
import media.analytics.android.core.adobe.heartbeat.HeartbeatExecutor
import media.analytics.android.core.nielsen.ContentPlayheadPositionProvider
import media.analytics.android.core.nielsen.NielsenApi
import media.analytics.android.core.nielsen.NielsenExecutor
import media.analytics.android.core.verifier.EventVerifier

import mobile.app.android.core.feature.livetv.NowPlayingTransformer
import media.app.shared.core.interactor.rating.RateAppHandler
import mobile.app.android.core.feature.tracking.VideoTrackingUseCase
import mobile.app.android.core.feature.yoga.ReactiveYogaService

/**
 * This module provides everything related to the Video Player.
 */
class VideoPlayerModule(
        private val videoPlayerActivity: VideoPlayerActivity
) {
    /**
     * Built once from the launching intent and passed only to VideoTrackingUseCase.
     */
    private val analyticsMetaData: AnalyticsMetaData

    init {
        // `run` is called without a safe call, so AnalyticsMetaData receives null when the intent
        // has no extras or no "playlist_name" entry, rather than being skipped.
        analyticsMetaData = videoPlayerActivity.intent.extras?.getString("playlist_name").run {
            AnalyticsMetaData(this)
        }
    }

    /**
     * Returns the stored eventValue for the event name, or the literal "none" when the repository
     * has no entry for it; the googleAdID lookups below get "none" when no advertising id was
     * recorded.
     */
    private fun fetchFromGlobal(globalRepository: IAnalyticsDataRepository, eventName: String): String =
            if (globalRepository.getAnalyticsByEventName(eventName) != null) {
                globalRepository.getAnalyticsByEventName(eventName).eventValue
            } else "none"

    // An empty id is returned when "googleAdEnabled" is "1"
    private fun setGoogleAdvertisingId(globalRepository: IAnalyticsDataRepository): String =
            if ("1" == fetchFromGlobal(globalRepository, "googleAdEnabled")) "" else fetchFromGlobal(globalRepository, "googleAdID")

    /**
     * The device id comes from Settings.Secure ANDROID_ID through the application's content
     * resolver and is passed first, ahead of the config, auth and CDN collaborators.
     */
    internal fun provideAdsConfigProvider(app: AEWatchApp,
                                          configRepository: AppConfigRepository,
                                          authStatus: IAuthStatus,
                                          deviceTypeIdentifier: IDeviceTypeIdentifier,
                                          cdnService: CdnService): AdsConfigProvider {
        val ssaid = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        return SSAIAdsConfigProvider(
                ssaid,
                configRepository,
                authStatus,
                deviceTypeIdentifier,
                cdnService
        )
    }

    internal fun provideAmazonA9Api(configRepository: AppConfigRepository,
                                    buildTypeProvider: IBuildTypeProvider): AmazonHeaderBidApi {
        // A slash is appended to the configured URL; if config, vendor or amazonA9 is null, the
        // string template renders "null", giving "null/".
        val baseUrl = "${configRepository.config?.vendor?.amazonA9?.url}/"
        // Caching is turned on for every build type except PRODUCTION.
        val useCache = buildTypeProvider.buildType != BuildType.PRODUCTION
        return AmazonHeaderBidApiFactory(baseUrl, useCache).create()
    }

    internal fun provideAmazonPublisherService(bidRequestProvider: BidRequestProvider,
                                               amazonHeaderBidApi: AmazonHeaderBidApi): AmazonHeaderBidManager =
            AmazonHeaderBidManager(bidRequestProvider, amazonHeaderBidApi)

    internal fun provideBidRequestProvider(app: AEWatchApp,
                                           configRepository: AppConfigRepository,
                                           globalRepository: IAnalyticsDataRepository): BidRequestProvider {
        // Requires a loaded config: `!!` throws when it is null, and vendor and amazonA9 are then
        // read without null checks.
        val config = configRepository.config!!
        val userAgent = config.userAgent
        val amazonA9 = config.vendor.amazonA9
        // The metadata combines the config's user agent, the raw googleAdID (or "none"), the app
        // name resource, the package name and a fixed string literal, and is then handed with the
        // amazonA9 config to BidRequestProvider.
        return AmazonA9MetaData(
                userAgent,
                fetchFromGlobal(globalRepository, "googleAdID"),
                app.getString(R.string.app_name),
                app.applicationContext.packageName,
                "com.example"
        ).run {
            BidRequestProvider(
                    amazonA9,
                    this
            )
        }
    }

    internal fun providesAnalyticsDataMapStringTransformer(): AnalyticsDataMapTransformer<String> = AnalyticsDataMapTransformer()

    /**
     * Throws when the config, vendor, adobePass or its applicationId is null, because
     * `this?.applicationId!!` forces the chain. After that, `this.cmUrl` reads from the non-null
     * adobePass. Without an MVPD, tracking is false and the MVPD id and name are empty strings.
     * For example, a signed-out user with no userId or hbaStatus gives (api, false, "", "", "",
     * "", logger).
     */
    internal fun providesConcurrencyMonitoringApi(
            app: AEWatchApp,
            authStatus: IAuthStatus,
            logger: ILogger,
            mvpdTrackingUseCase: MVPDTrackingUseCase
    ): ConcurrencyMonitoringService =
            app.configComponent.configRepository().config?.vendor?.adobePass.run {
                ConcurrencyMonitoringApiFactory(this?.applicationId!!, mvpdTrackingUseCase, this.cmUrl).create()
            }.run {
                ConcurrencyMonitoringService(
                        this,
                        if (authStatus.mvpd != null) authStatus.mvpd.isConcurrencyTracking else false,
                        if (authStatus.mvpd != null) authStatus.mvpd.id ?: "" else "",
                        authStatus.userId ?: "",
                        if (authStatus.mvpd != null) authStatus.mvpd.displayName ?: "" else "",
                        authStatus.hbaStatus ?: "",
                        logger
                )
            }

    internal fun providesContentPlayer(exoPlayerWrapper: ExoPlayerWrapper,
                                       ssaiWrapper: SsaiWrapper): ContentPlayer {
        // Content playback work is scheduled on RxJava's computation scheduler.
        return ContentPlayer(exoPlayerWrapper, ssaiWrapper, Schedulers.computation())
    }

    internal fun providesContentPlayheadPositionProvider(statsProvider: IVideoStatsProvider) = ContentPlayheadPositionProvider(statsProvider)

    /**
     * ContinuousPlaying looks up the next video by id through VideoLookupFunction, which calls the
     * service's continuous-play query.
     */
    internal fun providesContinuesPlaying(authStatus: IAuthStatus,
                                          reactiveYogaService: ReactiveYogaService)
            = ContinuousPlaying(authStatus, VideoLookupFunction(reactiveYogaService))

    internal fun providesExoPlayerWrapper(app: AEWatchApp,
                                          qoSWrapper: QosWrapper): ExoPlayerWrapper {
        // The player is bound to the activity's player_view, so the activity's layout must be set
        // before this runs, or the lookup finds no view.
        return DefaultExoPlayerWrapper(app, videoPlayerActivity.findViewById<PlayerView>(R.id.player_view), qoSWrapper)
    }

    internal fun providesFetchLiveStreamVideoUseCase(
        app: AEWatchApp,
        reactiveYogaService: ReactiveYogaService,
        nowPlayingTransformer: NowPlayingTransformer
    ): FetchLiveStreamVideoUseCase {
        // The livetv config is required (`!!` throws when it or any link before it is null). The
        // endpoint is built as url plus a switch query parameter, e.g. url "base" and switch "on"
        // give "base?switch=on".
        return app.configComponent.configRepository().config?.vendor?.livetv!!.run {
            FetchLiveStreamVideoUseCase(
                    nowPlayingTransformer,
                    "${url}?switch=${switch}",
                    reactiveYogaService
            )
        }
    }

    internal fun providesFetchVideoForPlaybackUseCase(reactiveYogaService: ReactiveYogaService,
                                                      fetchLiveStreamVideoUseCase: FetchLiveStreamVideoUseCase,
                                                      getVideoUrlUseCase: GetVideoUrlUseCase) =
            FetchVideoForPlaybackUseCase(reactiveYogaService,
                    fetchLiveStreamVideoUseCase,
                    getVideoUrlUseCase)

    /**
     * Missing freewheel fields fall back to empty strings. The device label comes from the
     * is_phone resource, while the SSID choice uses deviceTypeIdentifier.isPhone. The ad id is
     * passed twice: once through setGoogleAdvertisingId and once as the raw googleAdID lookup.
     */
    internal fun providesFreeWheelConfig(app: AEWatchApp,
                                         configRepository: AppConfigRepository,
                                         globalRepository: IAnalyticsDataRepository,
                                         deviceTypeIdentifier: IDeviceTypeIdentifier,
                                         authStatus: IAuthStatus
    ): FreeWheelConfig {
        val freewheel = configRepository.config?.vendor?.freewheel
        val device = if (app.resources.getBoolean(R.bool.is_phone)) "PHN" else "TAB"
        // blockingFirst blocks the calling thread until the mvpd stream emits its first item. A
        // null MVPD gives the hash argument "nonauthenticated".
        val mvpd = authStatus.mvpd().blockingFirst()
        return FreeWheelConfig(
                freewheel?.fwAdProviderNetworkID ?: "",
                freewheel?.fwAdProviderProfile ?: "",
                freewheel?.fwAdProviderServerURL ?: "",
                if (deviceTypeIdentifier.isPhone) {
                    freewheel?.fwAdProviderSSIDPhone ?: ""
                } else {
                    freewheel?.fwAdProviderSSIDTab ?: ""
                },
                if (mvpd != null) mvpd.hash else "nonauthenticated",
                app.getString(R.string.fw_nielsen_app_id),
                setGoogleAdvertisingId(globalRepository),
                fetchFromGlobal(globalRepository, "googleAdID"),
                device,
                Build.VERSION.RELEASE,
                "MBL"
        )
    }

    /**
     * The heartbeat executor gets an empty verifier list, so no event filtering is configured
     * here, unlike the Nielsen executor below.
     */
    internal fun providesHeartBeatExecutor(
            transformer: AnalyticsDataMapTransformer<String>,
            mediaHeartbeat: MediaHeartbeat,
            logger: ILogger
    ): IAnalyticsExecutor {
        return HeartbeatExecutor(transformer, mediaHeartbeat, emptyList(), logger)
    }

    /**
     * The processor forwards analytics events to the given heartbeat executor. It shares the
     * IAnalyticsProcessor type with the Nielsen processor and the other processors listed in
     * providesVideoTrackingUseCase.
     */
    internal fun providesHeartbeatProcessor(executor: IAnalyticsExecutor): IAnalyticsProcessor = DefaultAnalyticsProcessor(executor)

    internal fun providesLiveStreamScheduleService(
        fetchLiveStreamVideoUseCase: FetchLiveStreamVideoUseCase,
        reactiveYogaService: ReactiveYogaService
    ): LiveStreamScheduleService {
        return LiveStreamScheduleService(
                reactiveYogaService,
                fetchLiveStreamVideoUseCase
        )
    }

    /**
     * Heartbeat tracking reads playback state through the delegate, which is built over the same
     * stats provider as the Nielsen playhead.
     */
    internal fun providesMediaHeartbeat(
            delegate: MediaHeartbeatDelegate,
            config: MediaHeartbeatConfig
    ) = MediaHeartbeat(delegate, config)

    /**
     * The delegate answers heartbeat queries from IVideoStatsProvider, which
     * providesVideoStatsProvider builds over the ExoPlayerWrapper.
     */
    internal fun providesMediaHeartbeatDelegate(statsProvider: IVideoStatsProvider): MediaHeartbeatDelegate {
        return HeartbeatDelegate(statsProvider)
    }

    /**
     * When the altaVex config or either of its fields is missing, the wrapper receives empty
     * strings for customer id and domain name.
     */
    internal fun providesAltaVexQosWrapper(
            configRepository: AppConfigRepository,
            logger: ILogger
    ): QosWrapper = AltaVexQosWrapper(
            configRepository.config?.vendor?.altaVex?.customerId ?: "",
            configRepository.config?.vendor?.altaVex?.domainName ?: "",
            logger
    )

    internal fun providesNielsenExecutor(
            nielsenAPI: NielsenApi,
            contentPlaybackPositionProvider: ContentPlayheadPositionProvider,
            liveStreamIgnoreEventVerifier: EventVerifier
    ): IAnalyticsExecutor {
        // A new AnalyticsDataMapTransformer is created here instead of using the one from
        // providesAnalyticsDataMapStringTransformer. The single verifier passed in is the only
        // event check applied.
        return NielsenExecutor(
                nielsenAPI,
                contentPlaybackPositionProvider,
                AnalyticsDataMapTransformer(),
                listOf(liveStreamIgnoreEventVerifier)
        )
    }

    /**
     * Wraps the Nielsen executor in the same processor type used for heartbeat.
     */
    internal fun providesNielsenProcessor(nielsenExecutor: IAnalyticsExecutor): IAnalyticsProcessor = DefaultAnalyticsProcessor(nielsenExecutor)

    /**
     * The transformer takes the current brand's liveTVBrand when it is built, so a later brand
     * change does not reach an instance already created.
     */
    internal fun providesNowPlayingTransformer(
        brandProvider: IBrandProvider
    ) = NowPlayingTransformer(brandProvider.currentBrand.liveTVBrand)

    internal fun providesPlayerCommandsExecutor(
        videoPlayer: VideoPlayer,
        ssoChecker: SsoChecker,
        castManager: CastManager,
        saveVideoUseCase: SaveVideoUseCase,
        fetchVideoForPlaybackUseCase: FetchVideoForPlaybackUseCase,
        rateAppHandler: RateAppHandler,
        continuousPlaying: ContinuousPlaying
    ): PlayerCommandsExecutor {
        // The activity itself is passed to the executor, and command results are delivered on the
        // Android main thread scheduler.
        return DefaultPlayerCommandsExecutor(
                videoPlayer,
                ssoChecker,
                castManager,
                saveVideoUseCase,
                fetchVideoForPlaybackUseCase,
                rateAppHandler,
                videoPlayerActivity,
                continuousPlaying,
                AndroidSchedulers.mainThread()
        )
    }

    /**
     * The SSAI handler renders ads into the activity's ad_container. It is given five overlay
     * views, each with a label and an OverlayPurpose: the clickable overlay is NOT_VISIBLE, the
     * back button is CLOSE_AD, the ad text is OTHER, and both pause views are VIDEO_CONTROLS. It
     * shares the QosWrapper and ExoPlayerWrapper with content playback.
     */
    internal fun providesSSAI(playerWrapper: ExoPlayerWrapper,
                              qoSWrapper: QosWrapper,
                              amazonHeaderBidManager: AmazonHeaderBidManager,
                              adsConfigProvider: AdsConfigProvider
    ): SsaiWrapper {
        return SsaiWrapper(
                SsaiAdsHandler(
                        videoPlayerActivity,
                        amazonHeaderBidManager,
                        adsConfigProvider,
                        playerWrapper,
                        videoPlayerActivity.findViewById<ViewGroup>(R.id.ad_container),
                        qoSWrapper,
                        listOf(
                                AdOverlayView(videoPlayerActivity.findViewById<View>(R.id.ad_overlay), "clickable ad overlay", OverlayPurpose.NOT_VISIBLE),
                                AdOverlayView(videoPlayerActivity.findViewById<View>(R.id.ad_back_button), "ad back button", OverlayPurpose.CLOSE_AD),
                                AdOverlayView(videoPlayerActivity.findViewById<View>(R.id.ad_text), "ad text", OverlayPurpose.OTHER),
                                AdOverlayView(videoPlayerActivity.findViewById<View>(R.id.pause_ad_button), "play pause button", OverlayPurpose.VIDEO_CONTROLS),
                                AdOverlayView(videoPlayerActivity.findViewById<View>(R.id.pause_ad_icon), "play pause icon", OverlayPurpose.VIDEO_CONTROLS)
                        )
                )
        )
    }

    /**
     * Stats are read from the same ExoPlayerWrapper that plays content, so the heartbeat and
     * Nielsen playhead reflect that player.
     */
    internal fun providesVideoStatsProvider(exoPlayerWrapper: ExoPlayerWrapper): IVideoStatsProvider {
        return VideoStatsProvider(exoPlayerWrapper)
    }

    /**
     * The constructor's argument order differs from this method's parameters: heartbeatProcessor,
     * second here, is passed after comScoreProcessor. Reordering either list needs care because
     * every processor shares the IAnalyticsProcessor type. The playlist metadata from the intent
     * is passed first.
     */
    internal fun providesVideoTrackingUseCase(
            analyticsDataFactory: AnalyticsDataFactory,

            heartbeatProcessor: IAnalyticsProcessor,

            globalAnalyticsRepository: IAnalyticsDataRepository,

            iterableProcessor: IAnalyticsProcessor,

            facebookProcessor: IAnalyticsProcessor,

            kruxProcessor: IAnalyticsProcessor,

            tuneProcessor: IAnalyticsProcessor,

            comScoreProcessor: IAnalyticsProcessor,

            amplitudeProcessor: IAnalyticsProcessor,

            nielsenProcessor: IAnalyticsProcessor,

            metaRouterProcessor: IAnalyticsProcessor
    ) = VideoTrackingUseCase(analyticsMetaData, analyticsDataFactory, globalAnalyticsRepository, iterableProcessor, facebookProcessor, kruxProcessor, tuneProcessor, comScoreProcessor, heartbeatProcessor, amplitudeProcessor, nielsenProcessor, metaRouterProcessor)

    /**
     * VideoPlayer combines ContentPlayer with a PlayerStateMonitor that watches the
     * ExoPlayerWrapper on the computation scheduler. It is also given separate computation and
     * main-thread schedulers.
     */
    internal fun videoPlayer(
            contentPlayer: ContentPlayer,
            exoPlayerWrapper: ExoPlayerWrapper,
            iLogger: ILogger
    ) = VideoPlayer(
            contentPlayer,
            PlayerStateMonitor(
                    exoPlayerWrapper,
                    Schedulers.computation()
            ),
            Schedulers.computation(),
            AndroidSchedulers.mainThread(),
            iLogger
    )
}
