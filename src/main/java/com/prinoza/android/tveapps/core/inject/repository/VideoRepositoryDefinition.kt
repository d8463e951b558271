/*
 * Koin definition that assembles VideoRepository from two dependencies resolved in the scope.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoRepositoryDefinition: Function2<Scope, ParametersHolder, VideoRepository> {
    /**
     * Arguments are resolved in constructor order, each by its parameter type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VideoRepository =
        VideoRepository(scope.get(), scope.get())
}
