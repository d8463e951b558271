/*
 * Immutable bundle of a URL, an asset-types key name, a switch key name and a backup CdnEntity,
 * all fixed at construction.
 */
package com.prinoza.mobile.domain.entities.config;

public class CedexisConfigEntity {
    private final String url;
    private final String assetTypesKey;
    private final String switchKey;
    /**
     * Stored as passed, so it is null if the caller supplied none.
     */
    private final CdnEntity backupCdn;

    public CedexisConfigEntity(String url, String assetTypesKey, String switchKey, CdnEntity backupCdn) {
        this.url = url;
        this.assetTypesKey = assetTypesKey;
        this.switchKey = switchKey;
        this.backupCdn = backupCdn;
    }

    public String getAssetTypesKey() {
        return assetTypesKey;
    }

    public CdnEntity getBackupCdn() {
        return backupCdn;
    }

    public String getSwitchKey() {
        return switchKey;
    }

    public String getUrl() {
        return url;
    }
}
