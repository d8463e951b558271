/*
 * Read-only Gson model for a whitelist item's freewheelKeyValues object, holding an MVPD hash and
 * name. Neither field has @Expose.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.SerializedName;

public class FreewheelValues {
    @SerializedName("mvpdHash")
    private String mvpdHash;
    @SerializedName("mvpdName")
    private String mvpdName;

    public String getMvpdHash() {
        return mvpdHash;
    }

    public String getMvpdName() {
        return mvpdName;
    }
}
