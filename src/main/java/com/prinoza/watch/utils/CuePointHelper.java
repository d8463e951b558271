package com.prinoza.watch.utils;

import com.prinoza.watch.chromecast.model.AdBreaksLoaded;
import com.prinoza.watch.chromecast.model.ChromecastCustomData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CuePointHelper {
	
	/**
	 * Splits on commas and converts each entry with convertToTimeInMillis. A null or empty string,
	 * or a null unit, gives an empty array. Each millisecond value is then converted to
	 * returnTimeUnit, so MILLISECONDS leaves it unchanged and SECONDS truncates to whole seconds.
	 */
	public int[] extractCuepointsFromString(String cuepointsString, TimeUnit returnTimeUnit) {
		
		int [] cuePoints;
		
		if (cuepointsString != null && !cuepointsString.isEmpty() && returnTimeUnit != null) {
			
			String[] cueStrings = cuepointsString.split(",");
			cuePoints = new int[cueStrings.length];
			
			for (int i=0; i < cueStrings.length; i++) {
				cuePoints[i] = convertToTimeInMillis(cueStrings[i]);
				
				// convert to whatever return type  is required
				Long longValue = returnTimeUnit.convert(cuePoints[i], TimeUnit.MILLISECONDS);
				// intValue keeps only the low 32 bits of the long result.
				cuePoints[i] = longValue.intValue();
			}
			
		} else {
			// create empty array of cue points
			cuePoints = new int[0];
		}
		
		return cuePoints;
		
	}
	
	/**
	 * A null customData or a null ad break list gives an empty array. Otherwise returnTimeUnit
	 * must be non-null if the list is not empty. True reads startTimeNoAds and false reads
	 * startTime.
	 */
	public int[] extractCuepointsFromCustomDataMillis(ChromecastCustomData customData, TimeUnit returnTimeUnit, boolean useTimesWithAdsForNoAds) {
		
		int [] cuePoints;
		
		if (customData != null && customData.getAdBreaks() != null) {
			
			List<AdBreaksLoaded> cuePointObjects = customData.getAdBreaks();
			
			cuePoints = new int[cuePointObjects.size()];
			
			for (int i=0; i < cuePointObjects.size(); i++) {
				
				if (useTimesWithAdsForNoAds) {
					cuePoints[i] = (int)(returnTimeUnit.toMillis(cuePointObjects.get(i).startTimeNoAds));
				} else {
					cuePoints[i] = (int)(returnTimeUnit.toMillis(cuePointObjects.get(i).startTime));
				}
			}
			
		} else {
			// create empty array of cue points
			cuePoints = new int[0];
		}
		
		return cuePoints;
		
	}
	
	/**
	 * Task: Convert the cue point to a time
	 */
	public int convertToTimeInMillis(String cuePoint) {
		int mCueTime = 0;
		if (cuePoint != null && !cuePoint.isEmpty()) {
			String[] tmpArr = cuePoint.split(":");
			// A value with no ':' is read as a plain integer. Text that is not a number leaves the
			// result at 0.
			if (tmpArr.length <= 1) {
				try {
					mCueTime = Integer.valueOf(cuePoint);
				} catch (Exception e) {
					// do nothing yet
				}
			} else {
				// format is in 12:00:00
				SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
				try {
					// Parsing "00:00:00" with the same formatter and subtracting it cancels the
					// date and time zone parts. For example, "01:02:03" gives 3,723,000.
					Date startDate = df.parse("00:00:00");
					Date endDate = df.parse(cuePoint);
					mCueTime = (int) (endDate.getTime() - startDate.getTime());
				} catch (ParseException e) {
					
				}
			}
		}
		
		// if the cue time is less than zero set it to zero
		if (mCueTime < 0) {
			// Negative input such as "-5" is clamped to 0, so callers never see a negative time.
			mCueTime = 0;
		}
	
		return mCueTime;
	}

}
