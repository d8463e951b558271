package com.prinoza.android.tveapps.data.homerow

/**
 * Base class for items shown in screen rows
 */
sealed class ScreenRowItem
