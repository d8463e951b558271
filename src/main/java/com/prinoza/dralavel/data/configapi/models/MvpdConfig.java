/*
 * Gson model for the MVPD config document, wrapping the mvpdWhitelist array. The list is null, not
 * empty, when that key is missing.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MvpdConfig {
    @SerializedName("mvpdWhitelist")
    private List<MvpdWhitelistItem> mvpdWhitelist;

    public List<MvpdWhitelistItem> getMvpdWhitelist() {
        return mvpdWhitelist;
    }
}
