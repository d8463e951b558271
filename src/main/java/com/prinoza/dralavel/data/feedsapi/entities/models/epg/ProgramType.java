/*
 * Maps each kind of program to the text the feed uses for it, read back through getProgramType.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg;

public enum ProgramType {

    SHOW("series"),
    MOVIE("movie"),
    EPISODE("episode"),
    /**
     * The feed text differs from the constant names: SHOW is "series" and SPECIAL is "extra".
     */
    SPECIAL("extra");

    private final String programType;

    ProgramType(String programType) {
        this.programType = programType;
    }

    public final String getProgramType() {
        return this.programType;
    }
}
