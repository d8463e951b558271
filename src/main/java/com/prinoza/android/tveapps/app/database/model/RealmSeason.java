/*
 * Persists a TV season in Realm with its episodes plus a curated and a preview collection of video
 * lists, converting to and from SeasonEntity. fromEntity builds a fresh RealmList for each of the
 * three collections, converting elements in order through RealmEpisode and RealmListEntity.
 * toEntity rebuilds three ArrayLists sized to the stored lists and fills them through those
 * classes' toEntity. The season number and episode count are copied as plain values in both
 * directions.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;
import com.prinoza.mobile.domain.entities.treeview.ListEntity;
import com.prinoza.mobile.domain.entities.treeview.SeasonEntity;

import io.realm.com_prinoza_android_tveapps_app_database_model_RealmSeasonRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;

import java.util.ArrayList;

public class RealmSeason extends RealmObject implements com_prinoza_android_tveapps_app_database_model_RealmSeasonRealmProxyInterface {

    private int tvSeasonNumber;
    /**
     * Copied from the entity as given and not recomputed from episodeList, so the two can differ.
     */
    private int episodeCount;
    private RealmList<RealmEpisode> episodeList;
    private RealmList<RealmListEntity> curatedList;
    private RealmList<RealmListEntity> previewList;

    /**
     * Every list from the entity must be non-null, since each is iterated directly; empty lists
     * become empty RealmLists.
     */
    public static RealmSeason fromEntity(SeasonEntity seasonEntity) {
        RealmSeason result = new RealmSeason();

        result.realmSet$tvSeasonNumber(seasonEntity.getTvSeasonNumber());
        result.realmSet$episodeCount(seasonEntity.getEpisodeCount());
        // Each list is fully built before its setter runs; for example, a season of 10 episodes
        // stores a 10-element RealmList in the entity's order.
        RealmList<RealmEpisode> realmEpisodeList = new RealmList<>();
        for (EpisodeEntity episodeEntity : seasonEntity.getEpisodeList()) {
            realmEpisodeList.add(RealmEpisode.fromEntity(episodeEntity));
        }
        result.realmSet$episodeList(realmEpisodeList);
        RealmList<RealmListEntity> realmCuratedList = new RealmList<>();
        for (ListEntity listEntity : seasonEntity.getCuratedList()) {
            realmCuratedList.add(RealmListEntity.fromEntity(listEntity));
        }
        result.realmSet$curatedList(realmCuratedList);
        RealmList<RealmListEntity> realmPreviewList = new RealmList<>();
        for (ListEntity listEntity : seasonEntity.getPreviewList()) {
            realmPreviewList.add(RealmListEntity.fromEntity(listEntity));
        }
        result.realmSet$previewList(realmPreviewList);

        return result;
    }

    @Override
    public int realmGet$tvSeasonNumber() {
        return tvSeasonNumber;
    }

    @Override
    public int realmGet$episodeCount() {
        return episodeCount;
    }

    @Override
    public RealmList realmGet$episodeList() {
        return episodeList;
    }

    @Override
    public RealmList realmGet$curatedList() {
        return curatedList;
    }

    @Override
    public RealmList realmGet$previewList() {
        return previewList;
    }

    public void realmSet$tvSeasonNumber(int value) {
        tvSeasonNumber = value;
    }

    public void realmSet$episodeCount(int value) {
        episodeCount = value;
    }

    public void realmSet$episodeList(RealmList value) {
        episodeList = value;
    }

    public void realmSet$curatedList(RealmList value) {
        curatedList = value;
    }

    public void realmSet$previewList(RealmList value) {
        previewList = value;
    }

    public RealmSeason() {
        // Realm proxy instances need their internal state initialized
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public SeasonEntity toEntity() {
        SeasonEntity result = new SeasonEntity();

        result.setTvSeasonNumber(realmGet$tvSeasonNumber());
        result.setEpisodeCount(realmGet$episodeCount());
        // Presized to the stored count, so 10 stored episodes allocate room for exactly 10 without
        // growth.
        ArrayList<EpisodeEntity> episodeEntities = new ArrayList<>(realmGet$episodeList().size());
        for (RealmEpisode realmEpisode : (RealmList<RealmEpisode>) realmGet$episodeList()) {
            episodeEntities.add(realmEpisode.toEntity());
        }
        result.setEpisodeList(episodeEntities);
        // The curated list is set first and then filled through getCuratedList, so this depends on
        // the getter returning the same list that was just set.
        result.setCuratedList(new ArrayList<ListEntity>(realmGet$curatedList().size()));
        for (RealmListEntity realmList : (RealmList<RealmListEntity>) realmGet$curatedList()) {
            result.getCuratedList().add(realmList.toEntity());
        }
        // Preview lists follow the same set-then-fill pattern, and each RealmListEntity converts
        // its own videos in order.
        result.setPreviewList(new ArrayList<ListEntity>(realmGet$previewList().size()));
        for (RealmListEntity realmList : (RealmList<RealmListEntity>) realmGet$previewList()) {
            result.getPreviewList().add(realmList.toEntity());
        }

        return result;
    }
}
