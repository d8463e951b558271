// Stand-in for the download SDK's licence-check result (outside code, not served).
package com.briridor.common.utility

/** The outcome of a licence check: 0 is valid, other codes name the failed rule. */
data class LicenseValues(
    val licenseState: Int,
    val maxSdk: String = "",
    val expireDate: Long = 0,
    val expireDays: Long = 0
)
