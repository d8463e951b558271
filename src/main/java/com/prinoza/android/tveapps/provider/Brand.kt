/*
 * Lists the brands a build can be made for.
 */
package com.prinoza.android.tveapps.provider

enum class Brand {
    AETV,
    FYI,
    HISTORY,
    LIFETIME,
    CRIMECENTRAL,
    LMC,
    HISTORYVAULT,
}
