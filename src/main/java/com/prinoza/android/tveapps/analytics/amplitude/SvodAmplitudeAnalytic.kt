package com.prinoza.android.tveapps.analytics.amplitude

import com.prinoza.android.tveapps.analytics.data.SvodAmplitudeParams

/**
 * The Amplitude backend of SVOD builds; it reports the same events as AmplitudeAnalytic.
 */
class SvodAmplitudeAnalytic(params: SvodAmplitudeParams, apiClient: AmplitudeApi) :
    AmplitudeAnalytic(params, apiClient)
