/*
 * Holds image metadata for a program guide entry: text fields describing the image, a numeric id
 * and a Sizes object with the url of each rendition. Gson can build it through the no-argument
 * constructor, and code can build it fully through the seven-argument one.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {
  @Expose @SerializedName("alt")
  private String alt;

  @Expose @SerializedName("caption")
  private String caption;

  @Expose @SerializedName("credit")
  private String credit;

  @Expose @SerializedName("description")
  private String description;

  /**
   * Boxed Integer, so a missing id stays null rather than zero.
   */
  @Expose @SerializedName("id")
  private Integer id;

  /**
   * When parsed by a Gson with SizesDeserializer registered, an array in the feed leaves this
   * null.
   */
  @Expose @SerializedName("sizes")
  private Sizes sizes;

  @Expose @SerializedName("slug")
  private String slug;


  /**
   * Lets Gson create the instance and then set fields by reflection.
   */
  public Images() {
  }

  /**
   * Parameter order differs from field declaration order: id, sizes, alt, slug, caption,
   * description, credit; passing strings positionally in declaration order would silently swap
   * alt, caption, credit and slug.
   */
  public Images(Integer id, Sizes sizes, String alt, String slug, String caption, String description, String credit) {
    this.id = id;
    this.sizes = sizes;
    this.alt = alt;
    this.slug = slug;
    this.caption = caption;
    this.description = description;
    this.credit = credit;
  }

  public String getAlt() {
    return alt;
  }

  public void setAlt(String alt) {
    this.alt = alt;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public String getCredit() {
    return credit;
  }

  public void setCredit(String credit) {
    this.credit = credit;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Sizes getSizes() {
    return sizes;
  }

  public void setSizes(Sizes sizes) {
    this.sizes = sizes;
  }

  public String getSlug() {
    return slug;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }
}
