package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.c;

import java.util.List;

/**
 * Null when the list is absent, not empty.
 */
public class MvpdConfig {
    @c("mvpdWhitelist")
    private List<MvpdWhitelistItem> mvpdWhitelist;

    public List<MvpdWhitelistItem> getMvpdWhitelist() {
        return mvpdWhitelist;
    }
}
