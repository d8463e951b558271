/*
 * Fetches the MVPD list from the repository and turns it into domain MVPDProvider objects with the
 * injected mapper; callers pass Unit because no input is needed.
 */
package com.prinoza.android.tveapps.core.domain.usecase.mvpd

import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.domain.mapper.mvpd.MVPDProviderItemDomainMapper
import com.prinoza.android.tveapps.core.domain.model.mvpd.MVPDProvider
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetMvpdListUseCase(
    private val mvpdRepository: MVPDRepository,
    private val mapper: MVPDProviderItemDomainMapper
) : UseCase<Unit, List<MVPDProvider>>() {

    override suspend fun run(params: Unit): List<MVPDProvider> {
        return mapper(mvpdRepository.getMVPDList())
    }
}
