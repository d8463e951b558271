package com.prinoza.dralavel.data.feedsapi.entities.models.carousel;

import com.google.gson.x.a;
import com.google.gson.x.c;

/**
 * Both values are nullable strings. Only large is read by CarouselTile.
 */
public class FeatureSizes {

  @a @c("large")
  private String large;

  @a
  @c("thumbnail")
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
