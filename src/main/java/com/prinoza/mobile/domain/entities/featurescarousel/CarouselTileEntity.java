package com.prinoza.mobile.domain.entities.featurescarousel;

/**
 * Base of every carousel tile: the fields that all tiles share. Each tile kind reports its type and
 * the title of the content it points at.
 */
public abstract class CarouselTileEntity {

    /**
     * The tile that stands for a feature no tile kind can show; its type stays UNKNOWN.
     */
    public static final CarouselTileEntity EMPTY = new CarouselTileEntity() { };

    private SUPPORTED_TILES type = SUPPORTED_TILES.UNKNOWN;
    private int action;
    private String title;
    private String subTitle;
    private String imageUrl;

    public SUPPORTED_TILES getType() {
        return type;
    }

    public void setType(SUPPORTED_TILES type) {
        this.type = type;
    }

    public String getContentTitle() {
        return title;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The setters of the tile kinds keep their earlier value when given null or "".
     */
    protected boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
