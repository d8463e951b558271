/*
 * Holds a tile that carries a provider id plus a messaging title and URL. It has no defaults or
 * guards, and setters store any value. equals and hashCode both work on toString, which includes
 * only the provider id and the title, so the URL plays no part in equality or hashing.
 */
package com.prinoza.mobile.domain.entities.featurescarousel;

public class MvpdMessagingTileEntity extends CarouselTileEntity {

    private String mvpdMessagingTitle;
    private String mvpdMessagingUrl;
    private String mvpdProviderId;

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || MvpdMessagingTileEntity.class != o.getClass()) {
            result = false;
        } else {
            final MvpdMessagingTileEntity mvpdMessagingTileEntity = (MvpdMessagingTileEntity) o;
            // Compares toString text, so two tiles that differ only in mvpdMessagingUrl are equal.
            result = this.toString().equals(mvpdMessagingTileEntity.toString());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Same text as equals, so the URL does not affect the hash either.
        return toString().hashCode();
    }

    @Override
    public String getContentTitle() {
        // Same field as getMvpdMessagingTitle.
        return mvpdMessagingTitle;
    }

    public String getMvpdMessagingTitle() {
        return mvpdMessagingTitle;
    }

    public String getMvpdMessagingUrl() {
        return mvpdMessagingUrl;
    }

    public String getMvpdProviderId() {
        return mvpdProviderId;
    }

    @Override
    public SUPPORTED_TILES getType() {
        return SUPPORTED_TILES.MVPD_MESSAGING;
    }

    public void setMvpdMessagingTitle(String mvpdMessagingTitle) {
        this.mvpdMessagingTitle = mvpdMessagingTitle;
    }

    public void setMvpdMessagingUrl(String mvpdMessagingUrl) {
        this.mvpdMessagingUrl = mvpdMessagingUrl;
    }

    public void setMvpdProviderId(String mvpdProviderId) {
        this.mvpdProviderId = mvpdProviderId;
    }

    @Override
    public String toString() {
        // Leaves out mvpdMessagingUrl, which is why that field takes no part in equals and
        // hashCode.
        return "MvpdMessagingTileEntity{" +
                "mvpdProviderId='" + mvpdProviderId + '\'' +
                ", mvpdMessagingTitle='" + mvpdMessagingTitle + '\'' +
                '}';
    }
}
