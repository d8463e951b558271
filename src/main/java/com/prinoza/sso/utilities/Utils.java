/*
 * Static helpers used across the app: date parsing and formatting, turning durations into display
 * strings, stream copying, package version lookup, camel-casing strings for analytics, building
 * styled text from %N templates, grid image sizing from screen width and density, and device and
 * build checks. Each method works on its own arguments. The only shared state is a static
 * SimpleDateFormat and the compiled span pattern.
 */
package com.prinoza.sso.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;
import android.view.Display;
import android.view.WindowManager;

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
	private static final String TAG = "Utils";

	/**
	 * Shared by both formatStandardDate overloads. Locale.US keeps month abbreviations in English
	 * whatever the device locale.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MMM dd, yyyy", Locale.US);

	// Text span format string
	private static final String SPAN_FORMATTER_STR = "%([0-9]+)";

	/**
	 * Matches "%" followed by one or more digits, for example "%2", with the digits captured as
	 * group 1.
	 */
	private static final Pattern SPAN_FORMATTER = Pattern
			.compile(SPAN_FORMATTER_STR);
	
	/**
	 * With this value isDebugBuild returns false, so LogUtils methods gated on it write nothing.
	 */
	private final static String VER_NAME = "enterprise";

	public static String formatStandardDate(Date date) {
		return dateFormat.format(date);
	}

	/* Parses a date string in the format MMM dd, yyyy and returns it as Date.toString(), or the input if parsing fails */
	public static String formatStandardDate(String availableDate) {
		String formattedDate = availableDate;

		try {
			// A successful parse returns Date.toString() in the default time zone, not the input
			// format. ParseException and IllegalArgumentException both leave the original string
			// as the result.
			formattedDate = dateFormat.parse(availableDate).toString();
		} catch (IllegalArgumentException iae) {
		} catch (ParseException e) {
		}

		return formattedDate;
	}

	/**
	 * Example with 3725 seconds: hours=1, minutes=2, seconds=5, giving "1:02:05". Under an hour,
	 * 65 seconds formats as "01:05". The leading-zero strip then turns that into "1:05", and 5
	 * seconds becomes "0:05".
	 */
	public static String durationInSecondsToString(int seconds) {
		int hours = seconds / 3600;
		int minutes = seconds / 60 - (hours * 60);
		seconds = seconds - (hours * 3600) - (minutes * 60);
		String formattedTime = "";

		formattedTime = String.format("%d:%02d:%02d", hours, minutes, seconds);

		if (hours < 1) {
			formattedTime = String.format("%02d:%02d", minutes, seconds);
		}

		if (formattedTime.indexOf("0") == 0) {
			formattedTime = formattedTime.substring(1);
		}

		return formattedTime;

	}

	/**
	 * The input is truncated to whole seconds. Example: 3725000 ms gives "1h 2m" because seconds
	 * are dropped once hours are present. 65000 ms gives "1m 5s", and 5000 ms gives " 5s" with a
	 * leading space because minutes is zero.
	 */
	public static String getFormattedDuration(int durationMilliseconds) {
		int duration = durationMilliseconds / 1000;
		int hours = duration / 3600;
		int minutes = (duration / 60) - (hours * 60);
		int seconds = duration - (hours * 3600) - (minutes * 60);
		String formattedTime = "";

		if (hours > 0) {
			formattedTime += String.format("%dh", hours);
			formattedTime += " ";
		}

		if (minutes > 0) {
			formattedTime += String.format("%dm", minutes);
		}

		if (hours < 1) {
			formattedTime += " ";
			formattedTime += String.format("%ds", seconds);
		}

		if (formattedTime.length() <= 0)
			formattedTime = null;

		return formattedTime;
	}

	/**
	 * Format the sdate string from yyyy-MM-dd'T'HH:mm:ss'z'
	 */
	public static String getWordedDate(String sdate) {
		// The pattern has no time zone set, so the timestamp is read in the device's default zone.
		// Only the month name, day and year are used, producing "MonthName dd, yyyy". Any failure
		// returns an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss'Z'");
		String date = "";

		try {
			Date tempDate = sdf.parse(sdate);
			String dayName = (String) DateFormat.format("EEEE", tempDate);
			String month = (String) DateFormat.format("MMMM", tempDate);
			String monthNumber = (String) DateFormat.format("MM", tempDate);
			String year = (String) DateFormat.format("yyyy", tempDate);
			String day = (String) DateFormat.format("dd", tempDate);
			date = month + " " + day + ", " + year;
		} catch (Exception e) {
		}

		return date;
	}

	/**
	 * Format the sdate string from yyyy-MM-dd'T'HH:mm:ss'z'
	 */
	public static String getUnixDate(String sdate) {
		String longDate = "";
		java.text.DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		// The timestamp is read as UTC and returned as epoch milliseconds in decimal. A parse
		// failure is logged and returns an empty string.
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date startDate;
		try {
			startDate = df.parse(sdate);
			longDate = startDate.getTime() + "";
		} catch (ParseException e) {
			LogUtils.writeLog(e);
		}
		return longDate;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Any exception ends the copy silently.
	 * Neither stream is closed here.
	 */
	public static void CopyStream(final InputStream in, final OutputStream out) {
		try {
			final byte[] buffer = new byte[1024];

			for (;;) {
				final int count = in.read(buffer, 0, buffer.length);

				if (count == -1) {
					break;
				}

				out.write(buffer, 0, count);
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Returns an empty string if the package lookup fails.
	 */
	public static String getVersionName(final Context context) {
		String versionName = "";

		try {
			final PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);

			versionName = packageInfo.versionName;
		} catch (final PackageManager.NameNotFoundException e) {
		}

		return versionName;
	}

	/**
	 * Returns -1 if the package lookup fails.
	 */
	public static int getVersionCode(final Context context) {
		int versionCode = -1;

		try {
			final PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);

			versionCode = packageInfo.versionCode;
		} catch (final PackageManager.NameNotFoundException e) {
		}

		return versionCode;
	}

	/**
	 * @param inString
	 *            (regular tite of show)
	 * @return title of show without spaces and all words camel case'd
	 */
	public static String createAnalyticsSafeString(String inString) {
		LogUtils.writeErrorLog(TAG, "original string " + inString);
		//remove spaces
		String na = inString.replaceAll(" ", "");
		
		LogUtils.writeDebugLog(TAG, "converted string " + toPascalCase(na));
		return toPascalCase(na);
	}        
	
    /**
     * Strings shorter than two characters are simply upper-cased. Otherwise ASCII letters and
     * digits are kept, and any other character is copied unchanged and causes the next
     * alphanumeric to be capitalized. Example: "hello-world" gives "Hello-World". A null input is
     * returned as null.
     */
    public static String toPascalCase(String s) {
        if(s != null) {
            if(s.length() < 2) {
                s = s.toUpperCase();
            } else {
                String res = "";
                boolean capitalizeNext = true;
                for(int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                        if(capitalizeNext) {
                            res += String.valueOf(c).toUpperCase();
                            capitalizeNext = false;
                        } else {
                            if(!String.valueOf(c).equalsIgnoreCase(" "))
                                res += String.valueOf(c);
                        }
                    } else {
                        res += String.valueOf(c);
                        capitalizeNext = true;
                    }
                }
                s = res;
            }
        }
        return s;
    }

	/**
	 * Builds one TextAppearanceSpan per style resource. The index into styles matches the index
	 * into values that a %N placeholder selects.
	 */
	public static SpannableString simpleFormatWithTextApperances(
			final Context context, final String format, final String[] values,
			final int[] styles) {
		final TextAppearanceSpan[] appearances = new TextAppearanceSpan[styles.length];

		for (int i = 0; i < styles.length; i++) {
			appearances[i] = new TextAppearanceSpan(context, styles[i]);
		}

		return simpleFormatWithCharacterStyles(format, values, appearances);
	}

	/**
	 * Replaces each %N in format with values[N-1] and styles that inserted text with
	 * characterStyles[N-1]. Example: "%1 and %2" with values {"a","bb"} gives "a and bb", with
	 * style 0 on [0,1) and style 1 on [6,8).
	 */
	private static SpannableString simpleFormatWithCharacterStyles(
			final String format, String[] values, CharacterStyle[] characterStyles) {
		final StringBuilder sb = new StringBuilder(format.length() + values.length * 16);
		final Matcher m = SPAN_FORMATTER.matcher(format);

		// Determine how many matches we have
		int matches = 0;
		// A first pass counts the placeholders so the span arrays can be sized exactly. The
		// matcher is then reset for the second pass that builds the text.
		while (m.find()) {
			matches++;
		}

		// Reset the matcher
		m.reset();

		final int[] spanValues = new int[matches];
		final int[] spanStarts = new int[matches];
		final int[] spanEnds = new int[matches];
		int positionInMatcher = m.regionStart();
		int numMatchesSoFar = 0;

		while (m.find()) {
			int startSpan = m.start();
			int endSpan = m.end();

			if (startSpan != positionInMatcher) {
				final String nonMatching = format.substring(positionInMatcher, startSpan);

				sb.append(nonMatching);
			}

			// Build our a new string for the found match
			spanValues[numMatchesSoFar] = Integer.valueOf(m.group(1)) - 1;
			// Span offsets are measured in the output builder, not in format, because the inserted
			// values can differ in length from their placeholders.
			spanStarts[numMatchesSoFar] = sb.length();
			spanEnds[numMatchesSoFar] = spanStarts[numMatchesSoFar] + values[spanValues[numMatchesSoFar]].length();
			sb.append(values[spanValues[numMatchesSoFar]]);

			numMatchesSoFar++;
			positionInMatcher = endSpan;
		}

		if (positionInMatcher != m.regionEnd()) {
			final String lastNonMatched = format.substring(positionInMatcher);

			sb.append(lastNonMatched);
		}

		final SpannableString ssb = new SpannableString(sb.toString());

		// Spans are applied only after the full text exists, since SpannableString text is fixed
		// at construction.
		for (int i = 0; i < matches; i++) {
			ssb.setSpan(characterStyles[spanValues[i]], spanStarts[i], spanEnds[i], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return ssb;
	}
	
	/**
	 * Grab the Screen Dimension of a device
	 * @param activity
	 * @return
	 */
	public static Point getScreenDimensions(Activity activity) {
		// Grab the Screen Dimension of a device
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        
        return size;
	}

	// Takes a number of columns, and an aspect ratio and returns
	// the optimal size for the image
	public static Point calculateGridImageSize(Context context, float cellAspectRatio, int columnCount) {
		Point p = new Point();
		
		// Example: width 1080 with 3 columns gives 360. At densityDpi 240 that drops to 330, and
		// an aspect ratio of 1.5 then gives a height of 495. Densities 160 and 213, and anything
		// above 240, skip the 30-pixel reduction.
		int screenWidth = getScreenDimensions(context).x;
		int gridItemWidth = screenWidth / columnCount;
		
		// Reduce the item width on lower-density screens (except 160 and 213 dpi)
		// when columnCount is greater than 2
		if (context.getResources() != null && 
			context.getResources().getDisplayMetrics() != null &&
			context.getResources().getDisplayMetrics().densityDpi <= 240 &&
			context.getResources().getDisplayMetrics().densityDpi != 213 &&
			context.getResources().getDisplayMetrics().densityDpi != 160 && columnCount > 2 ) { 
			gridItemWidth -= 30;
		}
		
		final int gridItemHeight = (int)(gridItemWidth * cellAspectRatio);
		
		p.x = gridItemWidth;
		p.y = gridItemHeight;
		
		return p;
	}

	/**
	 * Grab the Screen Dimension of a device
	 * @param context
	 * @return
	 */
	private static Point getScreenDimensions(Context context) {
		// Grab the Screen Dimension of a device
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        
        return size;
	}

    /**
     * Determines if the app is running on debug build or not.
     * 
     * @return true if it is debug build, false otherwise.
     */
    public static boolean isDebugBuild() {

    	String vname = VER_NAME;
        // Only the names "test" or "dev" count as debug builds.
        return (vname.equals("test")) || (vname.equals("dev"));
    }

    public static void log(String TAG, String message){
    }

	/**
     * Detect kindle devices.
     * 
     * @return true if it is a Kindle device
     */
    @SuppressLint("DefaultLocale")
    public static boolean isKindleDevice() {
    	String manufacturer = android.os.Build.MANUFACTURER;

    	// Lower-casing makes the check case-insensitive for any manufacturer string containing
    	// "amazon".
    	return manufacturer.toLowerCase().contains("amazon");
	}

	public static int getStickyHeaderPosition (String availdate){
		
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	    Calendar c = Calendar.getInstance();
	    // today is first come, than 'yesterday' or 'previous'
	    
	    int todigit = 0;
	    // The input must have at least 10 characters in yyyy-MM-dd form, or substring throws. It
	    // returns 1 for today, 2 for yesterday and 3 for any other date, all in the device's local
	    // calendar.
	    String formatavaildate = availdate.substring(0,10);
		if (formatavaildate.equalsIgnoreCase(dateFormat.format(c.getTime()))){
	    	todigit = 1;
		} else {
			// set time to 1 day before current date
			c.add(Calendar.DATE, -1);
			if (formatavaildate.equalsIgnoreCase(dateFormat.format(c.getTime()))){
				todigit = 2;
			} else {
				todigit = 3;
			}
		}
		return todigit;
	}
	public static boolean anythingForTodayOrYesterday(String date){
		
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	    Calendar c = Calendar.getInstance();
	    // Like getStickyHeaderPosition, this compares the first 10 characters with today's and
	    // yesterday's local yyyy-MM-dd strings.
	    String formatavaildate = date.substring(0,10);
	    String today = dateFormat.format(c.getTime());
	    c.add(Calendar.DATE, -1);
	    String yesterday = dateFormat.format(c.getTime());
	    return formatavaildate.equalsIgnoreCase(today) || formatavaildate.equalsIgnoreCase(yesterday);
	    
	}
	
	public static String getAppVersion(Context context){
		
        // This fallback is returned only when the package lookup fails.
        String versionName = "1.4.3";
        
		try {
			
			PackageInfo pInfo;
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.writeErrorLog(TAG, "could not get app version. returning 1.4.3");
		}
	
		return versionName;
	}
	
	/**
	 * Converts a duration given in seconds to milliseconds.
	 */
	public static String topicsHack(String duration) {
		// Example: "90" becomes "90000". Non-numeric input throws NumberFormatException, and the
		// int product overflows above about 2.1 million seconds.
		int seconds = Integer.parseInt(duration);
		return ""+seconds*1000;
	}
}
