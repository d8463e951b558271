/*
 * A Lottie animation view that loads the preloader raw animation and starts it looping endlessly
 * while it is being constructed, so callers need no setup.
 */
package com.prinoza.android.tveapps.base.ui.component

import android.content.Context
import android.util.AttributeSet
import com.prinoza.android.tveapps.appBase.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class SpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    init {
        repeatCount = LottieDrawable.INFINITE
        setAnimation(R.raw.preloader)
        playAnimation()
    }
}
