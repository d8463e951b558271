/*
 * Registers analytic classes with Koin: the three delegates are built fresh on each request, while
 * the video session analytic is one shared instance bound to its interface.
 */
package com.prinoza.android.tveapps.base.inject

import com.prinoza.android.tveapps.base.feature.MyListAnalyticDelegate
import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.base.feature.player.ChapterAnalyticDelegate
import com.prinoza.android.tveapps.base.feature.player.VideoSessionAnalytic
import com.prinoza.android.tveapps.base.feature.player.VideoSessionAnalyticImpl

import org.koin.dsl.module

val appBaseModule = module {
    factory {
        // Each get() resolves one constructor argument by type from the Koin graph.
        DetailScreenAnalyticDelegate(get(), get(), get())
    }

    factory {
        MyListAnalyticDelegate(get())
    }

    factory {
        ChapterAnalyticDelegate(get())
    }

    single<VideoSessionAnalytic> {
        VideoSessionAnalyticImpl(get())
    }

}
