/*
 * Supplies a constant alpha of 1f as a zero-argument function object.
 */
package com.prinoza.android.tveapps.component.card.priority

internal object DetailPriorityFeatureCardAlpha : () -> Float {
    override fun invoke(): Float = 1f
}
