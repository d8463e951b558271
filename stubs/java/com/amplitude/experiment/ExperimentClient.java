/* Stand-in for the Amplitude Experiment SDK, which no registry serves; with no experiment server, no user is in a variant. */
package com.amplitude.experiment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Variants of the deployment; exposures are recorded in {@link #handed}. */
public class ExperimentClient {
    public static final List<String> handed = Collections.synchronizedList(new ArrayList<String>());

    public Variant variant(String key) { return new Variant(null); }

    public void exposure(String key) { handed.add("exposure " + key); }
}
