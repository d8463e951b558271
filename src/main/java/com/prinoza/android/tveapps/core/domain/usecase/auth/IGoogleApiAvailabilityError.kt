package com.prinoza.android.tveapps.core.domain.usecase.auth

import android.content.Context

/** Tells the user that Google Play services are missing or out of date ([errorCode]). */
interface IGoogleApiAvailabilityError {
    fun onError(context: Context, errorCode: Int)
}
