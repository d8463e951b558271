/*
 * Stores a chapter's start time, played flag and position as a Realm object, and converts it to
 * and from the Chapter model.
 */
package com.prinoza.android.tveapps.app.database.model

import graphql.core.model.Chapter

import io.realm.RealmObject
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmChapterRealmProxyInterface

open class RealmChapter : RealmObject(), com_prinoza_android_tveapps_app_database_model_RealmChapterRealmProxyInterface {
    /**
     * Chapter is built positionally: startTime goes first, position fifth and wasPlayed sixth. The
     * three arguments between them are null, so those Chapter fields do not survive a round trip.
     */
    fun toCuePoint(): Chapter =
        Chapter(
            `realmGet$startTime`(),
            null,
            null,
            null,
            `realmGet$position`(),
            `realmGet$wasPlayed`()
        )

    companion object {
        fun fromCuepoint(cuePoint: Chapter): RealmChapter {
            val realmCuePoint = RealmChapter()
            // Nulls in the source become defaults, so a Chapter with null startTime, position and
            // played reads back as 0, 0 and false.
            realmCuePoint.`realmSet$startTime`(cuePoint.startTime ?: 0L)
            realmCuePoint.`realmSet$position`(cuePoint.position ?: 0)
            realmCuePoint.`realmSet$wasPlayed`(cuePoint.played ?: false)
            return realmCuePoint
        }
    }

    private var startTime: Long = 0
    private var wasPlayed: Boolean = false
    private var position: Int = 0

    override fun `realmGet$startTime`(): Long {
        return startTime
    }

    override fun `realmSet$startTime`(startTime: Long) {
        this.startTime = startTime
    }

    override fun `realmGet$wasPlayed`(): Boolean {
        return wasPlayed
    }

    override fun `realmSet$wasPlayed`(wasPlayed: Boolean) {
        this.wasPlayed = wasPlayed
    }

    override fun `realmGet$position`(): Int {
        return position
    }

    override fun `realmSet$position`(position: Int) {
        this.position = position
    }
}
