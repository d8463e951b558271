package com.prinoza.mobile.domain.boundaries.repository

import com.prinoza.mobile.domain.entities.auth.MvpdEntity

/**
 * Contract that saves an MvpdEntity and reads it back; get takes no key.
 */
interface MvpdSessionRepository {
    fun save(user: MvpdEntity)
    fun get(): MvpdEntity
}
