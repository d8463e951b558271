/*
 * Mutable builder for MvpdEntity: start empty or from an existing entity, chain the with* setters
 * (each returns this), then call build. build can be called repeatedly, and each call makes a new
 * entity from the current fields.
 */
package com.prinoza.mobile.domain.entities.auth;

public class MvpdEntityBuilder {

    /**
     * Strings never set stay null and pass into the entity as null.
     */
    private String id, displayName, logoUrl, spUrl, hash, storeUrl;
    /**
     * Defaults to 0, unlike NULL_OBJECT's Integer.MIN_VALUE, so an empty builder does not
     * reproduce the placeholder.
     */
    private int tier = 0;
    private boolean concurrencyTracking;

    public MvpdEntityBuilder() {
    }

    /**
     * Copies every field so that one value can be changed on an otherwise identical immutable
     * entity; a null argument throws NullPointerException.
     */
    public MvpdEntityBuilder(final MvpdEntity mvpdEntity) {
        this.id = mvpdEntity.getId();
        this.displayName = mvpdEntity.getDisplayName();
        this.logoUrl = mvpdEntity.getLogoUrl();
        this.spUrl = mvpdEntity.getSpUrl();
        this.tier = mvpdEntity.getTier();
        this.hash = mvpdEntity.getHash();
        this.storeUrl = mvpdEntity.getStoreUrl();
        this.concurrencyTracking = mvpdEntity.isConcurrencyTracking();
    }

    public MvpdEntity build() {
        return new MvpdEntity(this.id, this.displayName, this.logoUrl, this.spUrl,
                this.tier, this.hash, this.storeUrl, this.concurrencyTracking);
    }

    public MvpdEntityBuilder withConcurrencyTracking(boolean concurrencyTracking) {
        this.concurrencyTracking = concurrencyTracking;
        return this;
    }

    public MvpdEntityBuilder withDisplayName(final String displayName) {
        this.displayName = displayName;
        return this;
    }

    public MvpdEntityBuilder withHash(final String hash) {
        this.hash = hash;
        return this;
    }

    public MvpdEntityBuilder withId(final String id) {
        this.id = id;
        return this;
    }

    public MvpdEntityBuilder withLogoUrl(final String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public MvpdEntityBuilder withSpUrl(final String spUrl) {
        this.spUrl = spUrl;
        return this;
    }

    public MvpdEntityBuilder withStoreUrl(final String storeUrl) {
        this.storeUrl = storeUrl;
        return this;
    }

    public MvpdEntityBuilder withTier(final int tier) {
        this.tier = tier;
        return this;
    }
}
