/*
 * Immutable record of one MVPD entry's identifiers, links, tier and concurrency flag, created
 * through MvpdEntityBuilder because the constructor is package-private. equals and hashCode both
 * derive from toString, so every printed field takes part in equality and the two methods stay
 * consistent.
 */
package com.prinoza.mobile.domain.entities.auth;

public class MvpdEntity {

    /**
     * Shared placeholder with empty strings, tier Integer.MIN_VALUE and tracking off. Equality is
     * by value, so any entity built with the same fields equals it.
     */
    public static final MvpdEntity NULL_OBJECT = new MvpdEntity("", "", "", "", Integer.MIN_VALUE, "", "", false);    private final String id;
    private final String displayName;
    private final String logoUrl;
    private final String spUrl;
    private final int tier;
    private final String hash;
    private final String storeUrl;
    private final boolean concurrencyTracking;

    MvpdEntity(final String id, final String displayName, final String logoUrl,
               final String spUrl, final int tier, final String hash, final String storeUrl, final boolean concurrencyTracking) {
        this.id = id;
        this.displayName = displayName;
        this.logoUrl = logoUrl;
        this.spUrl = spUrl;
        this.tier = tier;
        this.hash = hash;
        this.storeUrl = storeUrl;
        this.concurrencyTracking = concurrencyTracking;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Requires an exact class match, so a subclass instance never equals an MvpdEntity.
        if (obj == null || MvpdEntity.class != obj.getClass()) {
            return false;
        }

        MvpdEntity mvpdEntity = (MvpdEntity) obj;

        return this.toString().equals(mvpdEntity.toString());
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHash() {
        return hash;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSpUrl() {
        return spUrl;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public int getTier() {
        return tier;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public boolean isConcurrencyTracking() {
        return concurrencyTracking;
    }

    /**
     * This text is the equality key: a field left out of it is ignored by equals and hashCode.
     */
    @Override
    public String toString() {
        return "MvpdEntity{" +
                "id='" + id + '\'' +
                ", displayName='" + displayName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", spUrl='" + spUrl + '\'' +
                ", tier=" + tier +
                ", hash='" + hash + '\'' +
                ", storeUrl='" + storeUrl + '\'' +
                ", concurrencyTracking='" + concurrencyTracking + '\'' +
                '}';
    }
}
