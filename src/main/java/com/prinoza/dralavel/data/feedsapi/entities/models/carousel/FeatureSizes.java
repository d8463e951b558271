/*
 * Holds the named size variants of a carousel image as url strings.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.carousel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureSizes {

  /**
   * CarouselTile prefers this value over the base image url whenever it is non-null.
   */
  @Expose @SerializedName("large")
  private String large;

  @Expose
  @SerializedName("thumbnail")
  private String thumbnail;

  public String getLarge() {
    return large;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public void setLarge(String large) {
    this.large = large;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }
}
