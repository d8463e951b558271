/*
 * Wraps one entry of a carousel list: its id and type plus the tile found under the JSON key
 * "doc". Gson fills it as an element of CarouselEnvelope's features list.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.carousel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feature {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The feed names this object "doc"; the SerializedName maps it onto the CarouselTile field.
     */
    @Expose
    @SerializedName("doc")
    private CarouselTile carouselTile;

    public CarouselTile getCarouselTile() {
        return carouselTile;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setCarouselTile(CarouselTile carouselTile) {
        this.carouselTile = carouselTile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
