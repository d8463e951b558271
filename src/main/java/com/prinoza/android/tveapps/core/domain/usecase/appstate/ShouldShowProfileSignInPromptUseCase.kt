/*
 * Emits whether the profile sign-in prompt should be shown, and recomputes it whenever the
 * repository's video session count or its prompt-displayed flag changes. Each recomputation also
 * reads a debug system property by reflection, and that property can suppress the prompt whatever
 * the stored state is.
 */
package com.prinoza.android.tveapps.core.domain.usecase.appstate

import android.annotation.SuppressLint
import com.prinoza.android.tveapps.core.data.repository.appstate.AppStateRepository
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ShouldShowProfileSignInPromptUseCase(
    private val appStateRepository: AppStateRepository,
) : FlowUseCase<Unit, Boolean> {
    private val propertyName = "debug.aetv.popup.disable"
    /**
     * Reads the property by reflection on the hidden SystemProperties class; any exception is
     * printed and leaves the value null.
     */
    private fun getSystemProperty(key: String): Boolean {
        var value: String? = null

        try {
            @SuppressLint("PrivateApi")
            val systemPropertyClass = Class.forName("android.os.SystemProperties")
            value = systemPropertyClass.getMethod("get", String::class.java).invoke(null, key) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only the exact string "true" returns true, so a null value or a failed lookup never
        // suppresses the prompt.
        return value.equals("true")
    }


    override fun invoke(params: Unit): Flow<Boolean> =
        appStateRepository.getVideoSessionCount().combine(
            appStateRepository.isProfileSignInPromptDisplayed()
        ) { videoSessionCount, isProfileSignInPromptDisplayed ->
            val isDisabledProperty = getSystemProperty(propertyName)
            // Example: a count of 2, a flag of false and the property unset give true; a count of
            // 0 gives false.
            return@combine !isDisabledProperty && videoSessionCount > 0 && isProfileSignInPromptDisplayed == false
        }
}
