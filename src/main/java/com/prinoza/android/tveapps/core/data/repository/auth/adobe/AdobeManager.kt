package com.prinoza.android.tveapps.core.data.repository.auth.adobe

import android.content.Context
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * The TV-provider (MVPD) sign-in service, through the access enabler: it tells whether a provider
 * is signed in, signs in with a chosen provider, signs out, and asks for media tokens. Each
 * callback of the service lands in [authState], [navigateToUrl] or a pending token request.
 */
class AdobeManager(
    private val paramsProvider: AccessEnablerParamsProvider,
    context: Context,
) {

    private val _authState = MutableStateFlow<AuthState?>(null)
    /** Null until the service has answered the first authentication check. */
    val authState: StateFlow<AuthState?> = _authState.asStateFlow()

    private val _navigateToUrl = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /** The provider's sign-in page the user has to be sent to. */
    val navigateToUrl: SharedFlow<String> = _navigateToUrl.asSharedFlow()

    private val tokenRequests = mutableMapOf<String, CompletableDeferred<String>>()
    private var selectedProvider: Mvpd? = null
    private var awaitingProvider = false

    private val delegate = object : IAccessEnablerDelegate {
        override fun setRequestorComplete(status: Int) {
            if (status == AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS) {
                accessEnabler.getSelectedProvider()
                accessEnabler.checkAuthentication()
            } else {
                _authState.value = AuthState.Error()
            }
        }

        override fun setAuthenticationStatus(status: Int, errorCode: String?) {
            if (status == AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS) {
                awaitingProvider = true
                accessEnabler.getSelectedProvider()
            } else {
                _authState.value = AuthState.SignedOut
            }
        }

        override fun setToken(token: String, resourceId: String) {
            synchronized(tokenRequests) { tokenRequests.remove(resourceId) }?.complete(token)
        }

        override fun tokenRequestFailed(resourceId: String, errorCode: String?, errorDescription: String?) {
            synchronized(tokenRequests) { tokenRequests.remove(resourceId) }
                ?.completeExceptionally(MediaTokenException(errorCode, errorDescription))
        }

        override fun selectedProvider(mvpd: Mvpd?) {
            selectedProvider = mvpd
            if (awaitingProvider) {
                awaitingProvider = false
                _authState.value = AuthState.SignedIn(AdobeUser(providerId = mvpd?.id.orEmpty(), providerName = mvpd?.displayName))
            }
        }

        override fun displayProviderDialog(mvpds: ArrayList<Mvpd>?) = Unit

        override fun navigateToUrl(url: String) {
            _navigateToUrl.tryEmit(url)
        }

        override fun sendTrackingData(eventType: Int, data: ArrayList<String>?) = Unit

        override fun setMetadataStatus(key: MetadataKey?, result: MetadataStatus?) = Unit

        override fun preauthorizedResources(resources: ArrayList<String>?) = Unit
    }

    private val accessEnabler: AccessEnabler = AccessEnabler.Factory.getInstance(context).apply {
        setDelegate(delegate)
    }

    /** Introduces the app to the service, which then checks who is signed in. */
    fun init() {
        accessEnabler.setRequestor(
            paramsProvider.requestorId,
            paramsProvider.signedRequestorId,
            ArrayList(paramsProvider.endpoints)
        )
    }

    /** Signs in with the provider [mvpdId]; answers the state the service reports after it. */
    suspend fun login(mvpdId: String): AuthState {
        // The service answers the first check on its own time; that answer must not be taken for this sign-in's.
        authState.filter { it != null }.first()
        _authState.value = null
        accessEnabler.getAuthentication()
        accessEnabler.setSelectedProvider(mvpdId)
        return authState.filter { it != null }.first()!!
    }

    /** The provider's page redirected back to the service: asks it whether the provider signed the user in. */
    fun onProviderPageDone() = accessEnabler.getAuthenticationToken()

    suspend fun logout(): AuthState {
        _authState.value = null
        accessEnabler.logout()
        return authState.filter { it != null }.first()!!
    }

    /** A media token for [resourceId]; fails when the signed-in provider does not allow it. */
    suspend fun getMediaToken(resourceId: String): String {
        val request = synchronized(tokenRequests) {
            tokenRequests[resourceId] ?: CompletableDeferred<String>().also { tokenRequests[resourceId] = it }
        }
        accessEnabler.getAuthorization(resourceId)
        return request.await()
    }

    class MediaTokenException(val errorCode: String?, description: String?) : RuntimeException(description)
}
