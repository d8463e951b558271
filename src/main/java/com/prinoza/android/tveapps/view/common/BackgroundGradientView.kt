/*
 * Fills its whole area with a three-colour linear gradient; the shader is rebuilt on each size
 * change and reused by every draw.
 */
package com.prinoza.android.tveapps.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class BackgroundGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.run {
            drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // cos and sin of 18 degrees, the angle of the gradient
        val cos = 0.95105654f
        val sin = 0.309017f
        // Projects the far corner (w, h) onto the 18-degree direction so the gradient's end line
        // passes through that corner, e.g. w=100, h=50 gives about 95.1 + 15.5 = 110.6 and an end
        // point near (105.1, 34.2).
        val diagonal = w * cos + h * sin
        val x = diagonal * cos
        val y = diagonal * sin

        paint.shader = LinearGradient(
            0f, 0f,
            x, y,
            intArrayOf(
                Color.parseColor("#27272F"),
                Color.parseColor("#444456"),
                Color.parseColor("#000000")
            ),
            floatArrayOf(0.073f, 0.4453f, 0.8499f),
            Shader.TileMode.CLAMP
        )
    }
}
