/* Stand-in for the Amplitude Experiment SDK, which no registry serves; with no experiment server, no user is in a variant. */
package com.amplitude.experiment;

/** The variant of an experiment; value is null when the user is in none. */
public class Variant {
    public final String value;

    public Variant(String value) { this.value = value; }
}
