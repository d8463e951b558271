package com.prinoza.android.tveapps.core.domain.mapper.mvpd

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.mvpd.MVPDProvider
import graphql.core.model.MVPD

/**
 * Maps the server's TV provider list into the providers the app offers, keeping their order.
 */
class MVPDProviderItemDomainMapper : DomainMapper<List<MVPD>, List<MVPDProvider>> {

    override fun invoke(model: List<MVPD>): List<MVPDProvider> = model.map {
        MVPDProvider(id = it.id, logoUrl = it.logos?.phone, providerUrl = it.providerUrl)
    }
}
