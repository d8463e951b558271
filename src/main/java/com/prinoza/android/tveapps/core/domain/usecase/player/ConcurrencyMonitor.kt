package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.concurrency.ConcurrencyMonitoringRepository
import com.prinoza.android.tveapps.core.data.repository.concurrency.ConcurrencyMonitoringRepository.SessionGoneException
import com.prinoza.android.tveapps.core.data.repository.concurrency.ConcurrencyMonitoringRepository.TooManyStreamsException
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Watches how many streams a TV-provider user plays at once: while a video plays ([start] to
 * [stop]) a session is held open on the concurrency-monitoring service, when the config and the
 * user's provider both ask for it. A session that expired is started again; a refusal ends the
 * watch and is told on [tooManyStreams], so the player can stop.
 */
class ConcurrencyMonitor(
    private val concurrencyMonitoringRepository: ConcurrencyMonitoringRepository,
    private val getConfigUseCase: GetConfigUseCase,
    private val authRepository: AuthRepository<User>,
    private val mvpdRepository: MVPDRepository,
    private val appScope: CoroutineScope,
) {
    private var job: Job? = null

    private val _tooManyStreams = MutableSharedFlow<TooManyStreamsException>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val tooManyStreams: SharedFlow<TooManyStreamsException> = _tooManyStreams.asSharedFlow()

    fun start() {
        job?.cancel()
        job = appScope.launch { runCatching { monitor() }.onFailure { if (it is TooManyStreamsException) _tooManyStreams.tryEmit(it) } }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    private suspend fun monitor() {
        val adobePass = getConfigUseCase(Unit).getSafeData()?.vendor?.adobePass ?: return
        val user = authRepository.currentUser() as? AdobeUser ?: return
        val subject = user.userId ?: return
        val provider = mvpdRepository.getMVPDList().firstOrNull { it.id == user.providerId }
        if (!adobePass.concurrencyMonitoringEnabled || provider?.concurrencyMonitoringEnabled != true) return
        val (baseUrl, applicationId, idp) = Triple(adobePass.cmUrl, adobePass.applicationId, user.providerId)
        var session = concurrencyMonitoringRepository.startSession(baseUrl, applicationId, idp, subject)
        try {
            while (true) {
                delay(session.renewInMillis)
                session = try {
                    concurrencyMonitoringRepository.keepSessionAlive(baseUrl, applicationId, idp, subject, session.id)
                } catch (e: SessionGoneException) {
                    concurrencyMonitoringRepository.startSession(baseUrl, applicationId, idp, subject)
                }
            }
        } finally {
            // Closed on its own scope, so that the stop itself is not cancelled with the watch.
            val id = session.id
            appScope.launch { runCatching { concurrencyMonitoringRepository.stopSession(baseUrl, applicationId, idp, subject, id) } }
        }
    }
}
