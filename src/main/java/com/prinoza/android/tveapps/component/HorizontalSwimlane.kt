/*
 * A vertical layout that inflates a header (title, subtitle and logo image) above a RecyclerView
 * and gives callers setters to fill that header. The init block inflates the layout and caches the
 * list and title views, so every other member relies on it having run. Callers reach the
 * RecyclerView through getList to attach their own adapter. The subtitle setter also sets the
 * title's length limit, so each call can change both views.
 */
package com.prinoza.android.tveapps.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.getInteger
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.base.utils.extentions.setMaxLength
import com.prinoza.android.tveapps.databinding.SwimlaneHorizontalBinding

/**
 * Swimlane of items slider
 */
class HorizontalSwimlane @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SwimlaneHorizontalBinding
    private val list: RecyclerView
    private val title: TextView

    init {
        orientation = VERTICAL
        // Passing this as the parent attaches the inflated children straight into this layout, and
        // the orientation set just before makes them stack vertically.
        binding = SwimlaneHorizontalBinding.inflate(LayoutInflater.from(getContext()), this)
        //Inner view references
        list = binding.rvList
        title = binding.tvTitle

    }

    /**
     * Only the inner RecyclerView is returned; no adapter or layout manager is set here, so the
     * caller must provide them.
     */
    fun getList(): RecyclerView {
        return list
    }

    fun getTitle(): TextView {
        return title
    }

    fun setHeaderText(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    /**
     * Null or empty text hides the subtitle and gives the title the playlist_title_limit length.
     * Any other text shows the subtitle and uses playlist_title_limit_with_subtitle instead. An
     * empty call after a non-empty one hides the subtitle again, and the last call decides the
     * title limit.
     */
    fun setSubtitleText(subtitle: CharSequence?) {
        if(subtitle.isNullOrEmpty()) {
            binding.tvSubtitle.visibility = GONE
            binding.tvTitle.setMaxLength(getInteger(R.integer.playlist_title_limit))
        } else {
            binding.tvSubtitle.text = subtitle
            binding.tvSubtitle.visibility = VISIBLE
            binding.tvTitle.setMaxLength(getInteger(R.integer.playlist_title_limit_with_subtitle))
        }
    }

    /**
     * Only the subtitle's font changes; the title keeps whatever typeface it already has.
     */
    fun setBoldTypeFace() {
        val typeface = ResourcesCompat.getFont(context, R.font.bold)
        binding.tvSubtitle.typeface = typeface
    }

    fun setNormalTypeFace() {
        val typeface = ResourcesCompat.getFont(context, R.font.regular)
        binding.tvSubtitle.typeface = typeface
    }

    /**
     * The image is loaded before the view is made visible; hideImage changes only the visibility
     * and leaves the loaded image in place.
     */
    fun setImage(image: String) {
        binding.imgLogo.loadImage(image)
        binding.imgLogo.visibility = View.VISIBLE
    }

    fun hideImage() {
        binding.imgLogo.visibility = View.GONE
    }

}
