package com.prinoza.dralavel.data.feedsapi.entities.models.epg;

import com.google.gson.x.a;
import com.google.gson.x.c;

/**
 * The String fields are nullable.
 */
public class Promo {

  @a
  @c("seriesIndexPromo")
  private String seriesIndexPromo;


  /**
   * Primitive, so an absent value reads as false.
   */
  @a
  @c("showHeadlinePromo")
  private boolean isShowHeadlinePromo;

  @a
  @c("headlinePromoButtonText")
  private String headlinePromoButtonText;

  @a
  @c("headlinePromoLink")
  private String headlinePromoLink;

  @a
  @c("headlinePromoMessage")
  private String headlinePromoMessage;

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

  public void setShowHeadlinePromo(boolean showHeadlinePromo) {
    isShowHeadlinePromo = showHeadlinePromo;
  }
}
