/*
 * Plain holder for one team's id, display name and two color code strings, filled from the
 * team-info JSON and read when the scoreboard is rendered.
 */
package com.mireria.scoreboard;

import android.text.TextUtils;

public class TeamInfo {
    protected String ID;
    protected String Name;
    protected String PrimaryColorCode;
    protected String SecondaryColorCode;


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        // Returns the name in upper case, or an empty string when the name is null or empty, so
        // callers never receive null here.
        return TextUtils.isEmpty(Name) ? "" : Name.toUpperCase();
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPrimaryColorCode() {
        return PrimaryColorCode;
    }

    public void setPrimaryColorCode(String primaryColorCode) {
        PrimaryColorCode = primaryColorCode;
    }

    public String getSecondaryColorCode() {
        return SecondaryColorCode;
    }

    public void setSecondaryColorCode(String secondaryColorCode) {
        SecondaryColorCode = secondaryColorCode;
    }
}
