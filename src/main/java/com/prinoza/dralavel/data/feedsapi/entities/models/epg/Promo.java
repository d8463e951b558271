/*
 * Holds promotional settings for a program read from the feed: a series index promo string and a
 * headline promo made of a show flag, button text, link and message. The flag is a primitive
 * boolean, so an absent key means the headline promo is off; the text fields stay null when
 * missing.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promo {

  @Expose
  @SerializedName("seriesIndexPromo")
  private String seriesIndexPromo;


  /**
   * Filled from "showHeadlinePromo"; the field name adds an "is" prefix that the JSON key lacks.
   */
  @Expose
  @SerializedName("showHeadlinePromo")
  private boolean isShowHeadlinePromo;

  @Expose
  @SerializedName("headlinePromoButtonText")
  private String headlinePromoButtonText;

  @Expose
  @SerializedName("headlinePromoLink")
  private String headlinePromoLink;

  @Expose
  @SerializedName("headlinePromoMessage")
  private String headlinePromoMessage;

  /**
   * Null when the feed omitted "headlinePromoButtonText".
   */
  public String getHeadlinePromoButtonText() {
    return headlinePromoButtonText;
  }

  public String getHeadlinePromoLink() {
    return headlinePromoLink;
  }

  public String getHeadlinePromoMessage() {
    return headlinePromoMessage;
  }

  public String getSeriesIndexPromo() {
    return seriesIndexPromo;
  }

  public boolean isShowHeadlinePromo() {
    return isShowHeadlinePromo;
  }

  public void setHeadlinePromoButtonText(String headlinePromoButtonText) {
    this.headlinePromoButtonText = headlinePromoButtonText;
  }

  public void setHeadlinePromoLink(String headlinePromoLink) {
    this.headlinePromoLink = headlinePromoLink;
  }

  public void setHeadlinePromoMessage(String headlinePromoMessage) {
    this.headlinePromoMessage = headlinePromoMessage;
  }

  public void setSeriesIndexPromo(String seriesIndexPromo) {
    this.seriesIndexPromo = seriesIndexPromo;
  }

  /**
   * Writes the same field that isShowHeadlinePromo reads.
   */
  public void setShowHeadlinePromo(boolean showHeadlinePromo) {
    isShowHeadlinePromo = showHeadlinePromo;
  }
}
