/*
 * Domain boundary that loads the home screens as one Single result.
 */
package com.prinoza.mobile.domain.boundaries.home

import com.prinoza.mobile.domain.entities.home.ScreensEntity

import io.reactivex.Single as y

interface FetchScreensExecutorApi {
    fun fetchHomeScreens(): y<ScreensEntity>
}
