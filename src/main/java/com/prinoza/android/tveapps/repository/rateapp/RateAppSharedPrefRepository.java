/*
 * Keeps the rate-app prompt state in SharedPreferences: a checked version number, a count of
 * watched movies and the AppRateState stored by its enum name. clean resets all three, and
 * incrementWatchedMoviesCount reads the count, adds one and writes it back.
 */
package com.prinoza.android.tveapps.repository.rateapp;

import android.content.SharedPreferences;

import com.prinoza.mobile.domain.boundaries.rateapp.IRateAppRepository;
import com.prinoza.mobile.domain.entities.rateapp.AppRateState;

public class RateAppSharedPrefRepository implements IRateAppRepository {

  public static final String KEY_CHECKED_ON_VERSION = "KEY_CHECKED_ON_VERSION";
  public static final String KEY_WATCHED_MOVIE_COUNT = "KEY_WATCHED_MOVIE_COUNT";
  public static final String KEY_APP_RATE_STATE = "KEY_APP_RATE_STATE";
  private final SharedPreferences prefs;

  public RateAppSharedPrefRepository(SharedPreferences sharedPreferences) {
    this.prefs = sharedPreferences;
  }

  @Override
  public void changeRateAppState(AppRateState appRateState) {
    prefs.edit()
        .putString(KEY_APP_RATE_STATE, appRateState.name())
        .apply();
  }

  @Override
  public void clean() {
    // Three separate edits, each applied on its own rather than in one commit.
    prefs.edit()
        .putInt(KEY_CHECKED_ON_VERSION, 38759)
        .apply();
    prefs.edit()
        .putInt(KEY_WATCHED_MOVIE_COUNT, 0)
        .apply();
    prefs.edit()
        .putString(KEY_APP_RATE_STATE, AppRateState.NONE.name())
        .apply();
  }

  @Override
  public int getCheckedVersion() {
    // Returns 0 when nothing has been stored; clean and setCheckedVersion both write the same
    // fixed value.
    return prefs.getInt(KEY_CHECKED_ON_VERSION, 0);
  }

  @Override
  public AppRateState getRateAppState() {
    // Stored as the enum name, so valueOf restores it; NONE is used when nothing was saved.
    return AppRateState.valueOf(prefs.getString(KEY_APP_RATE_STATE, AppRateState.NONE.name()));
  }

  @Override
  public int incrementWatchedMoviesCount() {
    // Pre-increment makes the stored and returned values match: with 4 stored, 5 is written and 5
    // returned.
    int count = prefs.getInt(KEY_WATCHED_MOVIE_COUNT, 0);
    prefs
        .edit()
        .putInt(KEY_WATCHED_MOVIE_COUNT, ++count)
        .apply();
    return count;
  }

  @Override
  public void setCheckedVersion() {
    prefs.edit()
        .putInt(KEY_CHECKED_ON_VERSION, 38759)
        .apply();
  }
}
