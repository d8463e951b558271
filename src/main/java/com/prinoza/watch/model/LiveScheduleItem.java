/*
 * Represents one entry of a live schedule read through Gson. Start and end times arrive as strings
 * of epoch milliseconds; the titles, id, description, publication date and runtime sit in the
 * nested Program, and ratings sit in ContentRatings. The times become local calendars, which
 * decide whether the entry is airing now, how far in it is, whether it is over, and how its time
 * is printed. An Episode attached through setEpisode decides the behind-wall flag and whether "Add
 * to Watchlist" appears among the options.
 */
package com.prinoza.watch.model;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

class LiveScheduleItem {

    private static final String TAG = "LiveScheduleItem";

    /**
     * Mapped from the JSON key guid, the same key the nested Program uses for its own id.
     */
    @SerializedName("guid")
    private int id;

    @SerializedName("program")
    private final Program program = new Program();
    /**
     * Filled from programId, but getEpisodeId returns the nested program's guid instead.
     */
    @SerializedName("programId")
    private String episodeId;
    private String seriesId;
    /**
     * Epoch milliseconds as text; while it holds the empty default, every method that reads the
     * start time throws NumberFormatException.
     */
    @SerializedName("startTime")
    private String episodeAirTime = "";
    @SerializedName("endTime")
    private String episodeAirEndTime = "";
    private boolean isAvailableToWatch = false;
    /**
     * Starts true, so "Go to Series" is offered unless setIsSeries(false) is called.
     */
    private boolean isSeries = true;
    @SerializedName("contentRatings")
    private ContentRatings[] contentRatings;
    private Episodes.Episode mEpisode;

    public LiveScheduleItem(){}

    /**
     * Fills id and the program's titles, description and run length through setters and stores the
     * start time as given; the end time stays empty.
     */
    public LiveScheduleItem(int id, String seriesTitle, String EpisodeTitle,
                            String episodeDescription, String episodeAirTime, String episodeRating,
                            int episodeAirLength, boolean availableToWatch) {

        this.setId(id);
        this.setSeriesTitle(seriesTitle);
        this.setEpisodeTitle(EpisodeTitle);
        this.setEpisodeDescription(episodeDescription);
        this.setEpisodeAirTime(episodeAirTime);
        this.setEpisodeAirLength(episodeAirLength);

    }

    public int getId() {
        return id;
    }

    private void setId(int id) {
        this.id = id;
    }

    public void setIsSeries(boolean series) {
        isSeries = series;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getEpisodeId() {
        return program.episodeId;
    }

    public String getSeriesTitle() {
        // Keeps the text before the first " : " when it appears after position 0, so "Show :
        // Special" becomes "Show"; otherwise returns the whole title.
        final String parsedTitle;
        int locOfColonBreak = program.seriesTitle.indexOf(" : ");
        if (locOfColonBreak > 0) {
        	parsedTitle = program.seriesTitle.substring(0, locOfColonBreak);
        } else {
        	parsedTitle = program.seriesTitle;
        }
        return parsedTitle;
    }

    private void setSeriesTitle(String seriesTitle){
        program.seriesTitle = seriesTitle;
    }

    public String getEpisodeTitle(){
        return program.episodeTitle;
    }

    private void setEpisodeTitle(String episodeTitle){
        program.episodeTitle = episodeTitle;
    }

    public String getEpisodeDescription() {
        return program.episodeDescription;
    }

    private void setEpisodeDescription(String episodeDescription){
        program.episodeDescription = episodeDescription;
    }

    @SuppressLint("DefaultLocale")
    @SuppressWarnings("unused")
    public String getEpisodeRating() {
        // Upper-cases the first content rating, so "tv-pg" becomes "TV-PG"; returns an empty
        // string when no ratings arrived.
        String rating = "";

        if (contentRatings != null) {
            if (contentRatings.length > 0) {
                rating = contentRatings[0].rating;
            }
        }

        return rating.toUpperCase();
    }

    public void setEpisodeRating(String episodeRating){
        // The value is ignored; the rating comes from contentRatings
    }

    public Long getEpisodeAirTimeInMilliseconds() {
        return Long.parseLong(episodeAirTime);
    }
    
    private String getEpisodeAirEndTime() {
        return episodeAirEndTime;
    }
    
    public void setEpisodeAirEndTime(String time) {
        episodeAirEndTime = time;
    }

    public int getEpisodeAirLength() {
        return (int) program.runTime;
    }

    private void setEpisodeAirLength(int episodeAirLength){
        program.runTime = episodeAirLength;
    }

    /**
     * True only strictly between start and end, so the exact start or end instant does not count;
     * the overload below tests a given time instead of now.
     */
    private boolean isCurrentlyAiring() {
        Calendar currDtCal = new GregorianCalendar();
        Calendar startTime = getAiringDate();
        Calendar endTime = getAiringEndDate();

        return (currDtCal.before(endTime) && currDtCal.after(startTime));
    }

    private boolean isCurrentlyAiring(long time) {
        Calendar currDtCal = new GregorianCalendar();
        currDtCal.setTimeInMillis(time);

        Calendar startTime = getAiringDate();
        Calendar endTime = getAiringEndDate();

        return (currDtCal.before(endTime) && currDtCal.after(startTime));
    }

    /**
     * Milliseconds since the start while the entry is airing, else 0; a start at 1,000,000 and now
     * at 1,600,000 give 600,000.
     */
    public long getCurrentProgress() {
        long currentProgress = 0L;

        if (isCurrentlyAiring()) {
            Calendar currDtCal = new GregorianCalendar();
            Calendar startTime = getAiringDate();

            currentProgress = currDtCal.getTimeInMillis() - startTime.getTimeInMillis();
        }
        return currentProgress;
    }

    @SuppressWarnings("unused")
    public int getCurrentProgressInSeconds(long time) {
        // The cast to int applies before the division by 1000, which then truncates, so 90,900 ms
        // gives 90.
        return (int) getCurrentProgress(time) / 1000;
    }

    private long getCurrentProgress(long time) {
        long currentProgress = 0L;

        if (isCurrentlyAiring(time)) {
            Calendar currDtCal = new GregorianCalendar();
            currDtCal.setTimeInMillis(time);
            Calendar startTime = getAiringDate();

            currentProgress = currDtCal.getTimeInMillis() - startTime.getTimeInMillis();
        }
        return currentProgress;
    }

    public boolean getIsBehindWall(){

        // False when no Episode is attached; otherwise the attached episode's isBehindWall.
        boolean behindWall = false;
        if(getHasWatchableEpisode()){
            behindWall = getEpisode().isBehindWall;
        }

        return behindWall;
    }

    private boolean getHasWatchableEpisode() {
        return (mEpisode != null);
    }

    private Episodes.Episode getEpisode(){
        return mEpisode;
    }

    public void setEpisode(Episodes.Episode ep){
        mEpisode = ep;
    }

    /**
     * Returns null when pubDate is null or empty. After stripping control characters, it returns
     * empty text when the date fails to parse as yyyy-MM-dd. Otherwise it returns "Original Air
     * Date: " followed by the date in MM-dd-yyyy form.
     */
    public String getOriginallyAiredDateString() {

        String airedDate = null;

        if (program.pubDate != null && !program.pubDate.isEmpty()) {
            Date mDate = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            try {
                mDate = sdf.parse(program.pubDate.replaceAll("\\p{Cntrl}", ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar currDtCal = new GregorianCalendar();

            if (mDate != null) {
                currDtCal.setTime(mDate);
                SimpleDateFormat date_format = new SimpleDateFormat("MM-dd-yyyy");
                airedDate = "Original Air Date: " + date_format.format(currDtCal.getTime());
            } else {
                airedDate = "";
            }
        }

        return airedDate;
    }

    /**
     * Parses the end-time string with Long.parseLong into a calendar in the default time zone, as
     * getAiringDate does for the start.
     */
    private Calendar getAiringEndDate() {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(Long.parseLong(getEpisodeAirEndTime()));
        calendar.setTimeZone(TimeZone.getDefault());

        return calendar;
    }
    
    @SuppressWarnings("unused")
    @SuppressLint("SimpleDateFormat")
    public String getAiringDateString() {
        Calendar currDtCal = getAiringDate();
        SimpleDateFormat date_format = new SimpleDateFormat("MM-dd-yyyy HH:mm");

        return date_format.format(currDtCal.getTime());
    }

    private Calendar getAiringDate() {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(Long.parseLong(getEpisodeAirTime()));
        calendar.setTimeZone(TimeZone.getDefault());

        return calendar;

    }

    private String getEpisodeAirTime() {
        return episodeAirTime;
    }

    private void setEpisodeAirTime(String episodeAirTime){
        this.episodeAirTime = episodeAirTime;
    }

    /**
     * Prints a 12-hour time with zero-padded minutes and a US AM/PM marker. HOUR reads 0 at noon
     * and midnight and is shown as 12, so 00:07 gives "12:07 AM" and 13:30 gives "1:30 PM".
     */
    public String getAiringTimeString() {

        Calendar currDtCal = getAiringDate();

        String minuteString;
        if (currDtCal.get(Calendar.MINUTE) < 10) {
            minuteString = "0" + currDtCal.get(Calendar.MINUTE);
        } else {
            minuteString = "" + currDtCal.get(Calendar.MINUTE);
        }

        String amPm = currDtCal.getDisplayName(Calendar.AM_PM, Calendar.LONG, Locale.US);

        int hour = currDtCal.get(Calendar.HOUR);
        if (hour < 1) {
            hour = 12;
        }

        return hour + ":" + minuteString + " " + amPm;

    }

    public boolean areOptionsAvailable(boolean isLoggedIn) {
        // True whenever getOptionsArray yields at least one label.
        return (getOptionsArray(isLoggedIn).size() > 0);

    }

    /**
     * Builds up to three labels in fixed order: the series link when isSeries is set, the reminder
     * while the airing is not over, and the watchlist only for a logged-in user with an attached
     * Episode.
     */
    private ArrayList<String> getOptionsArray(boolean isLoggedIn) {
        ArrayList<String> mOptionsArray = new ArrayList<String>();

        if (isSeries) {
            mOptionsArray.add("Go to Series");
        }

        if (!getIsAiringOver()) {
            mOptionsArray.add("Add a Reminder");
        }

        if (getHasWatchableEpisode() && isLoggedIn) {
            mOptionsArray.add("Add to Watchlist");
        }

        return mOptionsArray;
    }

    /**
     * The airing counts as over when its start is not later than 15 minutes from now, so an entry
     * starting in 10 minutes already counts as over and loses the reminder option.
     */
    private boolean getIsAiringOver() {
        GregorianCalendar currDtCal = new GregorianCalendar();

        currDtCal.add(Calendar.MINUTE, 15);        // Allow a 15 minute margin

        Calendar airingDtCal = getAiringDate();
        return !airingDtCal.after(currDtCal);
    }

    /**
     * The constructor's placeholders, such as run time 1000 and an empty pubDate, are what a new
     * item's program holds until data is written over them.
     */
    public class Program {
        @SerializedName("title")
        public String seriesTitle;
        @SerializedName("secondaryTitle")
        public String episodeTitle;
        @SerializedName("guid")
        public final String episodeId;
        @SerializedName("description")
        public String episodeDescription;
        public final String pubDate;
        /**
         * Cast to int by getEpisodeAirLength, which drops any fraction.
         */
        @SerializedName("runtime")
        public double runTime;

        public Program(){
            this.pubDate = "";
            this.episodeId = "";
            this.seriesTitle = "seriesTitle";
            this.episodeTitle = "episodeTitle";
            this.episodeDescription = "episodeDescription";
            this.runTime = 1000;
        }
    }

    /**
     * Only the first entry's rating is read, by getEpisodeRating; the default is "G".
     */
    public class ContentRatings {
        public final String rating;
        public ContentRatings(){
            this.rating = "G";
        }
    }
}
