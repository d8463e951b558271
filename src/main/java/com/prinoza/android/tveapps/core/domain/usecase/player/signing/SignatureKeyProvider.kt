package com.prinoza.android.tveapps.core.domain.usecase.player.signing

/**
 * The key and vector that the config's signing secrets are encrypted with. They came from a native
 * library that is not in the tree, so they are settings here: `mpx.signing.key` and
 * `mpx.signing.vector` (system properties) or `MPX_SIGNING_KEY` and `MPX_SIGNING_VECTOR`
 * (environment). Without them no video link can be signed; none is made up.
 */
class SignatureKeyProvider {

    val key: String? get() = setting("mpx.signing.key", "MPX_SIGNING_KEY")

    val vector: String? get() = setting("mpx.signing.vector", "MPX_SIGNING_VECTOR")

    private fun setting(property: String, environment: String): String? =
        System.getProperty(property)?.takeIf { it.isNotEmpty() }
            ?: System.getenv(environment)?.takeIf { it.isNotEmpty() }
}
