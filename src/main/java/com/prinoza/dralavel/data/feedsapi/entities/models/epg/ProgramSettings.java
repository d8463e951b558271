/*
 * Holds three display switches for a program page, each a Boolean read from the feed. Being boxed,
 * each switch can be true, false or null when the key is missing, so callers must check for null
 * before unboxing.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramSettings {

  @Expose
  @SerializedName("showProjectBingePromo")
  private Boolean showProjectBingePromo;

  @Expose
  @SerializedName("showAddToCalendar")
  private Boolean showAddToCalendar;

  @Expose
  @SerializedName("showAbout")
  private Boolean showAbout;

  /**
   * Lets Gson instantiate the object and set the three fields by reflection.
   */
  public ProgramSettings() {
  }

  /**
   * Arguments follow the field declaration order: binge promo, add to calendar, about.
   */
  public ProgramSettings(Boolean showProjectBingePromo, Boolean showAddToCalendar, Boolean showAbout) {
    this.showProjectBingePromo = showProjectBingePromo;
    this.showAddToCalendar = showAddToCalendar;
    this.showAbout = showAbout;
  }

  /**
   * May return null when the feed omitted "showAbout".
   */
  public Boolean getShowAbout() {
    return showAbout;
  }

  public Boolean getShowAddToCalendar() {
    return showAddToCalendar;
  }

  public Boolean getShowProjectBingePromo() {
    return showProjectBingePromo;
  }

  public void setShowAbout(Boolean showAbout) {
    this.showAbout = showAbout;
  }

  public void setShowAddToCalendar(Boolean showAddToCalendar) {
    this.showAddToCalendar = showAddToCalendar;
  }

  public void setShowProjectBingePromo(Boolean showProjectBingePromo) {
    this.showProjectBingePromo = showProjectBingePromo;
  }

}
