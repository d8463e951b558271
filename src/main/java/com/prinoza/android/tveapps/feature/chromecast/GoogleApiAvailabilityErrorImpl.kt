package com.prinoza.android.tveapps.feature.chromecast

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.prinoza.android.tveapps.core.domain.usecase.auth.IGoogleApiAvailabilityError

/** Shows the system notification that tells how to install or update Google Play services. */
class GoogleApiAvailabilityErrorImpl : IGoogleApiAvailabilityError {
    override fun onError(context: Context, errorCode: Int) {
        val availability = GoogleApiAvailability.getInstance()
        if (availability.isUserResolvableError(errorCode)) {
            availability.showErrorNotification(context, errorCode)
        }
    }
}
