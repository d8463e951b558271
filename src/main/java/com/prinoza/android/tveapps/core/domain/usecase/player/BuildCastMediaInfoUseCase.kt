/*
 * Builds the Cast MediaInfo for a video by picking a transformer from the build type. SVOD builds
 * take a signature header and subscription state from the SSO user only when validate accepts that
 * user, add a device id header and pass the start position to the SVOD transformer. Other builds
 * load the config, get a media token from getToken and an ae value from getFwAeValue, then call
 * the TVE transformer with an empty fwCh.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.chromecast.MediaInfoTransformer
import com.prinoza.android.tveapps.core.data.repository.chromecast.TVEMediaInfoTransformer
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.MrssMapper
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.remote.common.IdentityHeaderProvider
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.google.android.gms.cast.MediaInfo
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class BuildCastMediaInfoUseCase(
    private val svodTransformer: MediaInfoTransformer,
    private val tveTransformer: TVEMediaInfoTransformer,
    private val buildProvider: BuildProvider,
    private val getConfigUseCase: GetConfigUseCase,
    private val mrssMapper: MrssMapper,
    private val authRepository: AuthRepository<User>,
    private val ssoRepository: SSORepository,
    private val mvpdRepository: MVPDRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val platformProvider: PlatformProvider
) : UseCase<BuildCastMediaInfoUseCase.Params, MediaInfo>() {
    override suspend fun run(params: Params): MediaInfo {
        return if (buildProvider.isSVODBuild()) {
            // Both values stay empty strings when there is no SSO user or the user fails validate,
            // so the transform still runs without user identity.
            var signatureHeader = ""
            var subscripionState = ""
            ssoRepository.currentUser()?.let { user ->
                if (validate(user)) {
                    // The header is only built from a user whose uid, signature timestamp and
                    // signature are all non-empty, as checked by validate.
                    signatureHeader = IdentityHeaderProvider.buildSignatureHeader(user)
                    subscripionState = user.subscriptionStatus.orEmpty()
                }
            }
            svodTransformer.transform(
                params.video,
                userSignature = signatureHeader,
                subscriptionState = subscripionState,
                uniqueDeviceId = IdentityHeaderProvider.buildRDIDHeader(
                    deviceInfoProvider.id,
                    platformProvider.platform
                ),
                params.startFrom
            )
        } else {
            // The non-null assertion throws a NullPointerException if the config use case yields
            // no data, so the call fails instead of building MediaInfo.
            val config = getConfigUseCase(Unit).getSafeData()!!
            tveTransformer.transform(
                config = config,
                video = params.video,
                mediaToken = getToken(params.video),
                fwAe = getFwAeValue(),
                fwCh = ""
            )
        }
    }

    class Params(
        val url: String,
        val video: VideoDetails,
        val startFrom: Long
    )

    private suspend fun getToken(video: VideoDetails): String {
        /**
         * Only videos behind the wall need a token, which comes from mapping the video to MRSS
         * data and asking the auth repository; any other video gets the literal text "null".
         */
        return if (video.isBehindWall) {
            val mrssData = mrssMapper.invoke(video)
            Timber.d("get token with mrssString - $mrssData")
            authRepository.getMediaToken(mrssData)
        } else "null"
    }

    private suspend fun getFwAeValue(): String {
        // Only the first emitted user state is read, and the user counts only if it is an
        // AdobeUser; otherwise the provider lookup compares ids against null.
        val state = authRepository.observeCurrentUser().firstOrNull()
        val user = state?.getSafeData() as? AdobeUser
        val providerProvider = mvpdRepository.getMVPDList().firstOrNull {
            it.id == user?.providerId
        }
        val fwAeValue = providerProvider?.hash?.value
        // An absent provider, missing hash or empty value all become the literal text "null", so
        // the transformer always receives a non-empty string.
        return if (fwAeValue.isNullOrEmpty()) "null" else fwAeValue
    }

    private fun validate(user: ProfileUser): Boolean {
        // All three fields must be present and non-empty; if any one is null or empty, the SVOD
        // branch sends empty identity values.
        return !user.uid.isNullOrEmpty() && !user.signatureTimestamp.isNullOrEmpty() && !user.signature.isNullOrEmpty()
    }
}
