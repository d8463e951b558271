/*
 * Holds an external-link tile for the carousel: a title, image and link URLs, and call-to-action
 * and button text that the constructor fills with fixed defaults. The setters store any value,
 * null included, so they can replace those defaults with nothing. equals and hashCode both come
 * from toString, which lists all five fields, so a difference in any of them makes two tiles
 * unequal.
 */
package com.prinoza.mobile.domain.entities.featurescarousel;

public class ExternalTileEntity extends CarouselTileEntity {

    private String externalButtonText;
    private String externalCallToAction;
    private String externalImageUrl;
    private String externalLinkUrl;
    private String externalTileTitle;

    public ExternalTileEntity() {
        // These defaults hold until a setter runs. Unlike the guarded setters on other tiles, the
        // setters here do not skip null or empty text.
        externalCallToAction = "EXTERNAL CTA";
        externalButtonText = "DEFAULT BUTTON TEXT";
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || ExternalTileEntity.class != o.getClass()) {
            result = false;
        } else {
            final ExternalTileEntity externalTileEntity = (ExternalTileEntity) o;
            // Equality is the toString text, so all five fields count, defaults included.
            result = this.toString().equals(externalTileEntity.toString());
        }
        return result;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String getContentTitle() {
        // Reads the same field as getExternalTitle.
        return externalTileTitle;
    }

    public String getExternalButtonText() {
        return externalButtonText;
    }

    public String getExternalCallToAction() {
        return externalCallToAction;
    }

    public String getExternalImageUrl() {
        return externalImageUrl;
    }

    public String getExternalLinkUrl() {
        return externalLinkUrl;
    }

    public String getExternalTitle() {
        return externalTileTitle;
    }

    @Override
    public SUPPORTED_TILES getType() {
        return SUPPORTED_TILES.EXTERNAL;
    }

    public void setExternalButtonText(String externalButtonText) {
        this.externalButtonText = externalButtonText;
    }

    public void setExternalCallToAction(String externalCallToAction) {
        this.externalCallToAction = externalCallToAction;
    }

    public void setExternalImageUrl(String externalImageUrl) {
        this.externalImageUrl = externalImageUrl;
    }

    public void setExternalLinkUrl(String externalLinkUrl) {
        this.externalLinkUrl = externalLinkUrl;
    }

    public void setExternalTitle(String externalTitle) {
        // Writes externalTileTitle, which both getContentTitle and getExternalTitle return.
        this.externalTileTitle = externalTitle;
    }

    @Override
    public String toString() {
        return "ExternalTileEntity{" +
                "externalTileTitle='" + externalTileTitle + '\'' +
                ", externalImageUrl='" + externalImageUrl + '\'' +
                ", externalCallToAction='" + externalCallToAction + '\'' +
                ", externalLinkUrl='" + externalLinkUrl + '\'' +
                ", externalButtonText='" + externalButtonText + '\'' +
                '}';
    }
}
