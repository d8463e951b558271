package com.prinoza.android.tveapps.feature.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The argument of the player graph's video info dialog (nav_graph_player `params`); its callers
 * read no fields yet.
 */
@Parcelize
class Params : Parcelable
