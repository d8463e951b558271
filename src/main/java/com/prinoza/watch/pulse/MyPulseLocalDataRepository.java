/*
 * Implements the Pulse local repository on top of SharedPrefUtils for progress items and
 * SsoPrefUtils for sign-in data. The constructor registers for preference changes. When the
 * "sso_status" key changes, it refreshes the cached status and tells the PulseApi set by
 * setPulseApi about the login or logout. Saves merge incoming items into the stored list by video
 * id, with the incoming ones winning. convertAndSaveLegacyProgressItems moves legacy "id|position"
 * strings into the new store, then starts EpisodeDetailFetcher to fill in runtimes.
 */
package com.prinoza.watch.pulse;

import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatActivity;

import com.prinoza.pulse.ENVIRONMENT;
import com.prinoza.pulse.boundaries.PulseLocalDataRepository;
import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.pulse.interactors.PulseApi;
import com.prinoza.sso.SsoJavascriptResponse;
import com.prinoza.sso.SsoPrefUtils;
import com.prinoza.watch.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Custom local data repository
 *
 */
public class MyPulseLocalDataRepository implements PulseLocalDataRepository, SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Read once at construction and then replaced by onSharedPreferenceChanged. The user id and
	 * signature getters return null, and the timestamp returns 0, while it is null.
	 */
	private SsoJavascriptResponse status = SsoPrefUtils.getSsoStatus();
	private PulseApi pulseApi;

	public MyPulseLocalDataRepository() {
		SsoPrefUtils.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public String getUserId() {
		return status == null ? null : status.uid;
	}

	@Override
	public String getSignature() {
		return status==null? null: status.signature;
	}

	@Override
	public long getSignatureTimeStamp() {
		return status==null? 0: status.signatureTimestamp;
	}

	@Override
	public void setPulseApi(PulseApi pulseApi) {
		this.pulseApi = pulseApi;
	}

	public void convertAndSaveLegacyProgressItems(AppCompatActivity activityContext){
		//Fetch legacy stored progress items
		HashSet<String> mVideoProgressItems = SharedPrefUtils.getLegacyProgressItems();

		//Check if they exist and aren't empty
		if(mVideoProgressItems!= null && mVideoProgressItems.size()>0){
			//Convert them
			List<PulseProgressObject> progressObjectList = new ArrayList<>();
			if ( mVideoProgressItems != null && mVideoProgressItems.size() > 0 ) {
				Object[] videoProgressItems = mVideoProgressItems.toArray();
				for ( Object progressItem : videoProgressItems ) {
					PulseProgressObject pulseProgressObject = new PulseProgressObject();
					// Each legacy entry has the form "videoId|position". For example, "abc|1200"
					// gives id "abc" and position 1200. The pipe is escaped because split takes a
					// regex.
					String[] pidAndPosition = progressItem.toString().split("\\|");

					pulseProgressObject.videoId = pidAndPosition[0];
					pulseProgressObject.position = Long.parseLong(pidAndPosition[1]);
					pulseProgressObject.updatedAt = System.currentTimeMillis();
					pulseProgressObject.wasLoggedInWhenSaved = false;

					progressObjectList.add(pulseProgressObject);
				}
			}

			//save them, keeping any progress already saved for the same videos
			SharedPrefUtils.writeVideoProgressItemsV2(mergeArrays(new ArrayList<>(progressObjectList), SharedPrefUtils.getVideoProgressItemsV2()));
			//start the run time fetching process to combine 2 APIs to get runtime with the old local data stored
			fetchRunTimes(activityContext, progressObjectList);
		}
	}

	/**
	 * Joins the ids with commas and no trailing comma: ids a, b, c give "a,b,c", and an empty list
	 * gives "". It then hands the result to a new EpisodeDetailFetcher.
	 */
	public void fetchRunTimes(AppCompatActivity activityContext, List<PulseProgressObject> progressObjectList){
		String idList = "";
		String delimeter = ",";

		int len = progressObjectList.size();

		for (int i = 0; i < len; i++) {
			PulseProgressObject progressObject = progressObjectList.get(i);
			if(i == len - 1){//Do not concat a comma at the end
				delimeter = "";
			}
			idList += progressObject.videoId + delimeter;
		}

		EpisodeDetailFetcher episodeDetailFetcher = new EpisodeDetailFetcher(activityContext);
		episodeDetailFetcher.loadEpisodes(idList);
	}

	@Override
	public void savePulseProgressList(List<PulseProgressObject> progressObjectList) {

		ArrayList<PulseProgressObject> existingProgressArray = SharedPrefUtils.getVideoProgressItemsV2();
		// Incoming items are passed as the new list, so they replace stored items that have the
		// same video id.
		List<PulseProgressObject> mergeArrays = mergeArrays(existingProgressArray, progressObjectList);

		SharedPrefUtils.writeVideoProgressItemsV2(mergeArrays);
	}

	/**
	 * Merge together two arrays. If there are the same object IDs in each, take the newer one.
	 * @param existingProgressList Already saved progress objects
	 * @param newProgressList Newly saved progress objects
	 * @return List<PulseProgressObject>
	 */
	public List<PulseProgressObject> mergeArrays(List<PulseProgressObject> existingProgressList, List<PulseProgressObject> newProgressList){

        if(newProgressList == null){
            return existingProgressList; //may be null
        } else if(existingProgressList == null){
            return newProgressList;
        } else {
			// Existing items are collected first and removed afterward, because removing from
			// existingProgressList inside the loop over it would break the iteration.
			ArrayList<PulseProgressObject> matchesToRemove = new ArrayList<>();

			for (PulseProgressObject existingProgress : existingProgressList) {
				String id = existingProgress.videoId;
				for (PulseProgressObject newProgress : newProgressList) {
					if (newProgress.videoId.equals(id)) {
						//Match found
						matchesToRemove.add(existingProgress);
						break;
					}
				}
			}

			// The result puts new items first, then the surviving existing ones. Existing [a, b]
			// merged with new [b, c] gives [b(new), c, a]. This mutates existingProgressList.
			// Duplicates within newProgressList are all kept.
			List<PulseProgressObject> finalArray = new ArrayList<>();
			finalArray.addAll(newProgressList);
			existingProgressList.removeAll(matchesToRemove);
			finalArray.addAll(existingProgressList);

			return finalArray;
		}
	}

	@Override
	public void savePulseProgressItem(PulseProgressObject progressObject) {
		// The one-item list has a fixed size, which works here because mergeArrays only reads from
		// its second argument.
		List<PulseProgressObject> list = Arrays.asList(progressObject);
		savePulseProgressList(list);
	}

	@Override
	public void deletePulseProgress(String id) {
		ArrayList<PulseProgressObject> array = getPulseProgressLocal();

		if (array != null) {
			int index = -1;
			// Removes only the first entry with a matching id. The list is written back even when
			// no entry matched.
			for (int i = 0; i < array.size(); i++) {
				PulseProgressObject pulseItem = array.get(i);
				//Check if id is in list
				if (pulseItem.videoId.equals(id)) {
					index = i;
					break;
				}
			}
			if (index > -1) {
				array.remove(index);
			}

			SharedPrefUtils.writeVideoProgressItemsV2(array);
		}
	}

	@Override
	public ArrayList<PulseProgressObject> getPulseProgressLocal() {
		return SharedPrefUtils.getVideoProgressItemsV2();
	}

	@Override
	public ENVIRONMENT getPulseEnvironmentOverride() {
		int ordinal = SharedPrefUtils.getPulseOverrideOrdinal();

        // The stored ordinal must lie within the ENVIRONMENT constants, or the array access
        // throws.
        return ENVIRONMENT.values()[ordinal];
	}

	@Override
	public void clearPulseProgress() {
		SharedPrefUtils.clearVideoProgressItemsV2();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Ignored until setPulseApi has been called, so early sign-in changes are not relayed. If
		// the key is present it is a login, and if it was removed it is a logout.
		if( key.equals("sso_status") && pulseApi!=null){
			if(sharedPreferences.contains(key)){
				status = SsoPrefUtils.getSsoStatus();
				pulseApi.onSSOLogin();
			} else {
				status = null;
				pulseApi.onSSOLogout();
			}
		
		}

	}
}
