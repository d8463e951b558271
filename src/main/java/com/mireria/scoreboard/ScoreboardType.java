/*
 * Lists the scoreboard kinds, each paired with an integer code from getNumVal: 0 for none and 1
 * for kabaddi.
 */
package com.mireria.scoreboard;

public enum ScoreboardType {
    ScoreboardType_None(0),
    ScoreboardType_Kabaddi(1);

    private int numVal;

    ScoreboardType(int numVal) {
        this.numVal = numVal;
    }

    public int getNumVal() {
        return numVal;
    }
}
