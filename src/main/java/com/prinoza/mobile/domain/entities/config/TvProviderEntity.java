/*
 * Mutable description of a TV provider: identifiers, store and provider URLs, image references, a
 * numeric tier, a tracking flag and a nested FreewheelValuesEntity. Equality and hashing both go
 * through toString, so every field rendered there, including the nested entity's own string,
 * decides whether two providers are equal. Setters store values unchecked, so any object field may
 * be null, and the primitive ones start at 0 and false.
 */
package com.prinoza.mobile.domain.entities.config;

public class TvProviderEntity {
    private String amazonstoreURL;
    private boolean concurrencyTracking;
    private FreewheelValuesEntity freewheelKeyValues;
    private String id;
    private String loggedInImage;
    private String phoneLoggedInImage;
    private String pickerImage;
    private String playstoreURL;
    private String providerURL;
    /**
     * Defaults to 0 when unset; no range is enforced.
     */
    private int tier;
    private String windowsProviderURL;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (TvProviderEntity.class != obj.getClass())) {
            return false;
        }
        final TvProviderEntity data = (TvProviderEntity) obj;
        // Two distinct objects whose rendered fields all match are equal. Changing a field after
        // an instance is placed in a hash-based collection changes its hash and can make it
        // unfindable there.
        return toString().equals(data.toString());
    }

    public String getAmazonstoreURL() {
        return amazonstoreURL;
    }

    /**
     * Returns the nested object as stored, so it may be null; the setter accepts null too.
     */
    public FreewheelValuesEntity getFreewheelKeyValues() {
        return freewheelKeyValues;
    }

    public String getId() {
        return id;
    }

    public String getLoggedInImage() {
        return loggedInImage;
    }

    /**
     * Return Phone logged in image.
     *
     * @return Phone logged in image, or {@code null} if none is set for this Tv provider.
     */
    public String getPhoneLoggedInImage() {
        return phoneLoggedInImage;
    }

    public String getPickerImage() {
        return pickerImage;
    }

    public String getPlaystoreURL() {
        return playstoreURL;
    }

    public String getProviderURL() {
        return providerURL;
    }

    public int getTier() {
        return tier;
    }

    public String getWindowsProviderURL() {
        return windowsProviderURL;
    }

    @Override
    public int hashCode() {
        // Derived from the same string that equals compares, which keeps equal providers on equal
        // hash codes.
        return toString().hashCode();
    }

    public boolean isConcurrencyTracking() {
        return concurrencyTracking;
    }

    public void setAmazonstoreURL(final String amazonstoreURL) {
        this.amazonstoreURL = amazonstoreURL;
    }

    public void setConcurrencyTracking(final boolean concurrencyTracking) {
        this.concurrencyTracking = concurrencyTracking;
    }

    /**
     * Stored by reference. The nested entity has only final fields and no setters, so sharing one
     * instance between providers does not let one provider change the other.
     */
    public void setFreewheelKeyValues(final FreewheelValuesEntity freewheelKeyValues) {
        this.freewheelKeyValues = freewheelKeyValues;
    }

    public void setId(final String id) {
        this.id = id;
    }

    /**
     * @param loggedInImage Logged in image.
     * @see TvProviderEntity#getLoggedInImage()
     */
    public void setLoggedInImage(final String loggedInImage) {
        this.loggedInImage = loggedInImage;
    }

    /**
     * @param phoneLoggedInImage Phone logged in image.
     * @see TvProviderEntity#getPhoneLoggedInImage()
     */
    public void setPhoneLoggedInImage(final String phoneLoggedInImage) {
        this.phoneLoggedInImage = phoneLoggedInImage;
    }

    public void setPickerImage(final String pickerImage) {
        this.pickerImage = pickerImage;
    }

    public void setPlaystoreURL(final String playstoreURL) {
        this.playstoreURL = playstoreURL;
    }

    public void setProviderURL(final String providerURL) {
        this.providerURL = providerURL;
    }

    public void setTier(final int tier) {
        this.tier = tier;
    }

    public void setWindowsProviderURL(final String windowsProviderURL) {
        this.windowsProviderURL = windowsProviderURL;
    }

    @Override
    public String toString() {
        // The field order here does not follow declaration order. Because equals and hashCode use
        // this string, dropping a field from it would make providers that differ only in that
        // field compare equal.
        return "TvProviderEntity{" +
                "id='" + id + '\'' +
                ", providerURL='" + providerURL + '\'' +
                ", windowsProviderURL='" + windowsProviderURL + '\'' +
                ", pickerImage='" + pickerImage + '\'' +
                ", loggedInImage='" + loggedInImage + '\'' +
                ", phoneLoggedInImage='" + phoneLoggedInImage + '\'' +
                ", playstoreURL='" + playstoreURL + '\'' +
                ", amazonstoreURL='" + amazonstoreURL + '\'' +
                ", tier=" + tier +
                ", freewheelKeyValues=" + freewheelKeyValues +
                ", concurrencyTracking=" + concurrencyTracking +
                '}';
    }
}
