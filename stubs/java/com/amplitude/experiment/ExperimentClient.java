/* Stand-in for the Amplitude Experiment SDK, which no registry serves; with no experiment server, no user is in a variant. */
package com.amplitude.experiment;

/** Variants of the deployment. */
public class ExperimentClient {
    public Variant variant(String key) { return new Variant(null); }

    public void exposure(String key) { }

    /** Loads the user's variants; with no experiment server there are none to load. */
    public void fetch(Object user) { }
}
