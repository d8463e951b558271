/*
 * Builds a ConcurrencyMonitor for Koin by resolving its first four constructor arguments by
 * inferred type from the scope, and the fifth as the CoroutineScope bound under appCoroutineScope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.ConcurrencyMonitor
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConcurrencyMonitorFactory : Function2<Scope, ParametersHolder, ConcurrencyMonitor> {
    override fun invoke(factory: Scope, params: ParametersHolder): ConcurrencyMonitor {
        // Argument order must match the constructor, and each inferred type needs a binding in the
        // scope or resolution fails.
        return ConcurrencyMonitor(
            factory.get(),
            factory.get(),
            factory.get(),
            factory.get(),
            factory.get(CoroutineScope::class, appCoroutineScope)
        )
    }
}
