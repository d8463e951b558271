/*
 * Holds ad and measurement configuration as plain string fields that callers fill through setters
 * and read through getters. Only the mvpd hash getter adds logic: it substitutes a fixed default
 * when no usable value is stored. Every other getter returns its field as set, including null.
 * There is no equals or hashCode, so instances compare by identity.
 */
package com.prinoza.mobile.domain.entities.config;

public class FreeWheelConfigEntity {
    /**
     * Returned by getMvpdHash whenever the stored hash is null or empty.
     */
    public static final String MVPD_HASH_DEFAULT_VALUE = "nonauthenticated";

    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly without going through the setters.
     */
    String fwAdProviderNetworkID;
    String fwAdProviderProfile;
    String fwAdProviderSSID;
    String fwAdProviderServer;
    String googleAdvertisingId;
    String kruxId;
    String mvpdHash;
    String nielsenAppId;
    String nielsenDeviceGroup;
    String nielsenOsVersion;
    String nielsenPlatform;

    public String getFwAdProviderNetworkID() {
        return fwAdProviderNetworkID;
    }

    public String getFwAdProviderProfile() {
        return fwAdProviderProfile;
    }

    public String getFwAdProviderSSID() {
        return fwAdProviderSSID;
    }

    public String getFwAdProviderServer() {
        return fwAdProviderServer;
    }

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public String getKruxId() {
        return kruxId;
    }

    public String getMvpdHash() {
        // Empty counts as missing here: after setMvpdHash("") or with the field never set, this
        // returns MVPD_HASH_DEFAULT_VALUE. Any non-empty value, even whitespace, is returned
        // unchanged.
        return mvpdHash == null || mvpdHash.isEmpty() ? MVPD_HASH_DEFAULT_VALUE : mvpdHash;
    }

    public String getNielsenAppId() {
        return nielsenAppId;
    }

    public String getNielsenDeviceGroup() {
        return nielsenDeviceGroup;
    }

    public String getNielsenOsVersion() {
        return nielsenOsVersion;
    }

    public String getNielsenPlatform() {
        return nielsenPlatform;
    }

    public void setFwAdProviderNetworkID(final String fwAdProviderNetworkID) {
        this.fwAdProviderNetworkID = fwAdProviderNetworkID;
    }

    public void setFwAdProviderProfile(final String fwAdProviderProfile) {
        this.fwAdProviderProfile = fwAdProviderProfile;
    }

    public void setFwAdProviderSSID(final String fwAdProviderSSID) {
        this.fwAdProviderSSID = fwAdProviderSSID;
    }

    public void setFwAdProviderServer(final String fwAdProviderServer) {
        this.fwAdProviderServer = fwAdProviderServer;
    }

    public void setGoogleAdvertisingId(final String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
    }

    public void setKruxId(final String kruxId) {
        this.kruxId = kruxId;
    }

    /**
     * Stores the value as given, null or empty included; the default is applied only when reading
     * through getMvpdHash.
     */
    public void setMvpdHash(final String mvpdHash) {
        this.mvpdHash = mvpdHash;
    }

    public void setNielsenAppId(final String nielsenAppId) {
        this.nielsenAppId = nielsenAppId;
    }

    public void setNielsenDeviceGroup(final String nielsenDeviceGroup) {
        this.nielsenDeviceGroup = nielsenDeviceGroup;
    }

    public void setNielsenOsVersion(final String nielsenOsVersion) {
        this.nielsenOsVersion = nielsenOsVersion;
    }

    public void setNielsenPlatform(final String nielsenPlatform) {
        this.nielsenPlatform = nielsenPlatform;
    }

    @Override
    public String toString() {
        // Prints the raw mvpdHash field rather than calling the getter, so an unset hash shows as
        // null here even though getMvpdHash reports the default.
        return "FreeWheelConfigEntity{" +
                "fwAdProviderNetworkID='" + fwAdProviderNetworkID + '\'' +
                ", fwAdProviderProfile='" + fwAdProviderProfile + '\'' +
                ", fwAdProviderServer='" + fwAdProviderServer + '\'' +
                ", fwAdProviderSSID='" + fwAdProviderSSID + '\'' +
                ", mvpdHash='" + mvpdHash + '\'' +
                ", nielsenAppId='" + nielsenAppId + '\'' +
                ", googleAdvertisingId='" + googleAdvertisingId + '\'' +
                ", kruxId='" + kruxId + '\'' +
                ", nielsenDeviceGroup='" + nielsenDeviceGroup + '\'' +
                ", nielsenOsVersion='" + nielsenOsVersion + '\'' +
                ", nielsenPlatform='" + nielsenPlatform + '\'' +
                '}';
    }
}
