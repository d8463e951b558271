/*
 * Keeps one static playlist and the index of the episode now playing, shared by all callers.
 * setPlaylist copies the given episodes, drops those with no episode number, sorts the rest newest
 * first and locates the chosen one. The next-episode methods look one slot toward the front.
 * getPlaylist returns the live list, which a later setPlaylist clears and refills in place.
 */
package com.prinoza.watch.app;

import android.content.Context;

import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlaylistManager {

    private static final String TAG = "PlaylistManager";

    private static List<Episodes.Episode> playlist;
    private static int currentIndex = -1;

    public static void setPlaylist(List<Episodes.Episode> episodes, int position) {
        Episodes.Episode currentEp = episodes.get(position);
        // 将剧集排序，以便根据返回的剧集位置信息，达到进入下一个剧集并自动播放.
        if (playlist == null) {
            playlist = new ArrayList<>();
        } else {
            playlist.clear();
        }

        for (Episodes.Episode e : episodes) {
            playlist.add(e);
            LogUtils.writeDebugLog(TAG, "setPlaylist: episodes:item:" + e.episode);
        }
        LogUtils.writeDebugLog(TAG, "setPlaylist: size:" + playlist.size());

        // Stepping i back after a removal keeps the element that shifted into slot i from being
        // skipped. If the chosen episode has no episode number it is dropped here, so nothing
        // matches below and the index stays -1.
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).episode == null) {
                playlist.remove(i);
                i--;
            }
        }
        LogUtils.writeDebugLog(TAG, "setPlaylist: NOW size:" + episodes.size());

        Collections.sort(playlist, new SortBySeasonEpisode());
        for (Episodes.Episode e : playlist) {
            LogUtils.writeDebugLog(TAG, "setPlaylist: playlist:item:" + e.episode);
        }

        // The last case-insensitive match on thePlatformId becomes current. If nothing matches,
        // currentIndex is -1.
        currentIndex = -1;
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).thePlatformId.equalsIgnoreCase(currentEp.thePlatformId))
                setCurrentIndex(i);
        }
    }

    public static List<Episodes.Episode> getPlaylist() {
        return playlist;
    }

    public static void clearPlaylist() {
        playlist = null;
        currentIndex = -1;
    }

    public static void setCurrentIndex(int i) {
        currentIndex = i;
    }

    public static Episodes.Episode getCurrentEpisode(Context context) {
        if (currentIndex > -1 && playlist != null)
            return playlist.get(currentIndex);
        else return null;
    }

    /**
     * Newest-first order puts the following episode at the lower index: S1E1, S1E2, S2E1 sort to
     * [S2E1, S1E2, S1E1], so current S1E2 at 1 gives S2E1 at 0. The index moves even when null is
     * returned. A result needs a long-form episode that is not behind the wall, unless the user is
     * logged in.
     */
    public static Episodes.Episode getNextAvailableEpisode(Context context) {
        currentIndex = currentIndex - 1;
        if ((currentIndex <= -1)||(playlist == null))
            return null;

        Episodes.Episode mEpisode = playlist.get(currentIndex);

        if (mEpisode.longForm
                && !(mEpisode.isBehindWall && !(WatchApplication.getApplication(context).getAuthManager().isLoggedIn())))
            return mEpisode;
        return null;
    }

    /**
     * Reads the same slot without moving the index. Episodes that aren't long-form are returned
     * too, and only a long-form episode behind the wall while logged out gives null.
     */
    public static Episodes.Episode getNextAvailableEpisodeInfo(Context context) {
        int mTempIndex = currentIndex - 1;
        if ((mTempIndex <= -1)||(playlist == null))
            return null;

        Episodes.Episode mEpisode = playlist.get(mTempIndex);

        if (mEpisode.longForm && (mEpisode.isBehindWall && !(WatchApplication.getApplication(context).getAuthManager().isLoggedIn())))
            return null;
        return mEpisode;
    }

    /**
     * Orders by season, then episode, both descending. The strings go through Integer.valueOf, so
     * a null or non-numeric season or episode throws out of the sort.
     */
    private static class SortBySeasonEpisode implements Comparator<Episodes.Episode> {
        @Override
        public int compare(Episodes.Episode o1, Episodes.Episode o2) {
            int ret = 0;
            if (o1.episode != null && o2.episode != null) {
                LogUtils.writeDebugLog(TAG, "compare:o1.episode: " + o1.episode);
                LogUtils.writeDebugLog(TAG, "compare:o2.episode: " + o2.episode);
                int x = Integer.valueOf(o1.season);
                int y = Integer.valueOf(o2.season);

                ret = Integer.compare(y, x);
                if (ret == 0) {
                    int x1 = Integer.valueOf(o1.episode);
                    int y1 = Integer.valueOf(o2.episode);

                    ret = Integer.compare(y1, x1);
                }
            }
            return ret;
        }
    }
}
