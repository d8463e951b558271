package com.prinoza.android.tveapps.feature.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** The bar over the video: the way back and the video's title. */
class PlayerAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Toolbar(context, attrs)
