package com.prinoza.android.tveapps.component.card.priority

/**
 * How an [ActionButton]'s round icon is drawn: filled white or outlined in white.
 */
enum class ActionButtonType { SOLID, BORDERED }
