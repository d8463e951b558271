/*
 * Declares a default delay of 60 and the EST schedule time zone as private constants.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

private const val DEFAULT_DELAY = 60L
private const val SCHEDULE_TIME_ZONE = "EST"
