package com.prinoza.android.tveapps.core.domain.model.auth

/**
 * Call form of [ProfileUser.isActive].
 */
fun ProfileUser.isActive(): Boolean = isActive
