/* Stand-in for the Amplitude Experiment SDK, which no registry serves; with no experiment server, no user is in a variant. */
package com.amplitude.experiment;

import android.app.Application;

/** Makes the client of a deployment key. */
public class Experiment {
    public static ExperimentClient initializeWithAmplitudeAnalytics(Application application, String deploymentKey, ExperimentConfig config) {
        return new ExperimentClient();
    }
}
