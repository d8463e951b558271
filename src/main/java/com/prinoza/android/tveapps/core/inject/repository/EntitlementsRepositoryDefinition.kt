/*
 * Assembles an EntitlementsRepository when Koin invokes this definition: the config repository,
 * Moshi instance and subscribe repository are each fetched by type from the scope, then passed
 * positionally in that order.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Injectable Entitlements Repository definition */
public class EntitlementsRepositoryDefinition : (Scope, ParametersHolder) -> EntitlementsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): EntitlementsRepository {
        val configRepository: ConfigRepository = scope.get()
        val moshi: Moshi = scope.get()
        val subscribeRepository: SubscribeRepository = scope.get()
        // Arguments go positionally, so their order must track the constructor's parameter list.
        return EntitlementsRepository(
            configRepository,
            moshi,
            subscribeRepository,
        )
    }
}
