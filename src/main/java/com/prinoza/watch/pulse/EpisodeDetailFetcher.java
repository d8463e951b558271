/*
 * Runs as a loader callback that looks up episodes by title id and copies each episode's total
 * duration into the matching stored progress items. loadEpisodes records the comma-joined ids and
 * restarts the episodes loader. onCreateLoader builds the feed URL from the config and those ids.
 * onLoadFinished updates the stored items, writes them back, and removes the legacy progress
 * store.
 */
package com.prinoza.watch.pulse;

import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AppCompatActivity;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.Loaders;
import com.prinoza.watch.utils.SharedPrefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class EpisodeDetailFetcher implements LoaderManager.LoaderCallbacks<Api.Result<Episodes>>{
	private static final String TAG = EpisodeDetailFetcher.class.getSimpleName();
	/**
	 * Holds the activity weakly so a pending load does not keep it alive. Once it is cleared or
	 * collected, get() returns null.
	 */
	private final WeakReference<AppCompatActivity> weakContextRef;
	private String idList;


	public EpisodeDetailFetcher(AppCompatActivity context){
		weakContextRef = new WeakReference<>(context);
	}

	@Override
	public Loader<Api.Result<Episodes>> onCreateLoader(int id, Bundle args) {
		Loader<Api.Result<Episodes>> loader = null;
		if( AEConfigManager.getConfigObject() != null) {
			// The URL joins the config's title feed base, "episode/", the network code and the raw
			// id list, for example "<base>episode/<code>?title_id=a,b". The ids are not encoded
			// here.
			String encodedURL = AEConfigManager.getConfigObject().titleFeedURL + "episode/" + WatchApplication.getFeedNetworkCode(weakContextRef.get()) + "?title_id=" + idList;
			loader = Api.getEpisodes(weakContextRef.get(), encodedURL);
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Api.Result<Episodes>> loader,	Api.Result<Episodes> episodesResult) {
		// Clears the activity reference as soon as the result arrives, so this instance cannot
		// start another load afterward.
		weakContextRef.clear();

		ArrayList<PulseProgressObject> progressItems = SharedPrefUtils.getVideoProgressItemsV2();

		if(progressItems!= null && !episodesResult.hasError() && episodesResult.data!= null && episodesResult.data.episodes != null){
			for(Episodes.Episode episode: episodesResult.data.episodes){
				for(PulseProgressObject pulseProgress: progressItems){
					if(pulseProgress.videoId.equals(episode.thePlatformId)){
						// Matches on platform id, and every stored item with that id gets the
						// runtime. Long.parseLong throws if the duration is not numeric.
						pulseProgress.runtime = Long.parseLong(episode.totalVideoDuration);
					}
				}
			}

			SharedPrefUtils.writeVideoProgressItemsV2(progressItems);
			// Legacy items are deleted only when this update branch runs. After an error or an
			// empty result, they stay.
			SharedPrefUtils.deleteLegacyProgressItems();
		}
	}

	@Override
	public void onLoaderReset(Loader<Api.Result<Episodes>> loader) {
		//NO-OP
	}

	public void loadEpisodes(String idList){
		this.idList = idList;
		if (AEConfigManager.getConfigObject() == null) {
			return;
		}
		// Destroying the loader before calling initLoader forces a new loader built with the new
		// idList. Otherwise initLoader would reuse an existing loader with the same id, along with
		// its old result.
		weakContextRef.get().getSupportLoaderManager().destroyLoader(Loaders.EPISODES_LOADER.ordinal());
		weakContextRef.get().getSupportLoaderManager().initLoader(Loaders.EPISODES_LOADER.ordinal(), null, this);
	}

}
