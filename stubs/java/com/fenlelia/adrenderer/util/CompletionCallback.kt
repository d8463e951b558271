// Stand-in for the interactive-ad renderer SDK's completion callback (see TruexAdRenderer.kt).
package com.fenlelia.adrenderer.util

fun interface CompletionCallback {
    fun onComplete()
}
