/*
 * Holds one carousel image: an id, a base url and an optional set of sized urls. CarouselTile
 * reads url and featureSizes to pick the url it shows.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.carousel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureImage {

  @Expose
  @SerializedName("id")
  private String id;

  @Expose
  @SerializedName("url")
  private String url;

  /**
   * Read from the "sizes" key; when null, CarouselTile falls back to url.
   */
  @Expose
  @SerializedName("sizes")
  private FeatureSizes featureSizes;

  public FeatureSizes getFeatureSizes() {
    return featureSizes;
  }

  public String getId() {
    return id;
  }

  public String getUrl() {
    return url;
  }

  public void setFeatureSizes(FeatureSizes featureSizes) {
    this.featureSizes = featureSizes;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setUrl(String url) {
    this.url = url;
  }

}
