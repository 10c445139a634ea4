/*
 * Draws five equalizer band levels as a smooth curve over a grid and lets the user drag each
 * band's point vertically. Anchors take a fixed X from bandX and a Y from bandY. onDraw joins them
 * with a Catmull-Rom spline built from cubic Béziers, fills beneath it and marks each anchor. A
 * drag picks a band on ACTION_DOWN, sets its level from the absolute finger Y and reports through
 * onBandChanged, while setBands updates levels silently.
 */
package cyleto.bluetoothbooster.eq.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cyleto.bluetoothbooster.eq.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Draws a smooth 5‑band frequency response curve.
 * Each band is positioned left‑to‑right at fixed X,
 * and its level (millibels) determines Y.
 */
class EqCurveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The default range is ±1500 mb and is replaced from XML attributes in init; levels are
     * clamped to it when stored.
     */
    var minMb = -1500
    var maxMb =  1500

    /** Five band levels in millibels. */
    private val bands = IntArray(5) { 0 }

    /**
     * Extra entries past five are ignored, and missing ones keep their previous values;
     * onBandChanged is not invoked.
     */
    fun setBands(levels: List<Int>) {
        levels.forEachIndexed { i, v ->
            if (i < 5) bands[i] = v.coerceIn(minMb, maxMb)
        }
        invalidate()
    }

    // ── Paints ────────────────────────────────────────────────────────────
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color       = 0xFF252550.toInt()
        strokeWidth = 1f
    }
    private val zeroLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color       = 0xFF404070.toInt()
        strokeWidth = 1.5f
    }
    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style       = Paint.Style.STROKE
        strokeWidth = 3f
        strokeCap   = Paint.Cap.ROUND
        strokeJoin  = Paint.Join.ROUND
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val anchorPaint  = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF4A8FE2.toInt() }
    private val anchorCorePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    // ── Touch ─────────────────────────────────────────────────────────────
    private var draggingBand = -1
    var onBandChanged: ((Int, Int) -> Unit)? = null

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.EqCurveView)
            minMb = ta.getInt(R.styleable.EqCurveView_ecv_minMb, -1500)
            maxMb = ta.getInt(R.styleable.EqCurveView_ecv_maxMb,  1500)
            ta.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val range = (maxMb - minMb).toFloat()

        // Grid lines
        listOf(maxMb, maxMb / 2, 0, minMb / 2, minMb).forEach { db ->
            val y = h * (maxMb - db).toFloat() / range
            // With ±1500 and a 300 px height the lines fall at y 0, 75, 150, 225 and 300, and the
            // 0 line uses its own paint.
            canvas.drawLine(0f, y, w, y, if (db == 0) zeroLinePaint else gridPaint)
        }

        // Compute anchor positions
        val anchors = Array(5) { i ->
            PointF(bandX(i, w), bandY(bands[i], h, range))
        }

        // Smooth curve via Catmull-Rom
        val curvePath = buildCatmullRomPath(anchors, w, h)

        // Fill under curve
        val fillPath = Path(curvePath)
        // Closes the curve down to the bottom edge under the outer anchors, so the gradient fills
        // the region below the curve.
        fillPath.lineTo(anchors.last().x, h)
        fillPath.lineTo(anchors.first().x, h)
        fillPath.close()
        fillPaint.shader = LinearGradient(0f, 0f, 0f, h,
            intArrayOf(0x664A8FE2, 0x1100D4FF),
            null, Shader.TileMode.CLAMP)
        canvas.drawPath(fillPath, fillPaint)

        // Stroke curve
        curvePaint.shader = LinearGradient(0f, 0f, w, 0f,
            intArrayOf(0xFF4A8FE2.toInt(), 0xFF00D4FF.toInt()),
            null, Shader.TileMode.CLAMP)
        canvas.drawPath(curvePath, curvePaint)

        // Anchor dots
        anchors.forEachIndexed { i, pt ->
            val r = if (draggingBand == i) 12f else 8f
            // anchorPaint is shared by all dots, so its color is reassigned for each one; the
            // dragged band is larger and brighter.
            anchorPaint.color = if (draggingBand == i) 0xFF00D4FF.toInt() else 0xFF4A8FE2.toInt()
            canvas.drawCircle(pt.x, pt.y, r, anchorPaint)
            canvas.drawCircle(pt.x, pt.y, r * 0.4f, anchorCorePaint)
        }
    }

    private fun bandX(i: Int, w: Float): Float {
        // An 8% margin on each side and four equal gaps: with w 1000 the anchors fall at x 80,
        // 290, 500, 710 and 920.
        val margin = w * 0.08f
        val usable = w - 2 * margin
        return margin + (i * usable / 4f)
    }

    /**
     * Same linear mapping as the grid: maxMb at y 0 and minMb at y h.
     */
    private fun bandY(levelMb: Int, h: Float, range: Float): Float =
        h * (maxMb - levelMb).toFloat() / range

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val w = width.toFloat()
        val h = height.toFloat()
        val range = (maxMb - minMb).toFloat()
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                draggingBand = -1
                for (i in 0..4) {
                    // With w 1000 the ±130 px zones overlap across the 210 px spacing, and the
                    // break lets the lower index win.
                    if (abs(event.x - bandX(i, w)) < w * 0.13f) {
                        draggingBand = i; break
                    }
                }
                // Returning false when no band is hit declines the gesture, so no MOVE events
                // follow.
                draggingBand >= 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (draggingBand in 0..4) {
                    // This is the inverse of bandY: with h 300 and range 3000, y 75 gives 1500 -
                    // 0.25*3000 = 750. The clamp pins fingers dragged outside the view at the
                    // limits.
                    val newLevel = (maxMb - (event.y / h) * range)
                        .roundToInt().coerceIn(minMb, maxMb)
                    bands[draggingBand] = newLevel
                    onBandChanged?.invoke(draggingBand, newLevel)
                    invalidate()
                    true
                } else {
                    false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing the selection and redrawing returns the dot to its normal size and
                // color.
                draggingBand = -1
                invalidate()
                performClick()
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    override fun performClick(): Boolean { super.performClick(); return true }

    /** Smooth Catmull-Rom spline through all 5 anchors */
    private fun buildCatmullRomPath(pts: Array<PointF>, w: Float, h: Float): Path {
        val path = Path()
        path.moveTo(pts[0].x, pts[0].y)
        val n = pts.size - 1
        // Five points give four segments; at each end the missing neighbour is replaced by the
        // endpoint itself.
        for (i in 0 until n) {
            val p0 = if (i > 0) pts[i - 1] else pts[i]
            val p1 = pts[i]
            val p2 = pts[i + 1]
            val p3 = if (i + 2 < pts.size) pts[i + 2] else pts[i + 1]
            // Offsetting by one sixth of the neighbour difference gives the Bézier form of a
            // uniform Catmull-Rom segment, so the curve passes through every anchor with a shared
            // tangent there.
            val cp1x = p1.x + (p2.x - p0.x) / 6f
            val cp1y = p1.y + (p2.y - p0.y) / 6f
            val cp2x = p2.x - (p3.x - p1.x) / 6f
            val cp2y = p2.y - (p3.y - p1.y) / 6f
            path.cubicTo(cp1x, cp1y, cp2x, cp2y, p2.x, p2.y)
        }
        return path
    }
}
