package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;
import com.prinoza.mobile.domain.entities.treeview.ListEntity;
import com.prinoza.mobile.domain.entities.treeview.SeasonEntity;

import io.realm.c1;
import io.realm.d0;
import io.realm.internal.n;
import io.realm.z_2;

import java.util.ArrayList;

public class RealmSeason extends d0 implements c1 {

    private int tvSeasonNumber;
    private int episodeCount;
    private z_2<RealmEpisode> episodeList;
    private z_2<RealmListEntity> curatedList;
    private z_2<RealmListEntity> previewList;

    /**
     * Builds episodes, curated lists and preview lists in source order. Each is non-null even when
     * its source is empty.
     */
    public static RealmSeason fromEntity(SeasonEntity seasonEntity) {
        RealmSeason result = new RealmSeason();

        result.realmSet$tvSeasonNumber(seasonEntity.getTvSeasonNumber());
        // Copied as given, not derived from episodeList. The count and the list size can differ.
        result.realmSet$episodeCount(seasonEntity.getEpisodeCount());
        z_2<RealmEpisode> realmEpisodeList = new z_2<>();
        for (EpisodeEntity episodeEntity : seasonEntity.getEpisodeList()) {
            realmEpisodeList.add(RealmEpisode.fromEntity(episodeEntity));
        }
        result.realmSet$episodeList(realmEpisodeList);
        z_2<RealmListEntity> realmCuratedList = new z_2<>();
        for (ListEntity listEntity : seasonEntity.getCuratedList()) {
            realmCuratedList.add(RealmListEntity.fromEntity(listEntity));
        }
        result.realmSet$curatedList(realmCuratedList);
        z_2<RealmListEntity> realmPreviewList = new z_2<>();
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
    public z_2 realmGet$episodeList() {
        return episodeList;
    }

    @Override
    public z_2 realmGet$curatedList() {
        return curatedList;
    }

    @Override
    public z_2 realmGet$previewList() {
        return previewList;
    }

    public void realmSet$tvSeasonNumber(int value) {
        tvSeasonNumber = value;
    }

    public void realmSet$episodeCount(int value) {
        episodeCount = value;
    }

    public void realmSet$episodeList(z_2 value) {
        episodeList = value;
    }

    public void realmSet$curatedList(z_2 value) {
        curatedList = value;
    }

    public void realmSet$previewList(z_2 value) {
        previewList = value;
    }

    public RealmSeason() {
        // Realm proxy instances need their internal state initialized
        if (this instanceof n) {
            ((n) this).b();
        }
    }

    public SeasonEntity toEntity() {
        SeasonEntity result = new SeasonEntity();

        result.setTvSeasonNumber(realmGet$tvSeasonNumber());
        result.setEpisodeCount(realmGet$episodeCount());
        // Presized to the stored list size. Every list must be set, since size() is called on
        // each.
        ArrayList<EpisodeEntity> episodeEntities = new ArrayList<>(realmGet$episodeList().size());
        for (RealmEpisode realmEpisode : (z_2<RealmEpisode>) realmGet$episodeList()) {
            episodeEntities.add(realmEpisode.toEntity());
        }
        result.setEpisodeList(episodeEntities);
        // The list is set before the loop because the loop appends through getCuratedList().
        // Reversing the order would add to a null or older list.
        result.setCuratedList(new ArrayList<ListEntity>(realmGet$curatedList().size()));
        for (RealmListEntity realmList : (z_2<RealmListEntity>) realmGet$curatedList()) {
            result.getCuratedList().add(realmList.toEntity());
        }
        // Same order rule as the curated list.
        result.setPreviewList(new ArrayList<ListEntity>(realmGet$previewList().size()));
        for (RealmListEntity realmList : (z_2<RealmListEntity>) realmGet$previewList()) {
            result.getPreviewList().add(realmList.toEntity());
        }

        return result;
    }
}
