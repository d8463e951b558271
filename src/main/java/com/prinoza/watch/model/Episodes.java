/*
 * Models a list of episodes read through Gson, where the JSON key Items fills the list, and gives
 * each Episode derived views for display, casting and metrics. An Episode turns its raw string
 * fields into worded dates, durations, type labels and titles through Utils. It reads saved
 * playback position from VideoProgressManager, keyed by getThePlatformId. It runs authorization
 * through AuthManager, acting as its own listener and relaying the result to the caller's
 * listener. Episodes.sort orders the list by using an Episode instance as the comparator.
 */
package com.prinoza.watch.model;

import android.content.Context;
import android.text.TextUtils;

import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.core.VideoProgressManager;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public class Episodes implements Serializable
{

    private static final long serialVersionUID = 5067669013619964809L;
    private static final String TAG = Episodes.class.getSimpleName();

    /**
     * Filled from the JSON key Items; sort() needs it to be non-null.
     */
    @SerializedName("Items")
    public ArrayList<Episode> episodes;
    /**
     * Carried as received; nothing here derives it from the list size.
     */
    public int                totalNumber;

    public void sort()
    {
        // Any Episode can act as the comparator because compare reads only its two arguments, so a
        // new blank one is built on each call.
        Collections.sort(episodes, new Episode());
    }

    @Override
    public String toString()
    {
        return "Episodes [episodes=" + episodes + ", totalNumber=" + totalNumber + "]";
    }

    /**
     * Episode Class
     */

    public static class Episode implements Serializable, Comparator<Episode>, AuthManager.AuthorizationListener
    {

        private static final long serialVersionUID = -7183170551993480255L;
        private static final String TAG = Episode.class.getSimpleName();
        public static final String EPISODE_TYPE_MOVIE = "movie";
        public static final String EPISODE_TYPE_CLIP = "clip";
        public static final String EPISODE_TYPE_EPISODE = "episode";
        public static final String EPISODE_TYPE_TOPIC = "topic";
        /**
         * Label returned by getEpisodeType for long-form items that are not movies; unlike the
         * other type constants it is private.
         */
        private static final String EPISODE_TYPE_LONGFORM = "Full Episode";

        /**
         * Caller's listener, saved by authorize and called from onAuthorize; it is transient, so a
         * deserialized Episode has none until authorize runs again.
         */
        private transient AuthManager.AuthorizationListener authListenerDelegate;

        public String title;
        public String subtitle;
        public String description;
        public String availableDate;
        public String expirationDate;
        public String network;
        public String episode;
        public String season;
        public String rating;
        public String tvNtvMix;
        public String cuePoints;
        /**
         * Drives getEpisodeType, getTypeForFeed and whether getSeasonEpisodeString returns
         * anything.
         */
        public boolean longForm;
        public String programID;
        public String title_ID;
        public String mrssLengthType;
        public String seriesName;
        public boolean isBehindWall;
        public String keywords;
        public String isFastFollow;
        public String authenticationStartDate;
        public String authenticationEndDate;
        /**
         * Numeric text; a non-numeric value makes getDurationInSeconds and getProgressPercent
         * throw NumberFormatException, while getFormattedDurationInHoursMinutes catches it.
         */
        public String totalVideoDuration;
        public String playURL_HLS;
        public String playURL_PD;
        public String stillImageURL;
        public String publicImageURL;
        public String thumbnailImageURL;
        public String modalImageURL;
        /**
         * The sole basis of equals and hashCode; when it is null, getThePlatformId falls back to
         * title_ID.
         */
        public String thePlatformId;
        public String siteUrl;
        public String isCloseCaption;
        public String airDate;
        public String thumbnailImage2xURL;
        /**
         * Written by onAuthorize and overwritten by every isAuthorized() call, which recomputes it
         * from isBehindWall and authToken.
         */
        private boolean isAuthorized;
        /**
         * Cached by getAuthToken; for behind-wall items its presence is what isAuthorized checks.
         */
        private String  authToken;
        /**
         * Last positive progress in milliseconds, recorded by getProgressPercent; stays 0 until
         * one is read.
         */
        public int startTime;

        /**
         * Copies each argument to the matching field; the authorization flag, token and startTime
         * keep their defaults.
         */
        public Episode(String title, String subtitle, String description, String availableDate, String expirationDate, String network, String episode, String season, String rating, String tvNtvMix, String cuePoints, boolean longForm, String programID, String title_ID, String mrssLengthType, String seriesName, boolean isBehindWall, String keywords, String isFastFollow, String authenticationStartDate, String authenticationEndDate, String totalVideoDuration, String playURL_HLS, String playURL_PD, String stillImageURL, String publicImageURL, String thumbnailImageURL, String modalImageURL, String thePlatformId, String siteUrl, String isCloseCaption, String airDate, String thumbnailImage2xURL)
        {
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.availableDate = availableDate;
            this.expirationDate = expirationDate;
            this.network = network;
            this.episode = episode;
            this.season = season;
            this.rating = rating;
            this.tvNtvMix = tvNtvMix;
            this.cuePoints = cuePoints;
            this.longForm = longForm;
            this.programID = programID;
            this.title_ID = title_ID;
            this.mrssLengthType = mrssLengthType;
            this.seriesName = seriesName;
            this.isBehindWall = isBehindWall;
            this.keywords = keywords;
            this.isFastFollow = isFastFollow;
            this.authenticationStartDate = authenticationStartDate;
            this.authenticationEndDate = authenticationEndDate;
            this.totalVideoDuration = totalVideoDuration;
            this.playURL_HLS = playURL_HLS;
            this.playURL_PD = playURL_PD;
            this.stillImageURL = stillImageURL;
            this.publicImageURL = publicImageURL;
            this.thumbnailImageURL = thumbnailImageURL;
            this.modalImageURL = modalImageURL;
            this.thePlatformId = thePlatformId;
            this.siteUrl = siteUrl;
            this.isCloseCaption = isCloseCaption;
            this.airDate = airDate;
            this.thumbnailImage2xURL = thumbnailImage2xURL;
        }

        /**
         * Parses totalVideoDuration, rounds it to the nearest whole number and formats it with
         * Utils.getFormattedDuration, so "95.6" becomes 96. Empty or unparseable text yields an
         * empty string, and the parse error is only printed.
         */
        public String getFormattedDurationInHoursMinutes()
        {
            String formatted = "";
            if (!TextUtils.isEmpty(totalVideoDuration))
            {
                try
                {
                    float seconds = Float.parseFloat(totalVideoDuration);
                    int roundedSeconds = Math.round(seconds);

                    formatted = Utils.getFormattedDuration(roundedSeconds);
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }

            return formatted;
        }

        /**
         * Check if the episode class is fully loaded or needs to be loaded
         * @return true if the description is present and not empty
         */
        public boolean isFullyLoaded()
        {
            return (description != null) && (!description.isEmpty());
        }

        /**
         * Key for saved playback progress; unlike equals and hashCode, it falls back to title_ID
         * when thePlatformId is null.
         */
        public String getThePlatformId()
        {
            return (thePlatformId != null) ? thePlatformId : title_ID;
        }

        /**
         * Blank instance, used by sort() only as a comparator.
         */
        public Episode()
        {
        }

        public String getAvailableUntilString()
        {
            return Utils.getWordedDate(this.expirationDate);
        }

        public String getAuthStartString()
        {
            return Utils.getWordedDate(this.authenticationStartDate);
        }

        /**
         * Empty when airDate is null, otherwise the worded date from Utils; getAiredOnFormatted
         * below gives the same result.
         */
        public String getAiredOnString()
        {
            String sDate = "";
            if (this.airDate != null)
            {
                sDate += Utils.getWordedDate(this.airDate);
            }
            return sDate;
        }

        public String getAiredOnFormatted()
        {
            String sDate = "";
            if (this.airDate != null)
            {
                sDate += Utils.getWordedDate(this.airDate);
            }
            return sDate;
        }

        /**
         * Uses Utils.getUnixDate of airDate as text, or returns empty when airDate is null.
         */
        public String getAirdOnUnixTimeStamp()
        {
            String time = "";
            if (this.airDate != null)
            {
                time += Utils.getUnixDate(this.airDate);
            }
            return time;
        }

        /**
         * Returns airDate with every dash removed, so a yyyy-MM-dd value becomes yyyyMMdd, and
         * logs the value before and after; returns empty when airDate is null.
         */
        public String getAiredOnDateForNielsen()
        {
            String time = "";
            if (this.airDate != null)
            {
                time = this.airDate;
                LogUtils.writeDebugLog(TAG, "getAiredOnDateForNielsen: airDate:" + time);
                time = time.replaceAll("-", ""); // Strip all dashes
                LogUtils.writeDebugLog(TAG, "getAiredOnDateForNielsen: time2:" + time);
            }
            return time;
        }

        public boolean isCloseCaptioned()
        {
            // Only a case-insensitive "true" counts; null or any other text gives false.
            return (this.isCloseCaption != null) && this.isCloseCaption.equalsIgnoreCase("true");
        }
        
        /**
         * Compares tvNtvMix with "Movie", ignoring case; a null tvNtvMix raises a
         * NullPointerException that is caught and reported as false.
         */
        public boolean isMovie()
        {
            boolean movie = false;
            
            // Ensure the tvNtvMix is present
            try {
                movie = this.tvNtvMix.equalsIgnoreCase("Movie");
            }
            catch( NullPointerException n) {
                movie = false;
            }
            
            return movie;
        }

        /**
         * Long-form items give "Full Episode" unless tvNtvMix is "movie" in any case, which gives
         * "movie"; every short item gives "clip". tvNtvMix is read only when longForm is true, so
         * it must be non-null in that case.
         */
        public String getEpisodeType()
        {
            return ((this.longForm) && (!this.tvNtvMix.equalsIgnoreCase(EPISODE_TYPE_MOVIE))) ? EPISODE_TYPE_LONGFORM :
                    ((this.longForm) && (this.tvNtvMix.equalsIgnoreCase(EPISODE_TYPE_MOVIE))) ? EPISODE_TYPE_MOVIE : (!this.longForm) ? EPISODE_TYPE_CLIP : EPISODE_TYPE_CLIP
                    ;
        }

        /**
         * Feed type is "episode" for long-form items and "clip" otherwise, whatever tvNtvMix
         * holds.
         */
        public String getTypeForFeed()
        {
            return (this.longForm) ? EPISODE_TYPE_EPISODE : EPISODE_TYPE_CLIP
                    ;
        }
        
        /**
         * Movies use the bare title. Other items build seriesName, then ": ", then the
         * season-episode text and the title, each only when non-empty; for example, series Foo
         * with an empty season string and title Bar gives "Foo: Bar". title must be non-null for
         * non-movies.
         */
        public String getEpisodeTitleForCast()
        {
            String t = "";
            
            if( this.isMovie() ) {
                t = this.title;
            } else {
                String es = this.getSeasonEpisodeString();
                t += this.seriesName;
                t += ": ";
                if( !es.isEmpty() ) {
                    t += es;
                }
                
                if( !this.title.isEmpty() ) {
                    t += this.title;
                }
            }

            return t;
        }
        
        public String getSeasonEpisodeString()
        {
            // Empty for short-form items, otherwise the season and episode text built by Utils.
            return (this.longForm) ? Utils.getSeasonEpisodeString(this.season, this.episode) : "";
        }
        
        /**
         * Compares the calendars from convertTimeStampToCalendar; a missing or unparseable
         * timestamp counts as the current moment.
         */
        public boolean isAvailableDateLessThanAuthStartDate()
        {
            Calendar availCal = convertTimeStampToCalendar(this.availableDate);
            Calendar authStartCal = convertTimeStampToCalendar(this.authenticationStartDate);
            return (availCal.before(authStartCal));
        }

        /**
         * Reads saved progress in milliseconds. When it is positive, the method caches it in
         * startTime and divides it by totalVideoDuration, which gives a fraction rather than a
         * percentage: 30000 ms of "120000" gives 0.25. With no progress it returns 0 without
         * parsing the duration.
         */
        public float getProgressPercent() {
            float percent = 0f;
            int millis = getStartTimeMillis();

            if (millis > 0 ) {
                startTime = millis;
                percent = startTime / Float.parseFloat(totalVideoDuration);
            }

            return percent;
        }

        public long getDurationInSeconds() {
            // Treats totalVideoDuration as milliseconds and rounds to whole seconds, so "12500"
            // gives 12.5, which rounds to 13.
            return Math.round(Double.parseDouble(this.totalVideoDuration) / 1000);
        }

        public int getStartTimeMillis() {
            // Both progress getters ask VideoProgressManager for the value stored under
            // getThePlatformId and differ only in the unit they request.
            return VideoProgressManager.getInstance().getProgress(getThePlatformId(), TimeUnit.MILLISECONDS);
        }

        public int getStartTimeSeconds() {
            return VideoProgressManager.getInstance().getProgress(getThePlatformId(), TimeUnit.SECONDS);
        }

        /**
         * Starts from the current time. When the text before the first "T" splits on dashes into
         * exactly three parts, it replaces year, month and day and keeps the current time of day.
         * A missing T, a T at index 0 or a different part count leaves the current time, and
         * non-numeric parts throw NumberFormatException.
         */
        public Calendar convertTimeStampToCalendar(String ts)
        {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());

            if (!TextUtils.isEmpty(ts))
            {
                int indexOfTO = ts.indexOf("T");
                if (indexOfTO > 0)
                {
                    String[] parts = (ts.substring(0, indexOfTO)).split("-");
                    if (parts.length == 3)
                    {
                        int year = Integer.parseInt(parts[0]);
                        int month = Integer.parseInt(parts[1]);
                        int day = Integer.parseInt(parts[2]);
                        // Calendar months are zero-based
                        cal.set(year, month - 1, day);
                    }
                }
            }

            return cal;
        }

        /**
         * Items not behind the wall are always authorized; others count as authorized only once a
         * non-empty authToken is cached. The result also overwrites the flag that onAuthorize set.
         */
        public boolean isAuthorized() {
            if (!isBehindWall)
            {
                isAuthorized = true;
            } else {
                isAuthorized = !(authToken == null || authToken.isEmpty());
            }

            return isAuthorized;
        }

        /**
         * Stores the callback, then hands this Episode to AuthManager both as the item and as the
         * listener, so the result passes through onAuthorize before it reaches the callback.
         */
        public void authorize(final Context context, final AuthManager.AuthorizationListener authCallback) {
            this.authListenerDelegate = authCallback;
            WatchApplication.getApplication(context).getAuthManager().authorize(this, this);
        }

        /**
         * Asks AuthManager for a token by programID only while none is cached; a null or empty
         * answer makes the next call ask again.
         */
        public String getAuthToken(final Context context) {
            if (authToken == null || authToken.isEmpty()) {
                authToken = WatchApplication.getApplication(context).getAuthManager().getAuthzToken(this.programID);
            }

            return authToken;
        }

        @Override
        public int compare(Episode lhs, Episode rhs) {
            // Reverse string order of availableDate, so later yyyy-MM-ddT timestamps sort first.
            return rhs.availableDate.compareTo(lhs.availableDate);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality rests on thePlatformId alone, with no title_ID fallback; hashCode below
            // uses the same field, so equal episodes hash alike.
            return obj instanceof Episode &&
                    this.thePlatformId.equals(((Episode) obj).thePlatformId);
        }

        @Override
        public int hashCode() {
            return (thePlatformId != null) ? thePlatformId.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Episode{" +
                    "title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", description='" + description + '\'' +
                    ", availableDate='" + availableDate + '\'' +
                    ", expirationDate='" + expirationDate + '\'' +
                    ", network='" + network + '\'' +
                    ", episode='" + episode + '\'' +
                    ", season='" + season + '\'' +
                    ", rating='" + rating + '\'' +
                    ", tvNtvMix='" + tvNtvMix + '\'' +
                    ", cuePoints='" + cuePoints + '\'' +
                    ", longForm=" + longForm +
                    ", programID='" + programID + '\'' +
                    ", title_ID='" + title_ID + '\'' +
                    ", mrssLengthType='" + mrssLengthType + '\'' +
                    ", seriesName='" + seriesName + '\'' +
                    ", isBehindWall=" + isBehindWall +
                    ", keywords='" + keywords + '\'' +
                    ", isFastFollow='" + isFastFollow + '\'' +
                    ", authenticationStartDate='" + authenticationStartDate + '\'' +
                    ", authenticationEndDate='" + authenticationEndDate + '\'' +
                    ", totalVideoDuration='" + totalVideoDuration + '\'' +
                    ", playURL_HLS='" + playURL_HLS + '\'' +
                    ", playURL_PD='" + playURL_PD + '\'' +
                    ", stillImageURL='" + stillImageURL + '\'' +
                    ", publicImageURL='" + publicImageURL + '\'' +
                    ", modalImageURL='" + modalImageURL + '\'' +
                    ", thumbnailImageURL='" + thumbnailImageURL + '\'' +
                    ", thePlatformId='" + thePlatformId + '\'' +
                    ", siteUrl='" + siteUrl + '\'' +
                    ", isCloseCaption='" + isCloseCaption + '\'' +
                    ", airDate='" + airDate + '\'' +
                    ", thumbnailImage2xURL='" + thumbnailImage2xURL + '\'' +
                    ", isAuthorized=" + isAuthorized +
                    ", authToken='" + authToken + '\'' +
                    ", startTime=" + startTime +
                    '}';
        }

        @Override
        public void onAuthorize(boolean isAuthorized, String token, String error) {
            this.isAuthorized = isAuthorized;
            if (this.authListenerDelegate != null) {
                this.authListenerDelegate.onAuthorize(isAuthorized, token, error);
            }
        }
    }
}
