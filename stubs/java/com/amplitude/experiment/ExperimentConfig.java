/* Stand-in for the Amplitude Experiment SDK, which no registry serves; with no experiment server, no user is in a variant. */
package com.amplitude.experiment;

/** Client settings. */
public class ExperimentConfig {
}
