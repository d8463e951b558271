package com.prinoza.android.tveapps.repository.config

import dralavel.android.aetn.sso.entities.SsoConfig

import graphql.core.model.Carousel
import graphql.core.model.Config

class AppConfigRepository(
    private val observer: ConfigRepositoryObserver
) {

    val config: Config?
        get() = entityConfig

    /**
     * Holds the entity for the current app configuration.
     */
    private var entityConfig: Config? = null

    private val carouselConfigList: List<Carousel>?
        get() {
            // Before any config is saved this is an empty list, so the default carousel lookup
            // yields null.
            return if (entityConfig == null) emptyList() else entityConfig!!.brand.screens.carousel?.filterNotNull()
        }


    /**
     * Get the default carousel for the current configuration.
     *
     * @return The entity with the carousel configuration.
     */
    val carouselConfigEntity: Carousel?
        get() = getDefaultCarouselConfig(carouselConfigList)

    /**
     * Method to find the carousel list element which is defined as default using [DEFAULT_CONFIG_ID] and return carousel
     *
     * @param carouselConfigList The carousel list of the current configuration.
     * @return The default carousel, or the first one if none is marked as default.
     */
    private fun getDefaultCarouselConfig(carouselConfigList: List<Carousel?>?): Carousel? {
        // A null or empty list gives null; otherwise an entry whose id equals "default", ignoring
        // case, wins, else the first entry.
        return if (carouselConfigList.isNullOrEmpty()) {
            null
        } else carouselConfigList.find { DEFAULT_CONFIG_ID.equals(it!!.id, ignoreCase = true) }
            ?: carouselConfigList[FIRST_ELEMENT]
    }


    /**
     * Get the sso for the current configuration.
     *
     * @return The entity with the sso configurations.
     */
    val sso: SsoConfig?
        get() {
            // Null until save has been given a non-null config.
            if (entityConfig == null) return null

            val ssa = entityConfig?.vendor?.ssa
            val singleSignOn = entityConfig?.brand?.screens?.singleSignOn
            // A missing prompt count falls back to 0 and missing prompt copy to an empty string,
            // which is still passed as a one-element list.
            val mainContainer = singleSignOn?.maxPromptCount?.toInt() ?: 0
            val mainText = singleSignOn?.promptCopy ?: ""

            return SsoConfig(mainContainer, ssa?.signInURL, ssa?.registerURL, ssa?.logOutURL, ssa?.updateURL, ssa?.silentStatusURL, entityConfig?.userAgent, listOf(mainText))
        }

    /**
     * Stores the new [Config] and notifies the observer.
     *
     * @param config The new [Config].
     */
    fun save(config: Config?) {
        // The observer is notified on every save, including null or an unchanged config.
        this.entityConfig = config
        observer.onConfigChanged()
    }

    companion object {

        const val DEFAULT_CONFIG_ID = "default"
        const val FIRST_ELEMENT = 0
    }
}
