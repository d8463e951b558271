package com.prinoza.android.tveapps.core.domain.model.auth

/**
 * A signed-in user: a TV-provider user ([AdobeUser]) or an own-account user ([ProfileUser]).
 */
interface User
