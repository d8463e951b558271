/*
 * Each constant holds a lambda that builds a tile label from Android resources and an item count.
 * provideText only calls that lambda on the given constant.
 */
package com.prinoza.android.tveapps.data.grid

import android.content.res.Resources
import com.prinoza.lifetime.watch.R

enum class TileLabelType(
    val textProvider: (resources: Resources, itemCount: Int) -> String
) {
    /**
     * This is a plurals resource, so the item count chooses the grammatical form and is also the
     * format argument.
     */
    EPISODE({ resources, itemCount ->
        resources.getQuantityString(R.plurals.episode_counts, itemCount, itemCount)
    }),
    /**
     * These use plain strings, with the item count passed as both format arguments.
     */
    MOVIE({ resources, itemCount ->
        resources.getString(R.string.movie_count, itemCount, itemCount)
    }),
    PREVIEW({ resources, itemCount ->
        resources.getString(R.string.preview_count, itemCount, itemCount)
    }),
    SPECIAL({ resources, itemCount ->
        resources.getString(R.string.special_count, itemCount, itemCount)
    }),
    /**
     * Ignores both inputs and always returns an empty string.
     */
    EMPTY({ _, _ ->
        ""
    });

    companion object {
        fun provideText(
            tileLabelType: TileLabelType,
            resources: Resources,
            itemCount: Int
        ): String {
            return tileLabelType.textProvider(resources, itemCount)
        }
    }
}
