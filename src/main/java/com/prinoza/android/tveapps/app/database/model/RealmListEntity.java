/*
 * Stores a titled list of videos in Realm and converts it to and from ListEntity. fromEntity
 * copies the title and display title and converts each VideoEntity into a RealmVideoEntity,
 * keeping list order. toEntity walks the stored list back into a plain ArrayList of VideoEntity.
 * RealmSeason uses this class for its curated and preview lists.
 */
package com.prinoza.android.tveapps.app.database.model;

import com.prinoza.mobile.domain.entities.treeview.ListEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmListEntityRealmProxyInterface;
import io.realm.RealmList;

import java.util.ArrayList;

public class RealmListEntity extends RealmObject implements com_prinoza_android_tveapps_app_database_model_RealmListEntityRealmProxyInterface {

    public static RealmListEntity fromEntity(ListEntity listEntity) {
        RealmListEntity result = new RealmListEntity();

        result.realmSet$title(listEntity.getTitle());
        result.realmSet$displayTitle(listEntity.getDisplayTitle());
        // The list must be set before the loop, since the loop adds through realmGet$videoList and
        // would otherwise hit a null list.
        result.realmSet$videoList(new RealmList<RealmVideoEntity>());
        for (VideoEntity video:listEntity.getVideoList()) {
            result.realmGet$videoList().add(RealmVideoEntity.fromEntity(video));
        }

        return result;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public RealmList realmGet$videoList() {
        return videoList;
    }

    @Override
    public String realmGet$displayTitle() {
        return displayTitle;
    }
    private String title;
    private RealmList<RealmVideoEntity> videoList;
    private String displayTitle;

    public RealmListEntity() {
        // Realm proxy instances need their internal state initialized
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void realmSet$title(String value) {
        title = value;
    }

    public void realmSet$videoList(RealmList value) {
        videoList = value;
    }

    public void realmSet$displayTitle(String value) {
        displayTitle = value;
    }

    public ListEntity toEntity() {
        ListEntity result = new ListEntity();
        result.setTitle(realmGet$title());
        result.setDisplayTitle(realmGet$displayTitle());
        ArrayList<VideoEntity> videoList = new ArrayList<>();
        // An empty stored list yields an empty video list on the entity.
        for (RealmVideoEntity video:(RealmList<RealmVideoEntity>) realmGet$videoList()) {
            videoList.add(video.toEntity());
        }
        result.setVideoList(videoList);

        return result;
    }
}
