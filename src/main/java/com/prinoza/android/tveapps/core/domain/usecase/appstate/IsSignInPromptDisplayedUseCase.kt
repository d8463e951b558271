/*
 * Reads the stored flag once: it takes the first value of the repository's observed flow and
 * stops. Later changes are not followed, so callers must ask again to see a new value.
 */
package com.prinoza.android.tveapps.core.domain.usecase.appstate

import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import kotlinx.coroutines.flow.first

/**
 * Whether the profile sign-in prompt was already shown (SetIsProfileSignInPromptDisplayedUseCase
 * stores it).
 */
class IsSignInPromptDisplayedUseCase(
    private val appStateRepository: AppStateRepository,
) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean = appStateRepository.isProfileSignInPromptDisplayed().first()
}
