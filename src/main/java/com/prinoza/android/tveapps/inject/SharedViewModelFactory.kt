/*
 * Supplies Koin with a SharedViewModel built from its no-argument constructor; nothing is read
 * from the scope, and every call returns a new instance.
 */
package com.prinoza.android.tveapps.inject

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.feature.common.viewmodel.SharedViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SharedViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        return SharedViewModel()
    }
}
