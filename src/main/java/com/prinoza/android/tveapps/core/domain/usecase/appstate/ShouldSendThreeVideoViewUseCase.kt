/*
 * Checks once whether the stored video session count equals three, using only the first value that
 * the repository's count flow emits.
 */
package com.prinoza.android.tveapps.core.domain.usecase.appstate

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

import kotlinx.coroutines.flow.first

class ShouldSendThreeVideoViewUseCase(
    private val appStateRepository: AppStateRepository,
) : UseCase<Unit, Boolean>() {

    /**
     * Equality rather than at-least, so a count of 2 or 4 both give false.
     */
    override suspend fun run(params: Unit): Boolean = appStateRepository.getVideoSessionCount().first() == GENERATED_3_VIDEO_VIEWS

    companion object {
        private const val GENERATED_3_VIDEO_VIEWS = 3L
    }
}
