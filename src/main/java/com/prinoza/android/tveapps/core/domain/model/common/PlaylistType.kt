/*
 * Models the kinds of playlist as a sealed hierarchy whose members can each be written to a
 * Parcel. No variant carries data. Every writeToParcel writes the single int 1, and every Creator
 * reads that int and discards it before returning the variant, which keeps the stream position in
 * step. Recommendation, List and MyList are singletons, so a read returns the same object, while
 * Dynamic is an open class, so each read creates a new instance. MyList extends Dynamic, so type
 * checks against Dynamic also match it.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable

sealed class PlaylistType : Parcelable {

    open class Dynamic : PlaylistType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Dynamic> {
            override fun createFromParcel(source: Parcel): Dynamic {
                // The marker int is consumed only to move past what writeToParcel wrote; its value
                // is never checked.
                source.readInt()
                return Dynamic()
            }

            override fun newArray(size: Int): Array<Dynamic?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    object Recommendation : PlaylistType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<Recommendation> {
            override fun createFromParcel(source: Parcel): Recommendation {
                source.readInt()
                // Returning the object itself keeps its identity, so equality checks against
                // Recommendation still hold after a round trip.
                return Recommendation
            }

            override fun newArray(size: Int): Array<Recommendation?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR = Creator()
    }

    object List : PlaylistType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<List> {
            override fun createFromParcel(source: Parcel): List {
                source.readInt()
                return List
            }

            override fun newArray(size: Int): Array<List?> {
                return arrayOfNulls(size)
            }

        }

        @JvmField
        val CREATOR = Creator()
    }

    /**
     * Inherits describeContents from Dynamic but supplies its own writeToParcel and CREATOR, so a
     * parceled MyList comes back as the singleton rather than as a new Dynamic.
     */
    object MyList : Dynamic() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class Creator : Parcelable.Creator<MyList> {
            override fun createFromParcel(source: Parcel): MyList {
                source.readInt()
                return MyList
            }

            override fun newArray(size: Int): Array<MyList?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR = Creator()
    }
}
