/*
 * Holds the url of each named rendition of a program guide image, one string per size key. Keys in
 * the feed mix hyphens and underscores, so each field carries an explicit SerializedName.
 * SizesDeserializer builds this class and yields null instead when the feed sends an array.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sizes {
  @Expose
  @SerializedName("featured_16x9")
  private String featured16x9;

  /**
   * The key contains a hyphen, which cannot appear in a Java field name, so SerializedName
   * supplies it.
   */
  @Expose
  @SerializedName("hero-16x9")
  private String hero16x9;

  @Expose
  @SerializedName("hero-1x1")
  private String hero1x1;

  /**
   * Underscore key; the field name drops the underscores and camel-cases the rest.
   */
  @Expose
  @SerializedName("no_title_128x39")
  private String noTitle128x39;

  @Expose
  @SerializedName("no_title_16x9")
  private String noTitle16x9;

  @Expose
  @SerializedName("primary_16x9")
  private String primary16x9;

  /**
   * Hyphenated key again, mapped the same way as the hero fields.
   */
  @Expose
  @SerializedName("video-16x9")
  private String video16x9;

  public String getFeatured16x9() {
    return featured16x9;
  }

  public String getHero16x9() {
    return hero16x9;
  }

  public String getHero1x1() {
    return hero1x1;
  }

  public String getNoTitle128x39() {
    return noTitle128x39;
  }

  public String getNoTitle16x9() {
    return noTitle16x9;
  }

  public String getPrimary16x9() {
    return primary16x9;
  }

  /**
   * Null when the feed has no "video-16x9" entry.
   */
  public String getVideo16x9() {
    return video16x9;
  }

  public void setFeatured16x9(String featured16x9) {
    this.featured16x9 = featured16x9;
  }

  public void setHero16x9(String hero16x9) {
    this.hero16x9 = hero16x9;
  }

  public void setHero1x1(String hero1x1) {
    this.hero1x1 = hero1x1;
  }

  public void setNoTitle128x39(String noTitle128x39) {
    this.noTitle128x39 = noTitle128x39;
  }

  public void setNoTitle16x9(String noTitle16x9) {
    this.noTitle16x9 = noTitle16x9;
  }

  public void setPrimary16x9(String primary16x9) {
    this.primary16x9 = primary16x9;
  }

  public void setVideo16x9(String video16x9) {
    this.video16x9 = video16x9;
  }
}
