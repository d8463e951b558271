package com.prinoza.android.tveapps.analytics.amplitude

import android.app.Application
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.prinoza.android.tveapps.analytics.ExperimentAPI

/**
 * Experiments of the Amplitude Experiment SDK under the deployment key, whose exposures go to the
 * Amplitude client.
 */
class AmplitudeExperimentAPI(application: Application, deploymentKey: String) : ExperimentAPI {
    private val client: ExperimentClient =
        Experiment.initializeWithAmplitudeAnalytics(application, deploymentKey, ExperimentConfig())

    init {
        client.fetch(null)
    }

    override fun getVariant(experimentKey: String): String? = client.variant(experimentKey).value

    override fun trackExposure(experimentKey: String) {
        client.exposure(experimentKey)
    }
}
