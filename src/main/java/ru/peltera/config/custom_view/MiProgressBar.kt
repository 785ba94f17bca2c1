/*
 * Draws a thin full circle with a thicker rounded arc on top, whose sweep is set by a percent, and
 * keeps the arc's start angle rotating. The init block builds the paints, then reads XML colors
 * and the value into them, then starts an endless animator that moves startAngle and invalidates
 * every frame. onDraw recomputes the drawing bounds from the current size and padding each time it
 * runs. Window attach and detach restart and cancel that animator, while
 * stopRotateProgressAnimation drops it entirely.
 */
package ru.peltera.config.custom_view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import ru.peltera.config.R
import ru.peltera.config.internal.util.dpToPx

class MiProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var valueAnimator: ValueAnimator? = null

    /**
     * Inner bounds of the drawing, recomputed in onDraw from the measured size minus padding and
     * innerPadding.
     */
    private var zeroLeft = 0f
    private var zeroTop = 0f
    private var zeroRight = 0f
    private var zeroBottom = 0f

    //main circular progress bar fields
    //stroke width of the progress arc
    private var progressPaintWidth = 5f

    /**
     * Extra inset beyond padding, so the stroked arc, which extends half its width outside the
     * path, stays inside the view; it is one dp wider than the stroke.
     */
    private val innerPadding = dpToPx(progressPaintWidth + 1f)

    private lateinit var progressPaint: Paint

    /**
     * Start of the arc in degrees; -90 is the top of the circle, and the animator rewrites it on
     * every frame.
     */
    private var startAngle = -90f

    /**
     * Percent of the circle the arc sweeps; setProgressPercent keeps it in 1..100, while the XML
     * attribute is stored as read.
     */
    private var progressPercent = 1

    /**
     * The paints must exist before initView, which writes colors into them, or the lateinit fields
     * would throw.
     */
    init {
        createRectF()
        createProgressPaint()
        createOreonPaint()
        initView(attrs)
        startRotateProgressAnimation()
    }

    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MiProgressBar)
            // Both colors fall back to the green resource when the attribute is absent.
            progressPaint.color = typedArray.getMyColor(R.styleable.MiProgressBar_progress_bar_color, R.color.green)
            oreonPaint.color = typedArray.getMyColor(R.styleable.MiProgressBar_oreon_color, R.color.green)
            progressPercent = typedArray.getInt(R.styleable.MiProgressBar_progress_bar_value, 1)

            typedArray.recycle()
        }
    }

    private lateinit var oreonPaint: Paint

    private lateinit var oval: RectF

    private fun createRectF() {
        oval = RectF()
    }

    private fun createProgressPaint() {
        progressPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(progressPaintWidth)
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
        }
    }

    private fun createOreonPaint() {
        oreonPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f)
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        zeroLeft = paddingStart + innerPadding
        zeroTop = paddingTop + innerPadding
        // Example: width 200 px, no padding and an innerPadding of 12 px give left 12 and right
        // 188.
        zeroRight = measuredWidth - paddingEnd - innerPadding
        zeroBottom = measuredHeight - paddingBottom - innerPadding
        oval.set(zeroLeft, zeroTop, zeroRight, zeroBottom)

        // The circle goes first, so the thicker arc is painted over it.
        drawCircle(canvas, oreonPaint)
        drawArc(canvas, progressPercent, progressPaint)
    }


    private fun drawArc(canvas: Canvas, progressPercent: Int, paint: Paint) {
        canvas.drawArc(
            oval, startAngle, progressPercentToAngle(progressPercent),
            false, paint
        )
    }
    private fun drawCircle(canvas: Canvas, paint: Paint) {
        val cx = oval.centerX()
        val cy = oval.centerY()
        // The radius is half the oval height, so on a non-square view the circle follows the
        // height while the arc spans the full oval.
        canvas.drawCircle(cx, cy, oval.height() / 2, paint)
    }

    /**
     * Clamps to 1..100, e.g. 0 becomes 1 and 150 becomes 100, then redraws.
     */
    fun setProgressPercent(percent: Int) {
        val value = when {
            percent < 1 -> 1
            percent > 100 -> 100
            else -> percent
        }
        this.progressPercent = value
        invalidate()
    }

    fun startRotateProgressAnimation() {
        val endAngle = 273f
        valueAnimator?.cancel()
        // Animates the start angle from its current value to 273 degrees over three seconds,
        // looping forever at constant speed; any previous animator is cancelled first, so only one
        // drives startAngle.
        valueAnimator = ValueAnimator.ofFloat(startAngle, endAngle).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 3000
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                // A frame landing exactly on 273 snaps the angle back to -90; every other frame
                // uses the animated value.
                startAngle = when(animatedValue) {
                    endAngle -> -90f
                    else -> animatedValue
                }
                invalidate()
            }
        }
        valueAnimator?.start()
    }

    fun stopRotateProgressAnimation() {
        valueAnimator?.cancel()
        valueAnimator = null
    }

    /**
     * Restarts the animator kept from before a detach; after stopRotateProgressAnimation it is
     * null and nothing restarts.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        valueAnimator?.let { if (!it.isStarted) it.start() }
    }

    /**
     * Cancels without dropping the reference, so onAttachedToWindow can start the same animator
     * again.
     */
    override fun onDetachedFromWindow() {
        valueAnimator?.cancel()
        super.onDetachedFromWindow()
    }


    /**
     * Reads a color attribute, resolving the fallback resource id to a color first.
     */
    private fun TypedArray.getMyColor(index: Int, defaultColor: Int): Int {
        return this.getColor(index, getColor(defaultColor))
    }

    private fun getColor(id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    /**
     * Maps a percent to a sweep, e.g. 25 gives 90 degrees and 100 gives a full 360.
     */
    private fun progressPercentToAngle(progress: Int): Float {
        // => angle                 //
        //100% => 360               //
        //  X   =>  Y               //
        return (360f * progress) / 100f
    }

}
