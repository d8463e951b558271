/*
 * Base for detail-screen view models; both analytics interfaces are forwarded to the single
 * delegate given at construction.
 */
package com.prinoza.android.tveapps.base.feature.detail

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.base.feature.MyListAnalytic

abstract class BaseDetailViewModel(
  private val analyticDelegate: DetailScreenAnalyticDelegate,
) : ViewModel(),
  DetailScreenAnalytic by analyticDelegate,
  MyListAnalytic by analyticDelegate
