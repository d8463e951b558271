/*
 * Holds the AltaVex customer ID as a Long, with no default value.
 */
package com.prinoza.mobile.domain.entities.config

data class AltaVexConfigEntity(
    val customerId: Long
)
