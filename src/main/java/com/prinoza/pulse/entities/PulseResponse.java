/*
 * Gson shape of a Pulse reply: a list of progress records, the JSON code key as responseCode, and
 * a status string.
 */
package com.prinoza.pulse.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PulseResponse implements Serializable {

    public ArrayList<PulseProgressObject> results;
    @SerializedName("code")
    public int responseCode;
    public String status;


}
