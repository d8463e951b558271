/*
 * Fetches the app configuration through GetConfigUseCase on each getData call and publishes the
 * text chosen by type into description, which the UI observes as a read-only StateFlow.
 */
package com.prinoza.android.tveapps.feature.settings.acknowledgments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AcknowledgmentsViewModel(
    private val getConfigUseCase: GetConfigUseCase
) : ViewModel() {

    /**
     * Starts as null and stays null until a load succeeds, while "" means the load worked but the
     * type was unknown or had no text.
     */
    private val _description = MutableStateFlow<String?>(null)
    val description: StateFlow<String?> = _description.asStateFlow()

    /**
     * Each call launches a new coroutine in viewModelScope, so work is cancelled when the
     * ViewModel is cleared, and if calls overlap, the one that finishes last sets the value.
     */
    fun getData(type: String) = viewModelScope.launch {
        // On DataResult.Fail nothing is written, so description keeps whatever value it had.
        when (val result = getConfigUseCase.invoke(Unit)){
            is DataResult.Fail -> {}
            is DataResult.Success -> {
                // Missing parts of the config fall back to "": for example, type "nielsen" with
                // settings null yields "", as does any unlisted type.
                _description.value = when(type){
                    "terms_of_use" -> result.data.brand?.termsJSON ?: ""
                    "privacy_notice" -> result.data.brand?.policyJSON ?: ""
                    "acknowlegments" -> result.data.brand?.policyJSON ?: ""
                    "nielsen" -> result.data.settings?.nielsen?.description ?: ""
                    else -> ""
                }
            }
        }
    }


}
