/*
 * Extends ExoPlayer's PlayerView and binds its own inflated layout, so the layout's child views
 * can be reached through the binding.
 */
package com.prinoza.android.tveapps.feature.player.view

import android.content.Context
import android.util.AttributeSet
import com.prinoza.android.tveapps.databinding.ViewPlayerViewVodBinding

class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.google.android.exoplayer2.ui.PlayerView(
    context, attrs
) {

    private val binding = ViewPlayerViewVodBinding.bind(this)

}
