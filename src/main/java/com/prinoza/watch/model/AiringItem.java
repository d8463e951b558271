/*
 * Holds the details of one scheduled airing and turns its stored date-time text, in
 * Consts.AIRING_DATE_FORMAT, into a Date, that Date cut to midnight, or a 12-hour clock label;
 * each getter reparses the text on every call.
 */
package com.prinoza.watch.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

class AiringItem {
    private static final String TAG = AiringItem.class.getSimpleName();

	public String description;
	public String rating;
	public String showID;
	public String programID;
	public String duration;
	
	private String title;
	private String airingDateTime;

	@Override
	public String toString(){
		return title;
	}

	public Date getAiringSimpleDate() {
		Date thisDate = getAiringDate();
		if (thisDate == null) {
			return null;
		}
		Calendar currDtCal = new GregorianCalendar();
		currDtCal.setTime(thisDate);
		// Clears the time fields in the default time zone, so two airings on the same local day
		// give equal Dates.
		currDtCal.set(Calendar.HOUR_OF_DAY, 0);
		currDtCal.set(Calendar.MINUTE, 0);
		currDtCal.set(Calendar.SECOND, 0);
		currDtCal.set(Calendar.MILLISECOND, 0);

		return currDtCal.getTime();
	}

    private  Date getAiringDate(){
		Date mDate = null;
		String format = Consts.AIRING_DATE_FORMAT;
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		try {
		 	// Control characters are stripped before parsing; text that still fails to match the
		 	// format is logged and gives null.
		 	mDate = sdf.parse(airingDateTime.replaceAll("\\p{Cntrl}", ""));

		} catch (ParseException e) {
			e.printStackTrace();
		}
        return mDate;
	}

    public String getAiringTimeString() {
        Date thisDate = getAiringDate();
        if (thisDate == null) {
            return "";
        }
        Calendar currDtCal = new GregorianCalendar();
        currDtCal.setTime(thisDate);
        String minuteString = "";

        if (currDtCal.get(Calendar.MINUTE) < 10) {
            minuteString = "0" + currDtCal.get(Calendar.MINUTE);
        } else {
            minuteString = currDtCal.get(Calendar.MINUTE) + "";
        }

        String amPm = currDtCal.getDisplayName(Calendar.AM_PM, Calendar.LONG, Locale.US);
        // HOUR counts 0 to 11, so 00:07 gives 0, shown as 12 ("12:07 AM"), and 13:05 gives "1:05
        // PM" with the minute padded to two digits.
        int hour = currDtCal.get(Calendar.HOUR);
        if (hour < 1) {
            hour = 12;
        }

        return hour + ":" + minuteString + " " + amPm;
    }
}
