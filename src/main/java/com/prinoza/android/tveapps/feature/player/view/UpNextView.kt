/*
 * A card for the next video showing its title, preview image and a progress bar through the end
 * credits. Init styles the card itself with a ripple foreground, a background and equal padding.
 * setData then fills every child view from one Data value and can be called again to move the bar.
 */
package com.prinoza.android.tveapps.feature.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import com.prinoza.android.tveapps.base.utils.extentions.getDrawable
import com.prinoza.android.tveapps.base.utils.extentions.layoutInflater
import com.prinoza.android.tveapps.databinding.ViewUpNextBinding
import com.prinoza.android.tveapps.utils.extensions.loadPreview
import com.prinoza.android.tveapps.utils.model.Second

class UpNextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewUpNextBinding.inflate(layoutInflater, this)

    init {
        foreground = getDrawable(R.drawable.bg_ripple_8)
        setBackgroundResource(R.drawable.bg_up_next)
        // The same up_next_padding value is used for all four sides.
        with(getDimensionPixelSize(R.dimen.up_next_padding)){
            setPadding(
                this, this, this, this
            )
        }
    }

    fun setData(data: Data) {
        binding.tvVideoTitle.text = data.videoTitle
        binding.tvTitle.text = data.title
        binding.ivPreviewImage.loadPreview(data.previewImageUrl)
        // Max is the credits duration and progress is the part already played. For example, with
        // endCredentialsDuration 20 and timeLeft 5, the bar stands at 15 of 20.
        binding.lpiWatchProgress.max = data.endCredentialsDuration.value.toInt()
        binding.lpiWatchProgress.progress =
            Second(data.endCredentialsDuration.value - data.timeLeft.value).value.toInt()
    }

    class Data(
        val title: String,
        val videoTitle: String,
        val previewImageUrl: String, val timeLeft: Second, val endCredentialsDuration: Second
    )
}
