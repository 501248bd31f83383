package com.evmero.hband.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.orhanobut.logger.Logger
import com.evmero.hband.activity.history.BloodGlucoseHistoryActivity
import com.evmero.hband.util.DisplayUtils

/**
 * Draws one day of blood glucose readings as a smooth curve over a 9-line value grid, with value
 * labels on the left and time labels along the bottom; geometry is derived from the view size in
 * onSizeChanged.
 */
class BloodGlucoseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    companion object {
        // Map dimensional correlation ratio
        const val LABEL_TEXT_SIZE_SCALE_W = 0.028571429f// text size calculated from the view width
        const val GRAPH_WIDTH_SCALE_W = 0.85f// Percentage of view width
        const val GRAPH_HEIGHT_SCALE_H = 0.9f // View height percentage
        const val LEFT_LABEL_WIDTH_SCALE_W = 0.1f// Left label space, percentage of view width

        const val TOOLTIP_WIDTH_SCALE_W = 0.45659164f// Prompt box width, relative to the view width
        const val TOOLTIP_HEIGHT_SCALE_WIDTH = 0.63380283f// Prompt box height, relative to the prompt box width
        const val TOOLTIP_PADDING_LR = 0.051446944f
        const val TOOLTIP_PADDING_TB = 0.025723472f
        const val TOOLTIP_RADIUS_SCALE_WIDTH = 0.08450704f

        val mmolLabels = arrayOf("0", "2", "4", "6", "8", "10", "12", "14", "16")
        val mgLabels = arrayOf("0", "36", "72", "108", "144", "180", "216", "252", "288")
        val time24T = arrayOf("00:00", "03:00", "06:00", "09:00", "12:00", "15:00", "18:00", "21:00", "24:00")// time labels for one day
        val time24 = arrayOf("00:00", "●", "06:00", "●", "12:00", "●", "18:00", "●", "24:00")// time labels for one day, 24 hour format
        val time12 = arrayOf("12:00am", "●", "06:00am", "●", "12:00pm", "●", "06:00pm", "●", "12:00am")// time labels for one day, 12 hour format
        const val LINE_STROKE_WIDTH = 0.006430868f

        const val totalMinute = 1440f// Minute number in one full day

    }

    var graphW: Float = 0f
    var graphH: Float = 0f

    private var dotTextSize: Float = 0f

    var leftLabelSpaceW: Float = 0f// Space width of the left label
    var bottomLabelSpaceH: Float = 0f// Space height of the bottom label
    var leftLabelTextX: Float = 0f// TextX of the left label
    var bottomLabelTextY: Float = 0f// TextY of the bottom label

    private var xCellWidth: Float = 0f
    private var yCellHeight: Float = 0f

    var contentPadding: Float = 0f // Indicates the content of the padding

    var labelMarginEnd: Float = 0f

    private var isMmol: Boolean = false
    private var is24Model: Boolean = false
    val chartPaint = Paint()
    val textPaint = Paint()
    val linePaint = Paint()

    var textColor = Color.parseColor("#FFFFFF")
    var dashLineColor = Color.parseColor("#33999999")
    var deepGreyLineColor = Color.parseColor("#D6D8DA")

    var tooltipColor = Color.parseColor("#F2F6FF")
    var h: Int = 0
    var w: Int = 0

    var bgColor = Color.parseColor("#FF466B")// Curve and label color when label info is not drawn
    var labelSize: Float = 12.0f// set font size

    private var isDrawLabelInfo = true
    private var isHome = true

    private var path = Path()// blood glucose curve
    var data: ArrayList<BloodGlucoseHistoryActivity.BloodGlucose> = arrayListOf()

    /**
     * Set blood sugar data
     *
     * @param bloodGlucoseDataList blood sugar data
     * @param isMmol               is it in MMOl /L, otherwise it is in mg/dl
     */
    fun setBloodGlucoseData(bloodGlucoseDataList: ArrayList<BloodGlucoseHistoryActivity.BloodGlucose>,
                            isMmol: Boolean, isDrawLabelInfo: Boolean = true, is24Model: Boolean = true, isHome: Boolean = false) {
        // Only set here, so the dot labels have size 0 until data is first supplied.
        dotTextSize = DisplayUtils.getSpVlaue(context, 5f)
        this.isMmol = isMmol
        this.is24Model = is24Model
        this.isDrawLabelInfo = isDrawLabelInfo
        this.isHome = isHome
        // Copies the entries into this view's own list; passing this view's own data list would
        // clear it before the copy.
        data.clear()
        data.addAll(bloodGlucoseDataList)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
        //init view
        initCommonViewParameters()
        initData()
    }

    private fun initData() {
        //base line color
        linePaint.color = textColor
    }

    private fun initCommonViewParameters() {
        // Set a dimension correlation ratio
        labelSize = LABEL_TEXT_SIZE_SCALE_W * w
        // Set the base length of the tag
        graphW = GRAPH_WIDTH_SCALE_W * w
        graphH = GRAPH_HEIGHT_SCALE_H * h
        bottomLabelSpaceH = h - graphH
        leftLabelSpaceW = w * LEFT_LABEL_WIDTH_SCALE_W
        // Example: w = 1000 gives leftLabelSpaceW = 100, labelMarginEnd ≈ 18.5 and right-aligned
        // labels ending at x ≈ 81.5.
        labelMarginEnd = leftLabelSpaceW * 0.18518518f
        leftLabelTextX = leftLabelSpaceW - labelMarginEnd
        bottomLabelTextY = h - bottomLabelSpaceH / 2

        // 8 gaps plus a 0.3-cell top margin make 8.3 cells, so the nine grid lines run from 0.3 ×
        // yCellHeight down to exactly graphH. Example: graphH = 900 gives yCellHeight ≈ 108.4, top
        // line ≈ 32.5, bottom line 900.
        yCellHeight = graphH / 8.3f
        // Eight columns hold the nine time labels, one at each column edge.
        xCellWidth = graphW / 8f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        textPaint.isAntiAlias = true
        chartPaint.isAntiAlias = true
        linePaint.isAntiAlias = true
        // The curve is drawn last so it sits above the grid and labels, and drawCurve sets
        // contentPadding before any point is mapped.
        drawLines(canvas)
        //draw left sugar data label
        drawLeftLabel(canvas)
        //draw bottom time
        if (isHome) {
            textPaint.color = if (isDrawLabelInfo) Color.WHITE else bgColor
            SportBarView.drawBottomTimeScale(canvas, w, h, textPaint, is24Model)
        } else {
            drawBottomLabel(canvas)
        }
        //draw curve
        drawCurve(canvas)
    }

    /**
     *  Coordinate conversion
     * */
    private fun bloodGlucose2PointF(bloodGlucose: BloodGlucoseHistoryActivity.BloodGlucose): PointF {
        val minute = bloodGlucose.time
        val x: Float
        val y: Float
        x = if (isHome) {//home use
            // Spreads the day across the full width less contentPadding, leaving half the padding
            // on each side so the curve lines up with the home time scale.
            minute / totalMinute * (w.toFloat() - contentPadding) + contentPadding / 2//preserve padding
        } else {//history view
            // Example: minute 720 maps to leftLabelSpaceW + graphW / 2, the middle of the graph.
            minute / totalMinute * graphW + leftLabelSpaceW
        }
        Logger.t("").e("血糖 时间=${minute}  ---- ${totalMinute}")
        // Values are clamped to 0..16 so every point stays between the bottom and top grid lines.
        val blood = 0f.coerceAtLeast(bloodGlucose.value.coerceAtMost(16f))
        // Value 16 lands on the top grid line and 0 on the bottom one. Example: h = 1000, graphH =
        // 900, value 8 gives y ≈ 1000 − 433.7 − 100 = 466.3.
        y = h - (blood / 16.0f * (graphH - yCellHeight * 0.3f)) - bottomLabelSpaceH
        return PointF(x, y)
    }

    private fun drawCurve(canvas: Canvas) {
        //preserve padding
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        textPaint.textSize = 20f
        // The width of a sample time string at text size 20 is used as the horizontal padding for
        // the home layout.
        val testPaddingStr = if (!is24Model) "00:00am" else "00:00"
        val rect = Rect()
        textPaint.getTextBounds(testPaddingStr, 0, testPaddingStr.length, rect)
        contentPadding = rect.width().toFloat()

        path.reset()

        // With no data nothing is drawn; with a single reading the path holds only a move and no
        // segment.
        if (data.size > 0) {
            path.reset()
            //set  start point
            val tempSource = data[0]
            val pointFStart = bloodGlucose2PointF(tempSource)
            path.moveTo(pointFStart.x, pointFStart.y)
            //set middle  point
            var beginPoint: PointF//start point
            var endPoint: PointF// end point
            val controlPoint1 = PointF()
            val controlPoint2 = PointF()
            if (1 < data.size) {
                for (i in 1 until data.size) {
                    val beginSource = data[i - 1]
                    val endSource = data[i]
                    beginPoint = bloodGlucose2PointF(beginSource)
                    endPoint = bloodGlucose2PointF(endSource)
                    //控制点1
                    controlPoint1.x = beginPoint.x + ((endPoint.x - beginPoint.x) / 2.0f)
                    controlPoint1.y = beginPoint.y
                    //控制点2
                    controlPoint2.x = beginPoint.x + ((endPoint.x - beginPoint.x) / 2.0f)
                    controlPoint2.y = endPoint.y
                    //绘制贝塞尔
                    path.cubicTo(controlPoint1.x, controlPoint1.y,
                            controlPoint2.x, controlPoint2.y, endPoint.x, endPoint.y)
                }
            }
            chartPaint.style = Paint.Style.STROKE
            chartPaint.isAntiAlias = true
            chartPaint.strokeWidth = chartPaint.textSize * 0.5f
            chartPaint.color = if (isDrawLabelInfo) Color.WHITE else bgColor
            canvas.drawPath(path, chartPaint)
        }
    }

    private fun drawLeftLabel(canvas: Canvas) {
        if (!isDrawLabelInfo) {
            return
        }
        textPaint.textAlign = Paint.Align.RIGHT
        textPaint.color = textColor
        textPaint.textSize = labelSize
        if (isMmol) {
            //draw mml left label
            mmolLabels.forEachIndexed { index, _ ->
                canvas.drawText(
                    mmolLabels[mmolLabels.size - 1 - index],
                    leftLabelTextX,
                    correctTextYCoordinates(yCellHeight * 0.3f + index * yCellHeight, textPaint),
                    textPaint
                )
            }
        } else {
            // draw left label
            mgLabels.forEachIndexed { index, _ ->
                canvas.drawText(
                    mgLabels[mgLabels.size - 1 - index],
                    leftLabelTextX,
                    correctTextYCoordinates(yCellHeight * 0.3f + index * yCellHeight, textPaint),
                    textPaint
                )
            }
        }
    }

    private fun drawBottomLabel(canvas: Canvas) {
        val baseY = h - bottomLabelSpaceH / 2
        textPaint.textSize = labelSize * 0.8f
        textPaint.color = if (isDrawLabelInfo) Color.WHITE else bgColor
        var i = 0
        val dataSource = if (is24Model) {
            time24//24 hour
        } else {
            time12//12 hour
        }
        dataSource.forEach { time ->
            textPaint.textAlign = when (i) {
                0 -> Paint.Align.LEFT
                time24.size - 1 -> Paint.Align.RIGHT
                else -> Paint.Align.CENTER
            }
            // Even slots hold the times at size 20; odd slots hold the ● separators at the smaller
            // dot size.
            textPaint.textSize = if (i % 2 == 0) 20F else dotTextSize
            canvas.drawText(time, leftLabelSpaceW + i * xCellWidth, correctTextYCoordinates(baseY, textPaint), textPaint)
            i++
        }
    }

    private fun drawLines(canvas: Canvas) {
        if (!isDrawLabelInfo) {
            return
        }
        //draw base line
        canvas.drawLine(leftLabelSpaceW, 0f, leftLabelSpaceW, h - bottomLabelSpaceH, linePaint)
        //draw divisor line
        for (index in 0..8) {
            // Each line matches one left label's y position and stops half a label space short of
            // the right edge.
            canvas.drawLine(leftLabelSpaceW, index * yCellHeight + yCellHeight * 0.3f,
                    w - leftLabelSpaceW / 2, index * yCellHeight + yCellHeight * 0.3f, linePaint)
        }
    }

    /**
     * Correct text y coordinates
     * Since the y reference of the drawText method is the baseline of the text, while our calculation is the center of the font
     *
     * @param centerY  y of the center of the text
     * @param mPaint Brush
     */
    private fun correctTextYCoordinates(centerY: Float, mPaint: Paint): Float {
        //Text drawing reference is its baseline, not the center point
        return centerY - (mPaint.ascent() + mPaint.descent()) / 2
    }
}
