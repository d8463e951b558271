package com.prinoza.android.tveapps.core.domain.usecase.player

import aetn.android.dralavel.player.amazon.AmazonA9MetaData
import amazonHeaderBidding.AmazonHeaderBiddingService
import android.content.Context
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import graphql.core.model.Video

/**
 * The header bids for the ad slots of the video given as params: the ad-tag parameters that the
 * bids target, asked from the config's Amazon endpoint with this device and app; empty without
 * that config. The signed-in user, its provider and the consent state are held for targeting
 * that no caller in the tree asks for yet.
 */
class GetAdsBidsUseCase(
    private val context: Context,
    private val amazonHeaderBiddingService: AmazonHeaderBiddingService,
    private val platformProvider: PlatformProvider,
    private val configRepository: ConfigRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val authRepository: AuthRepository<User>,
    private val mvpdRepository: MVPDRepository,
    private val policyRepository: PolicyRepository,
    private val buildProvider: BuildProvider,
) : UseCase<Video, Map<String, String>>() {

    override suspend fun run(params: Video): Map<String, String> {
        val config = configRepository.getConfig() ?: return emptyMap()
        val amazonA9 = config.vendor.amazonA9 ?: return emptyMap()
        return amazonHeaderBiddingService.getBids(
            url = amazonA9.url,
            amazonA9 = amazonA9,
            metaData = AmazonA9MetaData(
                userAgent = config.userAgent,
                advertiserId = deviceInfoProvider.id,
                appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
                packageName = buildProvider.getApplicationId(),
                domain = context.packageName,
            ),
            video = params,
        )
    }
}
