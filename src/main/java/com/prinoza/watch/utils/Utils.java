/*
 * Static helpers for an Android app: they format dates and durations, parse
 * "yyyy-MM-dd'T'HH:mm:ss'Z'" timestamps, build styled SpannableStrings from "%N" placeholders,
 * read package version data, copy streams and open links in a viewer activity. The methods do not
 * call each other, except that the span formatter and toPascalCase are reached through public
 * wrappers. The only shared state is the static dateFormat used by both formatStandardDate
 * overloads and the compiled SPAN_FORMATTER pattern. The today/yesterday checks use
 * Calendar.getInstance, so they follow the device's default time zone.
 */
package com.prinoza.watch.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;
import android.view.Display;

import com.prinoza.watch.app.WatchApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Fixed to Locale.US so month abbreviations come out in English whatever the device locale is.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    private static final String TAG = "Utils";
    private static final String VER_NAME = "enterprise";
    /**
     * Matches a percent sign followed by digits, such as "%2"; group 1 captures the one-based
     * index into the values array.
     */
    private static final String SPAN_FORMATTER_STR = "%([0-9]+)";
    private static final Pattern SPAN_FORMATTER = Pattern.compile(SPAN_FORMATTER_STR);

    public static String formatStandardDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Parses avail_date as "MMM dd, yyyy" and returns Date.toString of the result; if parsing
     * fails, the input string is returned unchanged.
     */
    public static String formatStandardDate(String avail_date) {
        String retval = avail_date;
        try {
            retval = dateFormat.parse(avail_date).toString();
        } catch (IllegalArgumentException e) {
        } catch (ParseException pe) {
        }
        return retval;
    }

    public static String durationInSecondsToString(int duration){
        int hours   = duration / 3600;
        int minutes = (duration / 60) - (hours * 60);
        int seconds = duration - (hours * 3600) - (minutes * 60);
        String str_duration = String.format("%d:%02d:%02d", hours, minutes, seconds);
        if (hours < 1) {
        	str_duration = String.format("%02d:%02d", minutes, seconds);
        }
        // Strips only one leading zero, so 5 seconds becomes "00:05" and then "0:05".
        if (str_duration.indexOf("0") == 0) {
        	str_duration = str_duration.substring(1);
        }
        return str_duration;
    }

    public static int convertSecondsToMillis(int sec) {
        // The int product wraps for inputs above about 2,147,483 seconds.
        return sec*1000;
    }

    public static int convertMillisToSeconds(int millis) {
        return millis/1000;
    }

    /**
     * Seconds are appended only when there are no whole hours. For example, 3,725,000 ms gives "1h
     * 2m", 65,000 ms gives "1m 1s", and 5,000 ms gives " 5s" with a leading space.
     */
    public static String getFormattedDuration(int ms) {
        String sms = "";
        int duration = ms / 1000;
        int hours   = duration / 3600;
        int minutes = (duration / 60) - (hours * 60);
        int seconds = duration - (hours * 3600) - (minutes * 60);

        //format hours
        if (hours > 0) {
            String sHours = String.format("%dh", hours);
            sms += sHours + " ";
        }

        //format mins
        if (minutes > 0) {
            String sMins =  String.format("%dm", minutes);
            sms += sMins;
        }

        //format sec
        if (hours < 1) {
            String sSecs = String.format("%ds", seconds);
            sms += " " + sSecs;
        }
        if (sms.length() <= 0) {
            sms = null;
        }
        return sms;
    }

    public static String getWordedDate(String sdate) {
        String wordedDate = "";
        // No time zone is set and 'Z' is a literal, so the timestamp is read in the device's
        // default zone; any failure, including a null input, returns "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        Date eventDate = null;
        try {
            eventDate = sdf.parse(sdate);
            String stringMonth = (String) DateFormat.format("MMMM", eventDate);
            String year = (String) DateFormat.format("yyyy", eventDate);
            String day = (String) DateFormat.format("dd", eventDate);
            wordedDate = stringMonth + " " + day + ", " + year;
        } catch (Exception e) {
        }
        return wordedDate;
    }

    /**
     * Both parts must be non-empty. A part equal to "0" is dropped, and each kept part carries a
     * trailing space, so ("2","5") gives "S2 E5 ".
     */
    public static String getSeasonEpisodeString(String seasonNum, String episodeNum) {
        String seasonEpString = "";
        if (seasonNum != null && !seasonNum.isEmpty() && episodeNum != null && !episodeNum.isEmpty()) {
            if (!seasonNum.equals("0")) {
                seasonEpString += "S" + seasonNum + " ";
            }
            if (!episodeNum.equalsIgnoreCase("0")) {
                seasonEpString += "E" + episodeNum + " ";
            }
        }
        return seasonEpString;
    }

    public static String getUnixDate(String s_date) {
        String  s_unix_date = "";
        java.text.DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Unlike getWordedDate, this parses in UTC and returns the epoch milliseconds as a decimal
        // string. On a parse error it logs and returns "".
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = formatter.parse(s_date);
            s_unix_date = ""+date.getTime();
        } catch (ParseException e) {
            LogUtils.writeLog(e);
        }
        return s_unix_date;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed here,
     * and any exception silently ends the copy, which can leave partial output.
     */
    public static void CopyStream(InputStream is, OutputStream os)
    {
        try {
            final int buffer_size=1024;
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
                int count=is.read(bytes, 0, buffer_size);
                if(count==-1)
                    break;
                os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){}
    }

    public static String getVersionName(Context ctx) {
        String ver = "";
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            ver = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ver;
    }

    public static int getVersionCode(Context ctx) {
        // -1 is returned when the package lookup fails.
        int vercode = -1;
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            vercode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return vercode;
    }

	public static String createAnalyticsSafeString(String inString) {
		// Spaces are removed first, so words passed to toPascalCase must be split by other
		// non-alphanumerics: "top rated-list" becomes "toprated-list" and then "Toprated-List". A
		// null input throws here.
		return toPascalCase(inString.replaceAll(" ", ""));
	}

    /**
     * Converts a string to pascal case, essentially the first alphabetic character of every word in the string is capitalized.
     * Must contain words delimited by non alpha numeric characters (spaces, dashes, etc).
     * E.g. the quick brown cow -> The Quick Brown Cow
     * @param string
     * @return The passed in string or null if null
     */
    public static String toPascalCase(String string){
        if(string != null){
            //needs to be at least 2 characters as the logic will return an uppercase first letter only.
            if(string.length() < 2){
                return string.toUpperCase();
            }
            String result = "", character = "";
            boolean nextUpper = true;
            for (int i = 0; i < string.length(); i++) {
                character = String.valueOf(string.charAt(i));
                // Only ASCII letters and digits count as word characters. Any other character,
                // accented letters included, is copied as is and makes the next word character
                // uppercase. Later characters keep their case, so "aBC" gives "ABC".
                if (character.matches("[0-9]") || character.matches("[a-z]") || character.matches("[A-Z]")){
                    if(nextUpper){
                        result += character.toUpperCase();
                        nextUpper = false;
                    }else if(!character.equalsIgnoreCase(" ")){
                        result += character;
                    }
                }else{
                    //make the next character uppercase
                    result += character; //we do want to add the non alpha character though
                    nextUpper = true;
                }
            }
            string = result;
        }
        return string;
    }
	/**
	 * Builds one TextAppearanceSpan per style resource; styles[i] is applied to values[i], so
	 * styles must be at least as long as the highest placeholder number.
	 */
	public static SpannableString simpleFormatWithTextApperances(Context context, String format, String[] values, int[] styles) {
		TextAppearanceSpan[] textAppearances = new TextAppearanceSpan [styles.length];
		for( int x=0; x<styles.length; x++ ) {
			textAppearances[x] = new TextAppearanceSpan( context, styles[x] );
		}
		return simpleFormatWithCharacterStyles( format, values, textAppearances );
	}
    /**
     * Works in two passes: the first counts placeholders to size the arrays, and the second copies
     * literal text, substitutes values and records each span range. Example: "Hi %1, see %2" with
     * {"A","BC"} gives "Hi A, see BC", with style 0 on [3,4) and style 1 on [10,12).
     */
    private static SpannableString simpleFormatWithCharacterStyles(
            String format, String[] values, CharacterStyle[] styles ) {
        StringBuilder sb = new StringBuilder( format.length() + values.length * 16 );
        Matcher m = SPAN_FORMATTER.matcher(format);
        int matches = 0;
        while (m.find()) {
            matches++;
        }
        // The counting loop leaves the matcher at the end of the input, so it must be reset before
        // the second pass.
        m.reset();
        int[] startIndexes = new int[matches];
        int[] endIndexes = new int[matches];
        int[] groupNumbers = new int[matches];

        int regionStart = m.regionStart();
        int index = 0;
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            if ( start != regionStart)
            {
                sb.append( format.substring(regionStart, start) );
            }
            // Placeholder numbers are one-based; "%0" or a number above values.length throws
            // ArrayIndexOutOfBoundsException.
            int specifier = Integer.valueOf(m.group(1));
            groupNumbers[index] = specifier-1;

            startIndexes[index] = sb.length();
            endIndexes[index] = startIndexes[index] + values[ groupNumbers[index] ].length();
            sb.append(values[groupNumbers[index]]);

            index++;
            regionStart = end;
        }

        // Appends any literal text that follows the last placeholder.
        if (regionStart != m.regionEnd())
        {
            sb.append( format.substring(regionStart) );
        }

        SpannableString result = new SpannableString(sb.toString());

        for( index=0; index<matches; index++ ) {
            // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start takes its style, but text
            // inserted at its end does not.
            result.setSpan( styles[groupNumbers[index]], startIndexes[index],
                    endIndexes[index], SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return result;
    }

    /** return a Point with the width and height of the screen */
    public static Point getScreenDimensions(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static void log(String tag, String msg) {
    }

    @SuppressLint("DefaultLocale")
    public static boolean isKindleDevice() {
        // The manufacturer string is lowercased with the default locale, which the SuppressLint
        // annotation acknowledges.
        return Build.MANUFACTURER.toLowerCase().contains("amazon");
    }
    /**
     * Compares the first 10 characters (yyyy-MM-dd) with today and then yesterday in the device
     * zone: it returns 1 for today, 2 for yesterday and 3 for anything else. Inputs shorter than
     * 10 characters throw StringIndexOutOfBoundsException.
     */
    public static int getStickyHeaderPosition(String availdate) {
        int position=3;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String formatavaildate = availdate.substring(0, 10);
        if (formatavaildate.equalsIgnoreCase(dateFormat.format(c.getTime()))) {
            position = 1;
        } else {
            // Calendar.add carries over month and year boundaries, so the first of a month
            // correctly yields the last day of the previous month.
            c.add(Calendar.DATE, -1);
            if (formatavaildate.equalsIgnoreCase(dateFormat.format(c.getTime()))) {
                position = 2;
            }
        }
        return position;
    }

    /**
     * Uses the same today/yesterday comparison as getStickyHeaderPosition and returns true for
     * either day; it also needs at least 10 characters.
     */
    public static boolean anythingForTodayOrYesterday(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String formatavaildate = date.substring(0, 10);
        String today = dateFormat.format(c.getTime());
        c.add(Calendar.DATE, -1);
        String yesterday = dateFormat.format(c.getTime());
        return (formatavaildate.equalsIgnoreCase(today) || formatavaildate.equalsIgnoreCase(yesterday));
    }

    public static String getAppVersion(Context context) {
        // Unlike getVersionName, a failed lookup logs an error and returns a hard-coded version
        // string.
        String appVersion = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.writeErrorLog(TAG, "could not get app version. returning 1.4.3");
            appVersion = "1.4.3";
        }
        return appVersion;
    }

    public static boolean isDebugBuild(){
        boolean tf = false;
        try{
            // Dereferences WatchApplication.mApplicationContext, so that field must be set before
            // this is called; only a thrown Error is caught and yields false.
            tf = WatchApplication.mApplicationContext.getPackageName().contains(VER_NAME);
        }catch (Error e){
            //no op
        }
        return tf;
    }

    public static void gotoURL(Context ctx, String linkURL) {
        // A null or empty link, or a null ctx, does nothing.
        if( (linkURL != null) && (!linkURL.isEmpty()) ) {
            if(ctx == null) return;
            if( !linkURL.contains("http")) {
                linkURL = "http://" + linkURL;
            }
            Intent webURLIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL));
            webURLIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivity(webURLIntent);
        }
    }

    public static String booleanToNumericString(boolean value){
        return value ? "1" : "0";
    }

}
