package com.prinoza.android.tveapps.utils.extensions

import android.widget.ImageView
import com.prinoza.android.tveapps.base.utils.extentions.getRequestBuilder

/** Loads the preview image at [url] into this view. */
fun ImageView.loadPreview(url: String) {
    context.getRequestBuilder(url).into(this)
}
