/*
 * Draws one equalizer band as a vertical pill that the user drags to change a level in millibels.
 * onSizeChanged derives the sizes from the view width and caches them in fields that onDraw and
 * onTouchEvent both read, so drawing and dragging map correctly only after the first layout.
 * levelMb maps linearly onto the track, with maxMb at the top and minMb at the bottom. A drag
 * moves it by the finger's relative motion and reports each move through onLevelChanged.
 */
package cyleto.bluetoothbooster.eq.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cyleto.bluetoothbooster.eq.R
import kotlin.math.roundToInt

/**
 * Vertical drag slider for a single EQ band.
 * Drag up/down across [minMb..maxMb] range.
 * Renders as a pill with a filled from-0-dB bar and a draggable thumb.
 */
class EqBandView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The default range is ±1500 mb; the init block replaces both values from XML attributes when
     * an AttributeSet is given.
     */
    var minMb : Int = -1500
    var maxMb : Int =  1500

    /** Current level in millibels */
    var levelMb: Int = 0
        set(v) {
            // Clamps to the current range, so with the defaults assigning 2000 stores 1500.
            field = v.coerceIn(minMb, maxMb)
            invalidate()
        }

    /**
     * Only the drag path in onTouchEvent calls this, so setting levelMb from code does not notify
     * the listener.
     */
    var onLevelChanged: ((Int) -> Unit)? = null

    // ── Paints ────────────────────────────────────────────────────────────
    private val bgPaint      = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF252545.toInt() }
    private val fillPaint    = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint   = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbCorePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    // ── Geometry ──────────────────────────────────────────────────────────
    private val trackRect    = RectF()
    private var trackWidth   = 0f
    private var thumbRadius  = 0f
    private var zeroPx       = 0f  // Y pixel for 0 dB

    // ── Touch state ───────────────────────────────────────────────────────
    private var lastTouchY = 0f

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.EqBandView)
            minMb = ta.getInt(R.styleable.EqBandView_ebv_minMb, -1500)
            maxMb = ta.getInt(R.styleable.EqBandView_ebv_maxMb,  1500)
            ta.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        // The track is inset top and bottom by thumbRadius, so the thumb circle stays inside the
        // view at either end.
        trackWidth  = w * 0.30f
        thumbRadius = w * 0.38f
        val cx      = w / 2f
        trackRect.set(cx - trackWidth / 2f, thumbRadius, cx + trackWidth / 2f, h - thumbRadius)
        // Fraction of the track, measured from the top, where 0 mb lies; with -1500..1500 it is
        // 1500/3000 = 0.5, the middle.
        zeroPx = trackRect.top + (-minMb.toFloat() / (maxMb - minMb)) * trackRect.height()
    }

    override fun onDraw(canvas: Canvas) {
        val cx   = width / 2f
        val range = (maxMb - minMb).toFloat()
        // At 750 mb with range 3000, the thumb sits (1500-750)/3000 = 0.25 of the track height
        // below the top.
        val thumbY = trackRect.top + ((maxMb - levelMb).toFloat() / range) * trackRect.height()

        // Background track
        canvas.drawRoundRect(trackRect, trackWidth / 2f, trackWidth / 2f, bgPaint)

        // Fill from zero to thumb
        val fillTop    = minOf(thumbY, zeroPx)
        val fillBottom = maxOf(thumbY, zeroPx)
        // Skips the bar when the thumb is within a pixel of 0 dB, for example at level 0.
        if (fillBottom - fillTop > 1f) {
            val fillRect = RectF(trackRect.left, fillTop, trackRect.right, fillBottom)
            fillPaint.shader = LinearGradient(
                cx, fillTop, cx, fillBottom,
                intArrayOf(0xFF00D4FF.toInt(), 0xFF4A8FE2.toInt()),
                null, Shader.TileMode.CLAMP
            )
            canvas.drawRoundRect(fillRect, trackWidth / 2f, trackWidth / 2f, fillPaint)
        }

        // Thumb glow
        thumbPaint.shader = RadialGradient(
            cx, thumbY, thumbRadius,
            intArrayOf(0xFF4A8FE2.toInt(), 0x334A8FE2),
            null, Shader.TileMode.CLAMP
        )
        canvas.drawCircle(cx, thumbY, thumbRadius, thumbPaint)
        canvas.drawCircle(cx, thumbY, thumbRadius * 0.4f, thumbCorePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        return when (event.action) {
            // Returning true on DOWN makes the system deliver the MOVE events that follow.
            MotionEvent.ACTION_DOWN  -> { lastTouchY = event.y; true }
            MotionEvent.ACTION_MOVE  -> {
                val deltaY  = event.y - lastTouchY
                lastTouchY  = event.y
                val range   = (maxMb - minMb).toFloat()
                val trackH  = trackRect.height()
                if (trackH > 0f) {
                    // Upward motion (negative deltaY) raises the level: on a 300 px track with
                    // range 3000, moving 10 px up gives +100 mb.
                    val deltaMb = (-deltaY / trackH * range).roundToInt()
                    // Goes through the setter, so the sum is clamped and the listener receives the
                    // clamped value even when it did not change.
                    levelMb += deltaMb
                    onLevelChanged?.invoke(levelMb)
                }
                performClick()
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    override fun performClick(): Boolean { super.performClick(); return true }
}
