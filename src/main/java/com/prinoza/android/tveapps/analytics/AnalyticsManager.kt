/*
 * Fans analytics events, playback progress and user properties out to a set of tracker objects,
 * and forwards experiment lookups to an optional ExperimentAPI. setup builds the trackers from a
 * list of params and runs any matching configurators first. It then replays events that earlier
 * arrived with no tracker able to take them. sendEvent first checks the inner EventDelayTimer:
 * while a delay window is open, events are queued there and sent through sendEvent again when the
 * window ends.
 */
package com.prinoza.android.tveapps.analytics

import android.content.Context
import android.os.CountDownTimer
import com.prinoza.android.tveapps.analytics.adobe.AdobeApi
import com.prinoza.android.tveapps.analytics.adobe.AdobeCommonConfigurator
import com.prinoza.android.tveapps.analytics.adobe.SVODAdobeAnalytic
import com.prinoza.android.tveapps.analytics.adobe.TVEAdobeAnalytic
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeAnalytic
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeApi
import com.prinoza.android.tveapps.analytics.amplitude.SvodAmplitudeAnalytic
import com.prinoza.android.tveapps.analytics.branch.BranchAnalytic
import com.prinoza.android.tveapps.analytics.branch.BranchAnalyticClientImpl
import com.prinoza.android.tveapps.analytics.comscore.ComscoreAnalytic
import com.prinoza.android.tveapps.analytics.comscore.ComscoreClient
import com.prinoza.android.tveapps.analytics.data.AdobeCommonConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticCommonConfigurator
import com.prinoza.android.tveapps.analytics.data.AnalyticCommonConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.BranchParams
import com.prinoza.android.tveapps.analytics.data.ComscoreParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.IterableConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.IterableParams
import com.prinoza.android.tveapps.analytics.data.AltaVexParams
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import com.prinoza.android.tveapps.analytics.data.SVODAdobeParams
import com.prinoza.android.tveapps.analytics.data.SvodAmplitudeParams
import com.prinoza.android.tveapps.analytics.data.SvodHeartbeatParams
import com.prinoza.android.tveapps.analytics.data.TVEAdobeParams
import com.prinoza.android.tveapps.analytics.data.TveHeartbeatParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.heartbeat.HeartbeatClient
import com.prinoza.android.tveapps.analytics.heartbeat.SvodHeartbeatAnalytic
import com.prinoza.android.tveapps.analytics.heartbeat.TveHeartbeatAnalytic
import com.prinoza.android.tveapps.analytics.iterable.IterableAnalytic
import com.prinoza.android.tveapps.analytics.iterable.IterableAnalyticClient
import com.prinoza.android.tveapps.analytics.iterable.IterableConfigurator
import com.prinoza.android.tveapps.analytics.altavex.AltaVexAnalytic
import com.prinoza.android.tveapps.analytics.altavex.AltaVexAnalyticClient
import com.prinoza.android.tveapps.analytics.nielsen.NielsenAnalytic
import com.prinoza.android.tveapps.analytics.nielsen.NielsenClient
import com.prinoza.android.tveapps.provider.TimeProvider
import com.prinoza.android.tveapps.utils.model.second
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class AnalyticsManager : ExperimentAPI, KoinComponent {
    /**
     * Stays null until setup receives an AmplitudeParams, so getVariant and trackExposure do
     * nothing and return null before that.
     */
    private var experiment: ExperimentAPI? = null
    private val analytics = mutableListOf<Analytic<*>>()
    /**
     * Holds events sent with resendLaterIfUnhandled that no tracker accepted; setup replays and
     * empties it.
     */
    private var unhandledEvents = mutableListOf<Event>()
    private var eventDelayTimer = EventDelayTimer()

    fun setup(params: List<AnalyticParams>, configuratorParams: List<AnalyticCommonConfiguratorParams>? = null) {
        // Configurators run before any tracker is created, and only when hasCompatibleAnalytics
        // reports a match in the same params list; other configurator param types are ignored.
        configuratorParams?.forEach { configuratorParam ->
            val configurator: AnalyticCommonConfigurator<*>? = when (configuratorParam) {
                is AdobeCommonConfiguratorParams -> AdobeCommonConfigurator(configuratorParam)
                is IterableConfiguratorParams -> IterableConfigurator(configuratorParam)
                else -> null
            }
            // A configurator with no compatible params is built but never configured.
            configurator?.takeIf { it.hasCompatibleAnalytics(params) }?.configure()
        }

        // Only one tracker per type is kept, so a second params of the same type is skipped, even
        // on a later setup call with different values.
        params.forEach { param ->
            if (!analytics.containsAnalyticWithParams(param)) {
                // The first matching branch wins, so a params type must stay above any type it
                // extends; unknown types give null and are skipped by return@forEach.
                val analytic: Analytic<*> = when (param) {
                    is TveHeartbeatParams -> TveHeartbeatAnalytic(param, get<HeartbeatClient> { parametersOf(param) })
                    is SvodHeartbeatParams -> SvodHeartbeatAnalytic(param, get<HeartbeatClient> { parametersOf(param) })
                    is SvodAmplitudeParams -> SvodAmplitudeAnalytic(param, get<AmplitudeApi> { parametersOf(param) })
                    is AmplitudeParams -> AmplitudeAnalytic(param, get<AmplitudeApi> { parametersOf(param) })
                    is ComscoreParams -> ComscoreAnalytic(param, get<ComscoreClient> { parametersOf(param) })
                    is NielsenParams -> NielsenAnalytic(param, get<NielsenClient> { parametersOf(param) }, get<TimeProvider>())
                    is SVODAdobeParams -> SVODAdobeAnalytic(param, get<AdobeApi> { parametersOf(param) })
                    is TVEAdobeParams -> TVEAdobeAnalytic(param, get<AdobeApi> { parametersOf(param) })
                    is BranchParams -> BranchAnalytic(param, BranchAnalyticClientImpl(get<Context>(), param))
                    is AltaVexParams -> AltaVexAnalytic(param, get<AltaVexAnalyticClient> { parametersOf(param) })
                    is IterableParams -> IterableAnalytic(param, get<IterableAnalyticClient> { parametersOf(param) })
                    else -> null
                } ?: return@forEach
                analytics.add(analytic)
            }
        }

        // With no AmplitudeParams in this call, experiment keeps whatever an earlier setup
        // assigned.
        setupExperiment(params)

        // Replayed events use the default resendLaterIfUnhandled of false, so one still unhandled
        // is dropped rather than re-added while the list is being iterated; if a delay is running,
        // they join the delayed queue instead.
        unhandledEvents.forEach { sendEvent(it) }
        unhandledEvents.clear()
    }

    private fun setupExperiment(analyticParams: List<AnalyticParams>) {
        val deploymentKey = (analyticParams.firstOrNull { it is AmplitudeParams } as? AmplitudeParams)?.deploymentKey
            ?: return
        experiment = get<ExperimentAPI> { parametersOf(deploymentKey) }
    }

    /**
     * Matches by tracker class only, not by the params values the tracker holds.
     */
    private fun List<Analytic<*>>.containsAnalyticWithParams(params: AnalyticParams) = this.any { analytic ->
        when (params) {
            is TveHeartbeatParams -> analytic is TveHeartbeatAnalytic
            is SvodHeartbeatParams -> analytic is SvodHeartbeatAnalytic
            is SvodAmplitudeParams -> analytic is SvodAmplitudeAnalytic
            is AmplitudeParams -> analytic is AmplitudeAnalytic
            is ComscoreParams -> analytic is ComscoreAnalytic
            is NielsenParams -> analytic is NielsenAnalytic
            is SVODAdobeParams -> analytic is SVODAdobeAnalytic
            is TVEAdobeParams -> analytic is TVEAdobeAnalytic
            is BranchParams -> analytic is BranchAnalytic
            is AltaVexParams -> analytic is AltaVexAnalytic
            is IterableParams -> analytic is IterableAnalytic
            else -> false
        }
    }

    /**
     * resendLaterIfUnhandled only matters when the event is sent right away; an event queued by
     * the delay timer is later resent without it.
     */
    fun sendEvent(event: Event, resendLaterIfUnhandled: Boolean = false) {
        if (eventDelayTimer.isRunning()) {
            eventDelayTimer.delayEvent(event)
            return
        }
        // The fold does not stop at the first handler: every tracker whose canHandleEvent is true
        // gets the event, and the result is true if any did. For example, with three trackers
        // where the second handles and the third throws, the third is logged and the result is
        // still true.
        val canHandle = analytics.fold(false) { acc, analytic ->
            try {
                if (analytic.canHandleEvent(event)) {
                    analytic.sendEvent(event)
                    return@fold true
                }
                acc
            } catch (exception: Exception) {
                Timber.e(exception)
                acc
            }
        }
        if (!canHandle && resendLaterIfUnhandled) {
            unhandledEvents.add(event)
        }
    }

    /**
     * A start call made while a window is already open is ignored, so it neither extends nor
     * shortens that window.
     */
    fun startDelayEvents(delay: Long) {
        eventDelayTimer.start(delay)
    }

    /**
     * Queued events are discarded, not sent.
     */
    fun cancelDelayEvents() {
        eventDelayTimer.cancel()
    }

    fun isDelayEventsRunning() = eventDelayTimer.isRunning()

    /**
     * Each tracker is isolated by its own try, so one failure does not skip the rest.
     */
    fun updateProgress(seconds: Long) {
        analytics.forEach { analytic ->
            try {
                analytic.updateProgress(seconds.second)
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    fun updateAdProgress(seconds: Long) {
        analytics.forEach { analytic ->
            try {
                analytic.updateAdProgress(seconds.second)
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    fun <T> updateUserProperty(property: UserProperty<T>) {
        // Unlike the progress methods, there is no try here, so a throw stops the remaining
        // trackers and reaches the caller.
        analytics.forEach { analytic -> analytic.updateProperty(property) }
    }

    @Throws(JSONException::class)
    override fun getVariant(experimentKey: String): String? = experiment?.getVariant(experimentKey)

    @Throws(JSONException::class)
    override fun trackExposure(experimentKey: String) {
        experiment?.trackExposure(experimentKey)
    }

    // Holds events back until the delay has passed, then sends them.
    inner class EventDelayTimer {
        /**
         * The CountDownTimer only drives the flush; whether delaying is active is decided by
         * delayEndTime.
         */
        private var delayEventTimer: CountDownTimer? = null
        /**
         * Filled by sendEvent while isRunning is true and emptied by onFinish or cancel.
         */
        val delayedEvents = mutableListOf<Event>()
        /**
         * Set to -1 when no window is open.
         */
        private var delayEndTime = -1L

        fun start(delay: Long) {
            if (isRunning()) {
                return
            }
            // Wall-clock end of the window: a delay of 5000 started at time 1000 gives 6000, and
            // isRunning is true until then.
            delayEndTime = System.currentTimeMillis() + delay
            delayEventTimer = object : CountDownTimer(delay, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // Copies and clears the queue before sending, so an event that sendEvent
                    // queues again lands in the emptied list rather than the one being iterated.
                    ArrayList<Event>().apply {
                        addAll(delayedEvents)
                        delayedEvents.clear()
                    }.forEach {
                        sendEvent(it)
                    }
                    // This cancels the CountDownTimer itself, not EventDelayTimer.cancel, so
                    // delayEndTime is not reset; it is already in the past, so isRunning still
                    // reports false.
                    this.cancel()
                }
            }.also { it.start() }
        }

        /**
         * The > 0 check makes the -1 sentinel count as stopped. Because the check reads the clock,
         * delaying stops at delayEndTime even if onFinish has not fired yet; new events are then
         * sent directly while older ones are still queued.
         */
        fun isRunning() = delayEndTime > System.currentTimeMillis() && delayEndTime > 0

        fun delayEvent(event: Event) = delayedEvents.add(event)

        fun cancel() {
            delayEventTimer?.cancel()
            delayEventTimer = null
            delayEndTime = -1
            delayedEvents.clear()
        }
    }
}
