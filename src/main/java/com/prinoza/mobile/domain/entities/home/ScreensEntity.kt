package com.prinoza.mobile.domain.entities.home

/**
 * The home screen as fetched: its rows in display order.
 */
data class ScreensEntity(val screensItemEntities: List<ScreensItemEntity>)
