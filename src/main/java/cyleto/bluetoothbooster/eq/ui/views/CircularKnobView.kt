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
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * A circular knob view drawn entirely with the Canvas API.
 *
 * Features:
 * – Gradient-coloured arc representing the current value
 * – Thumb indicator dot at the tip of the arc
 * – User-configurable min / max range (set via XML *or* code)
 * – Touch-drag to change the value; fires [onValueChanged] callback
 * – Centre text label showing the current value
 */
class CircularKnobView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // ── Public API ────────────────────────────────────────────────────────────
    /** The main integer value (e.g. volume percent). */
    var value: Int = 0
        set(v) { field = v.coerceIn(min, max); updateLabels(); invalidate() }

    /** Minimum allowed value. Configurable by the user through XML or code. */
    var min: Int = 0

    /** Maximum allowed value. Configurable by the user through XML or code. */
    var max: Int = 1000

    /** Called every time the user drags the knob to a new value. */
    var onValueChanged: ((Int) -> Unit)? = null

    /** Text shown in the centre; falls back to the current value when "0" or empty. */
    var centerLabel: String = "0"
        set(v) { field = v; invalidate() }

    /** Sub-label drawn under the centre text. */
    var subLabel: String = ""
        set(v) { field = v; invalidate() }

    // ── Geometry ──────────────────────────────────────────────────────────────
    /** Arc starts at 135° measured clockwise from the positive x-axis (standard Android Canvas). */
    private val START_ANGLE  = 135f
    /**
     * The 90° left open sits at the bottom: the arc runs clockwise from 135° to 405° (45°), with y
     * pointing down.
     */
    private val SWEEP_TOTAL  = 270f

    // ── Paints ────────────────────────────────────────────────────────────────
    private val trackBgPaint  = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style       = Paint.Style.STROKE
        strokeCap   = Paint.Cap.ROUND
        color       = 0xFF1E1E45.toInt()
    }
    private val glowPaint     = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style       = Paint.Style.STROKE
        strokeCap   = Paint.Cap.ROUND
        color       = 0x664A8FE2
    }
    private val arcPaint      = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style       = Paint.Style.STROKE
        strokeCap   = Paint.Cap.ROUND
    }
    private val centerTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign   = Paint.Align.CENTER
        color       = Color.WHITE
        isFakeBoldText = true
    }
    private val subTextPaint  = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign   = Paint.Align.CENTER
        color       = 0xFF8B9DC3.toInt()
    }
    private val thumbPaint    = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbCorePaint= Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color       = Color.WHITE
    }

    private val arcRect       = RectF()

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CircularKnobView)
            min      = ta.getInt(R.styleable.CircularKnobView_ckv_min, 0)
            max      = ta.getInt(R.styleable.CircularKnobView_ckv_max, 1000)
            // Read after min and max so the setter clamps to the XML range. Changing min or max
            // later does not re-clamp value.
            value    = ta.getInt(R.styleable.CircularKnobView_ckv_value, 0)
            subLabel = ta.getString(R.styleable.CircularKnobView_ckv_label) ?: ""
            ta.recycle()
        }
        // Without XML attributes value is never assigned, so this seeds the label from the default
        // value.
        updateLabels()
    }

    private fun updateLabels() {
        // Only a placeholder label follows the value; once a caller sets other text such as "50%",
        // value changes no longer replace it.
        if (centerLabel == "0" || centerLabel.isEmpty()) centerLabel = "$value"
    }

    // ── Layout ────────────────────────────────────────────────────────────────
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Fits a square in the shorter side. For 400×300: size 300, stroke 21, glow 50.4, padding
        // 37.7, so the arc box is 224.6 wide and centred.
        val size = minOf(w, h).toFloat()
        val strokeW = size * 0.07f
        val glowW   = strokeW * 2.4f
        // Leave room for the glow stroke around the arc
        val padding = glowW / 2f + strokeW / 2f + 2f
        trackBgPaint.strokeWidth = strokeW
        glowPaint.strokeWidth    = glowW
        arcPaint.strokeWidth     = strokeW

        arcRect.set(
            (w - size) / 2f + padding,
            (h - size) / 2f + padding,
            (w + size) / 2f - padding,
            (h + size) / 2f - padding
        )

        centerTextPaint.textSize = size * 0.20f
        subTextPaint.textSize    = size * 0.10f
    }

    // ── Draw ──────────────────────────────────────────────────────────────────
    override fun onDraw(canvas: Canvas) {
        val cx = width  / 2f
        val cy = height / 2f

        // With min 0, max 1000 and value 250: ratio 0.25, sweep 67.5°.
        val ratio   = ((value - min).toFloat() / (max - min)).coerceIn(0f, 1f)
        val sweep   = ratio * SWEEP_TOTAL

        // 1. Background Track
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_TOTAL, false, trackBgPaint)

        if (ratio > 0f) {
            // 2. Inner Glow
            canvas.drawArc(arcRect, START_ANGLE, sweep, false, glowPaint)

            // 3. Main Value Arc with Gradient
            arcPaint.shader = LinearGradient(
                arcRect.left, arcRect.top, arcRect.right, arcRect.bottom,
                intArrayOf(0xFF4A8FE2.toInt(), 0xFF00D4FF.toInt()), null, Shader.TileMode.CLAMP
            )
            canvas.drawArc(arcRect, START_ANGLE, sweep, false, arcPaint)
        }

        // 4. Thumb (Point) Calculation & Drawing
        val angleRad = Math.toRadians((START_ANGLE + sweep).toDouble())
        // arcRect is centred on (cx, cy), so the thumb sits on the stroke centreline at the tip of
        // the arc.
        val radius   = arcRect.width() / 2f
        val thumbX   = cx + cos(angleRad).toFloat() * radius
        val thumbY   = cy + sin(angleRad).toFloat() * radius
        val thumbR   = trackBgPaint.strokeWidth * 1.5f 

        thumbPaint.shader = RadialGradient(
            thumbX, thumbY, thumbR, 
            intArrayOf(0xFF4A8FE2.toInt(), 0x334A8FE2), null, Shader.TileMode.CLAMP
        )
        canvas.drawCircle(thumbX, thumbY, thumbR, thumbPaint)
        canvas.drawCircle(thumbX, thumbY, thumbR * 0.4f, thumbCorePaint)

        // 5. Text Drawing (main label and optional sub-label)
        val textY = cy - (centerTextPaint.descent() + centerTextPaint.ascent()) / 2f
        canvas.drawText(centerLabel, cx, textY, centerTextPaint)

        if (subLabel.isNotEmpty()) {
            canvas.drawText(subLabel, cx, textY + centerTextPaint.textSize * 0.9f, subTextPaint)
        }
    }

    // ── Touch ─────────────────────────────────────────────────────────────────
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                val cx    = width  / 2f
                val cy    = height / 2f
                val dx    = event.x - cx
                val dy    = event.y - cy
                // Screen y grows downward, so these angles run clockwise, the same way drawArc
                // measures them.
                var angle = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()
                // atan2 returns -180..180; shift to 0..360
                angle = (angle + 360f) % 360f
                // Remove the start angle offset
                var rel = angle - START_ANGLE
                // A touch straight to the right gives angle 0 and rel 225, so value = 0 + 225/270
                // × 1000 ≈ 833 with the default range.
                rel   = (rel + 360f) % 360f

                // Touches in the bottom gap (rel above 270) leave value unchanged but are still
                // consumed.
                if (rel <= SWEEP_TOTAL) {
                    val newVal = (min + (rel / SWEEP_TOTAL) * (max - min)).roundToInt()
                    value = newVal
                    // Fires only on touch, never on programmatic assignment, and passes the
                    // clamped value even when it did not change.
                    onValueChanged?.invoke(value)
                }
                // Runs on every down and move; the override always reports the click as handled.
                performClick()
                return true
            }
        }
        // Up, cancel and other actions fall through to the default View handling.
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
