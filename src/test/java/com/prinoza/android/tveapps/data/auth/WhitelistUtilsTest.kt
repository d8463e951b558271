package com.prinoza.android.tveapps.data.auth

import com.prinoza.mobile.domain.entities.auth.MvpdEntityBuilder
import graphql.core.model.Logos
import graphql.core.model.MVPD
import graphql.core.model.MVPDHash
import graphql.core.model.StoreURL
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class WhitelistUtilsTest {

    private fun gql(id: String, tier: Long) = MVPD(id, "https://sp.example/$id", Logos("logo-$id"),
        StoreURL("store-$id"), tier, MVPDHash("hash-$id"), true)

    private fun whitelisted(id: String, name: String) = MvpdEntityBuilder().withId(id).withDisplayName(name).build()

    /**
     * Only whitelisted providers that the service knows stay, sorted by name; tier-1 providers are
     * listed first and then again among all providers as tier 2. The service gives the details.
     */
    @Test
    fun mergesTheWhitelistWithTheServiceProviders() {
        val result = Observable.just(listOf(whitelisted("b", "beta"), whitelisted("x", "unknown"), whitelisted("a", "Alpha")))
            .compose(WhitelistUtils().filterByWhitelist(listOf(gql("a", 1), gql("b", 2), gql("z", 1))))
            .blockingFirst()

        assertEquals(listOf("a" to 1, "a" to 2, "b" to 2), result.map { it.id to it.tier })
        assertEquals(listOf("Alpha", "Alpha", "beta"), result.map { it.displayName })
        with(result.last()) {
            assertEquals(listOf("logo-b", "https://sp.example/b", "store-b", "hash-b"), listOf(logoUrl, spUrl, storeUrl, hash))
            assertEquals(true, isConcurrencyTracking)
        }
    }
}
