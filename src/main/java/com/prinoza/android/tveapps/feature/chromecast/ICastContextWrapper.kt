package com.prinoza.android.tveapps.feature.chromecast

import com.google.android.gms.cast.framework.CastContext

/** The Cast framework's context, where this device can cast. */
interface ICastContextWrapper {
    /** Null where casting is not possible (no usable Play services, a TV, or no cast module). */
    val castContext: CastContext?
}
