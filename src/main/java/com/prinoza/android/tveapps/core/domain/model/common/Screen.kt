/*
 * Holds an optional title and a list of items, and writes them to a Parcel. writeToParcel writes
 * the title, then the item count, then each item with its class. The Creator reads the count first
 * so it knows how many items to read back.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class Screen(
    val title: String? = null,
    val items: List<ListItem> = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            writeInt(items.size)
            // writeParcelable stores each item's class name ahead of its data, which lets
            // readParcelable find the matching creator.
            items.forEach { writeParcelable(it, flags) }
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Screen> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): Screen {
            val title = source.readString()
            val amount = source.readInt()
            val items = ArrayList<ListItem?>(amount)
            for (index in 0 until amount) {
                // Screen's class loader resolves the item classes named in the stream. A count of
                // 0 leaves the list empty.
                items.add(source.readParcelable(Screen::class.java.classLoader))
            }
            return Screen(title, items as List<ListItem>)
        }

        override fun newArray(size: Int): Array<Screen?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
