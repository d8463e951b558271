/*
 * Creates an AdobeManager for Koin, pulling the params provider and Android context out of the
 * calling scope and handing both to the constructor.
 */
package com.prinoza.android.tveapps.core.inject.repository

import android.content.Context
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Injectable AdobeManager instance definition */
public class AdobeManagerDefinition : (Scope, ParametersHolder) -> AdobeManager {
    override fun invoke(scope: Scope, params: ParametersHolder): AdobeManager {
        // Resolution is by type; an unregistered type makes Koin throw here.
        val accessEnablerParamsProvider: AccessEnablerParamsProvider = scope.get()
        val context: Context = scope.get()

        return AdobeManager(accessEnablerParamsProvider, context)
    }
}
