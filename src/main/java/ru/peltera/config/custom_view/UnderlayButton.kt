package ru.peltera.config.custom_view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface

/**
 * Button drawn under a swiped row of a RecyclerView (see [SwipeHelperWithButtons]).
 * [onClick] gets the adapter position of the row the button was drawn under.
 */
class UnderlayButton(
    val title: String,
    val font: Typeface?,
    val backgroundColor: Int,
    val onClick: (Int) -> Unit
) {

    private var clickRegion: RectF? = null
    private var position: Int = -1

    /**
     * Draws the button into [rect] and remembers the area and row for [onClick].
     */
    fun onDraw(canvas: Canvas, rect: RectF, position: Int, textSize: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = backgroundColor
        canvas.drawRect(rect, paint)

        paint.color = Color.WHITE
        paint.textSize = textSize
        font?.let { paint.typeface = it }
        val bounds = Rect()
        paint.getTextBounds(title, 0, title.length, bounds)
        val x = rect.left + (rect.width() - paint.measureText(title)) / 2f
        val y = rect.top + rect.height() / 2f + bounds.height() / 2f - bounds.bottom
        canvas.drawText(title, x, y, paint)

        clickRegion = rect
        this.position = position
    }

    /**
     * Returns true when the tap at ([x], [y]) hits this button; then [onClick] has run.
     */
    fun onClick(x: Float, y: Float): Boolean {
        val region = clickRegion ?: return false
        if (position >= 0 && region.contains(x, y)) {
            onClick(position)
            return true
        }
        return false
    }

    fun resetClickRegion() {
        clickRegion = null
        position = -1
    }
}
