/*
 * Draws a row of count equal rounded bars, filling the first progress bars with the progress color
 * and the rest with the indicator color. setProgress clamps the new value to 0..count and animates
 * only the bar at the edge: a step forward fills the new last bar from zero width over a second,
 * and a step back empties the old last bar over 300 ms before progress drops. onDraw splits the
 * width evenly, draws every bar, then overlays the last filled bar at either full or animated
 * width. The animators and onDraw share indicatorWidth, lastProgressWidth and isAnimating.
 */
package ru.peltera.config.custom_view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import ru.peltera.config.R
import ru.peltera.config.internal.util.dpToPx

import timber.log.Timber

class StoriesProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * Number of bars; onDraw divides the width by it.
     */
    private var count = 1

    //should be equal or greater then zero
    private var progress = 0

    /**
     * Width of one bar, computed in onDraw; the animators read the last computed value, so before
     * the first draw it is 0.
     */
    private var indicatorWidth = 0f
    private var spaceWidth = dpToPx(4f)                         // ширина пробелов между полосками прогресса
    private var progressHeight = dpToPx(4f)                     // высота полосы
    /**
     * Animated width of the last filled bar, used only while isAnimating is true.
     */
    private var lastProgressWidth = 0                           // при анимации увеличения размера последней полосы под заполнение
    private var isAnimating: Boolean = false
    /**
     * Only the shrink animator is kept, so setProgress can cancel it; grow animators are not held.
     */
    private var reverseAnimator: ValueAnimator? = null

    private lateinit var indicatorPaint: Paint
    private lateinit var progressPaint: Paint


    private fun initView(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StoriesProgress)

            count = typedArray.getInt(R.styleable.StoriesProgress_count, 1)
            progress = typedArray.getInt(R.styleable.StoriesProgress_stories_progress, 0)
            // Sizes are read in dp and converted with dpToPx, with space and height defaulting to
            // 4.
            spaceWidth = dpToPx(typedArray.getFloat(R.styleable.StoriesProgress_space_width, 4f))
            progressHeight = dpToPx(typedArray.getFloat(R.styleable.StoriesProgress_progress_height, 4f))

            val indicatorColor = typedArray.getMyColor(R.styleable.StoriesProgress_indicator_color, R.color.stories_progress_indicator)
            val progressColor = typedArray.getMyColor(R.styleable.StoriesProgress_progress_color, R.color.colorAccent)

            initDefaultPaintValue(indicatorColor, progressColor)

            typedArray.recycle()
        } else {
            // Without attributes, the indicator uses the tv_text color rather than the
            // stories_progress_indicator fallback of the XML path.
            initDefaultPaintValue(
                indicatorColor = getColor(R.color.tv_text),
                progressColor = getColor(R.color.colorAccent)
            )
        }

    }

    /**
     * Both paints fill, so bars are solid rounded rectangles.
     */
    private fun initDefaultPaintValue(indicatorColor: Int, progressColor: Int) {
        indicatorPaint = Paint().apply {
            color = indicatorColor
            style = Paint.Style.FILL
        }

        progressPaint = Paint().apply {
            color = progressColor
            style = Paint.Style.FILL
        }
    }

    fun setCount(count: Int) {
        this.count = count
        invalidate()
    }

    fun setProgress(progress: Int) {
        var newProgress = progress
        // Clamps to 0..count, e.g. 7 with count 5 becomes 5.
        if (newProgress > count) {
            newProgress = count
        }
        if (newProgress < 0) {
            newProgress = 0
        }

        // A running shrink is cancelled first. Its listener is what lowers progress, and it nulls
        // the reference only on finishing, so here progress still holds the value from before that
        // shrink.
        reverseAnimator?.let {
            reverseAnimator = null
            it.cancel()
            isAnimating = false
            invalidate()
        }

        if (this.progress == newProgress) {
            return
        }

        // Going up, progress changes at once, so the new last bar is drawn growing from zero
        // width.
        if (this.progress < newProgress) {
            this.progress = newProgress

            animateLastProgress()
        } else if (this.progress > newProgress) {

            // Going down, progress keeps the old value until the shrink finishes, so the bar that
            // empties is the old last one; e.g. going from 3 to 1 shrinks bar 3, then bars 2 and 3
            // switch to the indicator color together.
            animateReverseLastProgress(newProgress)

        }

    }

    fun getProgress(): Int {
        return progress
    }

    fun setSpaceWidth(spaceWidth: Float) {
        this.spaceWidth = dpToPx(spaceWidth)
        invalidate()
    }

    fun setProgressHeight(progressHeight: Float) {
        // Unlike setSpaceWidth, the value is stored as given, without dpToPx.
        this.progressHeight = progressHeight
        invalidate()
    }

    fun setIndicatorColor(indicatorColor: Int) {
        indicatorPaint.color = indicatorColor
        invalidate()
    }

    fun setProgressColor(progressColor: Int) {
        progressPaint.color = progressColor
        invalidate()
    }

    fun setIndicatorAndProgressColor(indicatorColor: Int, progressColor: Int) {
        indicatorPaint.color = indicatorColor
        progressPaint.color = progressColor
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Height is the bar thickness plus vertical padding; width is whatever super measured.
        val h = paddingTop + progressHeight + paddingBottom

        setMeasuredDimension(measuredWidth, h.toInt())
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        // setProgress clamps to count, but setCount can later lower count below progress, and then
        // nothing is drawn.
        if (this.progress > count) return

        // The width left after padding and count-1 gaps is shared equally; e.g. width 500, no
        // padding, gap 12 and count 5 give (500 - 48) / 5 = 90.4.
        indicatorWidth = (measuredWidth - (spaceWidth * (count - 1)) - paddingStart - paddingEnd) / count

        drawIndicatorsAndProgress(canvas, indicatorWidth)
        // Drawn second, so the last filled bar is painted over its indicator-colored base.
        drawLastProgressWithAnimation(canvas, indicatorWidth)

    }

    private fun TypedArray.getMyColor(index: Int, defaultColor: Int): Int {
        return this.getColor(index, getColor(defaultColor))
    }

    private fun getColor(id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    private fun drawIndicatorsAndProgress(canvas: Canvas, indicatorWidth: Float) {
        var left = paddingStart

        for (position in 1..count) {

            // Positions before progress get the progress color; position progress itself is drawn
            // in the indicator color here and then covered by drawLastProgressWithAnimation.
            val chosenPaint = when (position) {
                in 1 until progress -> progressPaint
                else -> indicatorPaint
            }

            canvas.drawRoundRect(
                RectF(
                    Rect(
                        /* left = */ left,
                        /* top = */ paddingTop,
                        /* right = */ left + indicatorWidth.toInt(),
                        /* bottom = */ paddingTop + progressHeight.toInt()
                    )
                ),
                dpToPx(5f),
                dpToPx(5f),
                chosenPaint
            )
            // Steps by the truncated sum of bar width and gap; with 90.4 and 12, each bar starts
            // 102 px after the previous one.
            if (position != count) {
                left += (indicatorWidth + spaceWidth).toInt()
            }
        }
    }

    private fun drawLastProgressWithAnimation(canvas: Canvas, indicatorWidth: Float) {
        // With zero progress there is no filled bar to overlay.
        if (progress == 0) return

        var left = paddingStart

        // Walks to the start of bar number progress using the same step as
        // drawIndicatorsAndProgress, so the overlay lines up.
        repeat(progress-1) {
            left += (indicatorWidth + spaceWidth).toInt()
        }

        // Outside an animation, the bar is drawn at full width.
        val rightBound = if (isAnimating) lastProgressWidth else indicatorWidth.toInt()

        canvas.drawRoundRect(
            RectF(
                Rect(
                    /* left = */ left,
                    /* top = */ paddingTop,
                    /* right = */ left + rightBound,
                    /* bottom = */ paddingTop + progressHeight.toInt()
                )
            ),
            dpToPx(5f),
            dpToPx(5f),
            progressPaint
        )
    }

    private fun animateLastProgress() {
        isAnimating = true

        // Grows from 0 to the current bar width over one second; the animator is not stored, so
        // setProgress cannot cancel it.
        ValueAnimator.ofInt(0, indicatorWidth.toInt()).apply {
            setDuration(1000)
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                lastProgressWidth = valueAnimator.animatedValue as Int
                invalidate()
                // The last frame lands exactly on the end value, which ends the animation state.
                if (lastProgressWidth == indicatorWidth.toInt()) {
                    isAnimating = false
                }
            }
            start()
        }

    }

    private fun animateReverseLastProgress(newProgress: Int) {
        isAnimating = true

        // Shrinks from full width to 0 in 300 ms; the reference is kept so a newer setProgress can
        // cancel it.
        reverseAnimator = ValueAnimator.ofInt(indicatorWidth.toInt(), 0).apply {
            setDuration(300)
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                lastProgressWidth = valueAnimator.animatedValue as Int
                invalidate()
                // Only on reaching 0 does progress drop to the target, which turns the old last
                // bar back to the indicator color.
                if (lastProgressWidth == 0) {
                    isAnimating = false
                    reverseAnimator = null

                    progress = newProgress
                }
            }
            start()
        }
    }

    /**
     * Placed after all fields, so their initializers have already run; if it sat above them, their
     * defaults would overwrite the attribute values.
     */
    init {
        initView(attrs)

        Timber.d("StoriesProgress init block")
    }
}
