/*
 * Koin definition that supplies the app's BillingWrapper, backed by a GoogleBillingWrapper built
 * from the scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.billing.google.GoogleBillingWrapper
import kotlin.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BillingWrapperDefinition : Function2<Scope, ParametersHolder, BillingWrapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): BillingWrapper {
        // androidContext() fails unless Koin was started with an Android context; passing the
        // application context means the wrapper holds no Activity through this argument.
        return GoogleBillingWrapper(scope.androidContext().applicationContext, scope.get())
    }
}
