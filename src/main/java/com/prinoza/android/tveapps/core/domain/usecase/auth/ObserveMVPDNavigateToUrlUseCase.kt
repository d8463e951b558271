package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeManager
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The TV provider's sign-in pages that the sign-in service asks the app to open.
 */
class ObserveMVPDNavigateToUrlUseCase : FlowUseCase<Unit, String>, KoinComponent {

    private val adobeManager by inject<AdobeManager>()

    override fun invoke(params: Unit): Flow<String> = adobeManager.navigateToUrl
}
