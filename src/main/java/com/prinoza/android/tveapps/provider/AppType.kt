/*
 * Tells the two app kinds apart; each carries a lowercase id.
 */
package com.prinoza.android.tveapps.provider

enum class AppType(val id: String) {
    TVE("tve"),
    SVOD("svod"),
}
