/*
 * A custom View that plots a list of markers as dots joined by a gradient-stroked line, over an
 * L-shaped axis with arrowheads. In TARIROVKA mode it takes the size its parent offers, placing x
 * by each marker's fuel against the largest fuel and y by level against maxDiapazon. In LOG mode
 * it sets its own width from the marker count, stepping x by 8dp and scaling y to the largest
 * level. Every onDraw first rewrites x and y on the Marker objects themselves, then draws axes,
 * arrows, line and dots in that order. Data and mode arrive through the public attach, changeMode
 * and setMaxDiapazon calls.
 */
package ru.peltera.config.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ru.peltera.config.R
import ru.peltera.config.internal.util.dpToPx

import timber.log.Timber

class Diagramm @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Chosen from XML by the mode attribute: 0 selects TARIROVKA and any other value selects LOG.
     */
    enum class Mode {
        TARIROVKA,
        LOG
    }


    /**
     * Divisor for the y position in TARIROVKA mode; it stays 0 when the view is built without
     * attrs until a setter supplies it.
     */
    private var maxDiapazon = 0
    /**
     * The Marker objects here are the caller's own instances; onDraw overwrites their x and y on
     * every pass.
     */
    private val markers = ArrayList<Marker>()

    private lateinit var paintDot: Paint
    private lateinit var paintLine: Paint
    private lateinit var paintAxle: Paint
    private lateinit var paintArrowAxle: Paint


    /**
     * Public copy of the padded content bounds, refreshed at the start of each onDraw; among the
     * shown methods only drawBackGround2 reads them.
     */
    var zeroLeft = 0f
    var zeroTop = 0f
    var zeroRight = 0f
    var zeroBottom = 0f

    private var mode = Mode.TARIROVKA
    private val internalPadding = 8f.dpToPx()

    /**
     * Compared against "ZALIV" in calcMarkerX; any other string mirrors the x axis.
     */
    private var tarirType = "ZALIV"

    private var dotSize = 2f.dpToPx()

    private val defaultDotColor = R.color.green
    private val defaultLineColor = R.color.green
    private val defaultLineWidth = 1f.dpToPx()
    private val defaultAxleColor = R.color.colorPrimaryDark
    private val defaultAxleWidth = 1f.dpToPx()
    private val defaultArrowAxleColor = R.color.colorPrimaryDark
    private val defaultArrowAxleWidth = 1f.dpToPx()

    init {
        initView(attrs)
    }

    /**
     * Builds the paints from code defaults first, then lets any XML attributes override them, so
     * attributes left unset keep the defaults.
     */
    private fun initView(attrs: AttributeSet?) {

        val dPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, defaultDotColor)
        }
        paintDot = dPaint

        val lPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, defaultLineColor)
            strokeWidth = defaultLineWidth
        }
        paintLine = lPaint

        val aPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, defaultAxleColor)
            strokeWidth = defaultAxleWidth
        }
        paintAxle = aPaint

        val arPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ContextCompat.getColor(context, defaultArrowAxleColor)
            strokeWidth = defaultArrowAxleWidth
        }
        paintArrowAxle = arPaint

        if (attrs != null) {
            // The TypedArray must be recycled after the reads below, which is why everything is
            // read before ta.recycle().
            val ta = context.obtainStyledAttributes(attrs, R.styleable.Diagramm)

            maxDiapazon = ta.getInt(R.styleable.Diagramm_max_diapazon, 1024)
            mode = if (ta.getInt(R.styleable.Diagramm_mode, 0) == 0) Mode.TARIROVKA
            else Mode.LOG
            paintDot.color = getMyColor(ta, R.styleable.Diagramm_dot_color, defaultDotColor)
            dotSize = ta.getDimension(R.styleable.Diagramm_dot_size, dotSize)
            paintLine.color = getMyColor(ta, R.styleable.Diagramm_line_color, defaultLineColor)
            paintLine.strokeWidth = ta.getDimension(R.styleable.Diagramm_line_width, defaultLineWidth)
            paintAxle.color = getMyColor(ta, R.styleable.Diagramm_axle_color, defaultAxleColor)
            paintAxle.strokeWidth = ta.getDimension(R.styleable.Diagramm_axle_width, defaultAxleWidth)
            paintArrowAxle.color = getMyColor(ta, R.styleable.Diagramm_arrow_axle_color, defaultArrowAxleColor)
            paintArrowAxle.strokeWidth = ta.getDimension(R.styleable.Diagramm_arrow_axle_width, defaultArrowAxleWidth)

            ta.recycle()
        }
    }


    /**
     * In LOG mode the width depends on the marker count, so attachMarkers and changeMode call
     * requestLayout to get here again.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        when (mode) {
            Mode.TARIROVKA -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
            Mode.LOG -> {
                // one 8dp step per marker plus a leading step
                var width = 8f.dpToPx()
                markers.forEach { _ ->
                    width += 8f.dpToPx()
                }
                // For example, if 8f.dpToPx() is 16, three markers give 16 + 48 = 64, plus padding
                // and 32 of internal padding, so 96 plus padding.
                width += paddingStart + paddingEnd + internalPadding * 2
                setMeasuredDimension(width.toInt(), heightMeasureSpec)
            }
        }

    }


    /**
     * Positions must be computed before any drawing, and dots are drawn last so they sit above the
     * connecting line.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        zeroLeft = paddingStart.toFloat()
        zeroTop = paddingTop.toFloat()
        zeroRight = measuredWidth.toFloat() - paddingEnd
        zeroBottom = measuredHeight.toFloat() - paddingBottom

        // The drawable width and height drop both paddings, twice the internal padding and a
        // further 14dp horizontally and 4dp vertically.
        mathXAndYForEverMarker(
                mode, measuredWidth.toFloat() - paddingEnd - paddingStart - internalPadding * 2 - 14f.dpToPx(),
            (measuredHeight.toFloat() - paddingBottom) - (paddingTop) - internalPadding * 2 - 4f.dpToPx()
        )

        drawCoordinateSystem(canvas)
        drawArrawsCoordinateSystem(canvas)
        drawLineBetweenMarkers(canvas)
        drawMarkers(canvas)

    }



    private fun mathXAndYForEverMarker(mode: Mode, viewWidth: Float, viewHeight: Float) {
        when (mode) {
            Mode.TARIROVKA -> {
                calcXAndYForModeTarirovka(viewWidth, viewHeight)
            }
            Mode.LOG -> {
                calcXAndYForModeLog(viewHeight)
            }
        }
    }


    /**
     * Fills from the view origin to the given right and bottom, ignoring padding.
     */
    private fun drawBackGround(canvas: Canvas, right: Float, bottom: Float) {
        val p = Paint()
        p.style = Paint.Style.FILL
        p.color = ContextCompat.getColor(context, R.color.grey_cool)
        canvas.drawRect(0f, 0f, right, bottom, p)
    }

    /**
     * Ignores its right and bottom parameters and fills the zero* rectangle saved by the last
     * onDraw.
     */
    private fun drawBackGround2(canvas: Canvas, right: Float, bottom: Float) {

        val p = Paint()
        p.style = Paint.Style.FILL
        p.color = ContextCompat.getColor(context, R.color.colorPrimary)
        canvas.drawRect(zeroLeft, zeroTop, zeroRight, zeroBottom, p)
    }

    private fun drawMarkers(canvas: Canvas) {
        markers.forEach { i ->
            run {
                val x = i.x
                val y = i.y
                canvas.drawCircle(x, y, dotSize, paintDot)
            }
        }

    }

    private fun drawLineBetweenMarkers(canvas: Canvas) {
        // Returning early on an empty list avoids indexing markers[0] below.
        if (markers.isEmpty()) return
        val colors =
                intArrayOf(
                        ContextCompat.getColor(context, android.R.color.white),
                        ContextCompat.getColor(context, R.color.green)
                )

        // A horizontal white-to-green shader spanning the full measured width, mirrored beyond it.
        val gradient = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f, colors, null, Shader.TileMode.MIRROR)

        paintLine.shader = gradient

        val path = Path()

        path.reset()
        path.moveTo(markers[0].x, markers[0].y)

        // The loop also visits the first marker, adding a zero-length segment after the moveTo,
        // which leaves the drawn path unchanged.
        markers.forEach { marker ->
            run {
                path.lineTo(marker.x, marker.y)
            }
        }
        canvas.drawPath(path, paintLine)
    }

    /**
     * Fills the region under the marker polyline with a green-to-transparent shader;
     * markers.last() requires a non-empty list.
     */
    private fun drawGradient(canvas: Canvas) {
        val colors =
                intArrayOf(
                        ContextCompat.getColor(context, R.color.green),
                        ContextCompat.getColor(context, android.R.color.transparent)
                )

        val gradient = LinearGradient(
                paddingStart.toFloat(), paddingTop.toFloat(),
                0f, (measuredHeight.toFloat() - paddingBottom), colors, null, Shader.TileMode.CLAMP
        )

        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.shader = gradient

        val path = Path()

        path.reset()
        path.moveTo(paddingStart.toFloat(), (measuredHeight.toFloat() - paddingBottom))
        markers.forEach { m -> run { path.lineTo(m.x, m.y) } }
        path.lineTo(markers.last().x, (measuredHeight.toFloat() - paddingBottom))
        path.lineTo(paddingStart.toFloat(), (measuredHeight.toFloat() - paddingBottom))
        canvas.drawPath(path, p)
    }

    /**
     * One path runs from the top of the y axis down to the origin and then right to the end of the
     * x axis, all inset by internalPadding.
     */
    private fun drawCoordinateSystem(canvas: Canvas) {

        val path = Path()

        path.reset()
        path.moveTo(paddingStart + internalPadding, paddingTop + internalPadding)
        path.lineTo(paddingStart + internalPadding, measuredHeight - paddingBottom - internalPadding)
        path.lineTo(measuredWidth - paddingEnd - internalPadding, measuredHeight - paddingBottom - internalPadding)
        canvas.drawPath(path, paintAxle)
    }

    /**
     * Two closed triangles 8dp long and 8dp wide: one points up at the top of the y axis and one
     * points right at the end of the x axis.
     */
    private fun drawArrawsCoordinateSystem(canvas: Canvas) {

        val path = Path()

        path.reset()

        path.moveTo(paddingStart + internalPadding, paddingTop + internalPadding)
        path.lineTo(paddingStart + internalPadding - 4f.dpToPx(), paddingTop + internalPadding + 8f.dpToPx())
        path.lineTo(paddingStart + internalPadding + 4f.dpToPx(), paddingTop + internalPadding + 8f.dpToPx())
        path.lineTo(paddingStart + internalPadding, paddingTop + internalPadding)

        path.moveTo(measuredWidth - paddingEnd - internalPadding, measuredHeight - paddingBottom - internalPadding)
        path.lineTo(
            measuredWidth - paddingEnd - 8f.dpToPx() - internalPadding,
            measuredHeight - paddingBottom - 4f.dpToPx() - internalPadding
        )
        path.lineTo(
            measuredWidth - paddingEnd - 8f.dpToPx() - internalPadding,
            measuredHeight - paddingBottom + 4f.dpToPx() - internalPadding
        )
        path.lineTo(measuredWidth - paddingEnd - internalPadding, measuredHeight - paddingBottom - internalPadding)
        canvas.drawPath(path, paintArrowAxle)
    }


    /**
     * Screen y grows downward, so callers subtract this from the height. For example, with a
     * usable height of 200, 8dp as 16, level 512 and maxDiapazon 1024, the result is 512 * 184 /
     * 1024 = 92.
     */
    private fun calcMarkerY(markerValue: Int, usefullHeight: Float): Float {
        return markerValue * (usefullHeight - 8f.dpToPx()) / maxDiapazon
    }

    private fun calcMarkerX(
        markerValue: Int, maxMarkerValue: Int,
                            usefullWidth: Float
    ): Float {
        // With a usable width of 300, 8dp as 16, value 50 and a maximum of 100, "ZALIV" gives 50 *
        // 284 / 100 = 142, while any other type gives 300 - 142 = 158.
        return if (tarirType == "ZALIV")
            markerValue * (usefullWidth - 8f.dpToPx()) / maxMarkerValue
        else
            usefullWidth - markerValue * (usefullWidth - 8f.dpToPx()) / maxMarkerValue
    }

    /**
     * The largest fuel sets the full x range, and on an empty list the loop below does nothing.
     */
    private fun calcXAndYForModeTarirovka(viewWidth: Float, viewHeight: Float) {
        val maxMarker = markers.maxByOrNull { i -> i.fuel }
        var markerXMaxValue = 0
        maxMarker?.let {
            markerXMaxValue += it.fuel
        }
        markers.forEach { i ->
            run {
                // The offsets shift each dot past the padding, the inset and the axis stroke, so
                // it sits right of the y axis line.
                i.x = calcMarkerX(i.fuel, markerXMaxValue, viewWidth) + paddingStart + internalPadding + paintAxle.strokeWidth
                i.y = viewHeight - calcMarkerY(i.level, viewHeight) + paddingTop + internalPadding - paintAxle.strokeWidth
                Timber.d(i.toString())
            }
        }
    }

    /**
     * Markers are spaced evenly on x in list order, and y is scaled so that the highest level
     * reaches the top of the usable height.
     */
    private fun calcXAndYForModeLog(viewHeight: Float) {
        val maxMarker = markers.maxByOrNull { it.level }
        var markerXMaxValue = 0
        maxMarker?.let {
            markerXMaxValue += it.level
        }
        // For example, a viewHeight of 216 with 8dp as 16 and a largest level of 200 gives 1 px
        // per level.
        val pxForOneLevel = (viewHeight - 8f.dpToPx()) / markerXMaxValue
        // Despite its name, yPoint is the running x offset; it starts at 8dp and grows by 8dp per
        // marker, matching the width onMeasure reserves.
        var yPoint = 8f.dpToPx()
        markers.forEach { marker ->
            run {
                marker.x = paddingStart + yPoint + internalPadding + paintAxle.strokeWidth
                marker.y =
                    viewHeight - mathYForModeLog(marker.level, pxForOneLevel) + paddingTop + internalPadding - paintAxle.strokeWidth
                yPoint += 8f.dpToPx()
            }
        }
    }

    private fun mathYForModeLog(markerValue: Int, pxForOneLevel: Float): Float {
        return markerValue * pxForOneLevel
    }

    private fun generateMarkers() {
        test()
    }



    /**
     * Replaces any attached markers with 101 generated ones whose second argument is drawn from
     * 0..4095 inclusive.
     */
    private fun test() {
        markers.clear()
        repeat(101) {
            markers.add(
                Marker(
                    0,
                    (0..4095).random()
                )
            )
        }
    }

    /**
     * The list is copied, but the Marker objects are shared. Only LOG mode needs a new layout,
     * because only its width depends on the count.
     */
    fun attachMarkers(newMarkersList: ArrayList<Marker>) {
        markers.clear()
        markers.addAll(newMarkersList)
        if (mode == Mode.LOG) {
            Timber.d("attachMarkers | markers.size = ${markers.size}")
            requestLayout()
        }
        invalidate()
    }

    /**
     * Sets the y divisor and the x direction for TARIROVKA; the new positions are computed on the
     * next onDraw.
     */
    fun attachMarkersAndMaxDiapazonAndTarirType(
        newMarkersList: ArrayList<Marker>, newMaxDiapazon: Int,
        tarirType: String
    ) {
        maxDiapazon = newMaxDiapazon
        this.tarirType = tarirType
        markers.clear()
        markers.addAll(newMarkersList)
        invalidate()
    }

    /**
     * Measuring differs by mode, so a layout pass is requested as well as a redraw.
     */
    fun changeMode(newMode: Mode) {
        mode = newMode
        requestLayout()
        invalidate()
    }

    /**
     * The fallback is a color resource id, so it is resolved to a color int before being passed to
     * getColor.
     */
    private fun getMyColor(typedArray: TypedArray, attr: Int, defaultAttr: Int) =
            typedArray.getColor(attr, ContextCompat.getColor(context, defaultAttr))


    /**
     * Only a redraw is needed, because y positions are recomputed from maxDiapazon on each onDraw.
     */
    fun setMaxDiapazon(newDiapazonValue: Int) {
        maxDiapazon = newDiapazonValue
        invalidate()
    }
}
