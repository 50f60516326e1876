/*
 * Draws an attendee's first and last name, followed by up to two rows chosen from company,
 * position and meeting status, directly onto the canvas without child views. bind stores
 * cleaned-up strings and picks the status text, colour and tinted icon, then requests a layout
 * pass. onMeasure turns the stored strings into StaticLayouts sized to the measured width, and
 * decides whether both names fit side by side on one line. onDraw only paints the layouts that
 * onMeasure built, stacking them from the top. Because layouts are rebuilt only in onMeasure,
 * values passed to bind show up only after the next measure pass.
 */
package com.syrefen.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.text.createStaticLayout
import app.util.getTintedDrawable
import com.syrefen.meetings.MeetingStatus
import res.ColorRes
import res.DrawableRes
import res.ErrorStrings
import kotlin.math.ceil
import kotlin.math.max

class AttendeeInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Vertical space between stacked rows: 2 dp converted to pixels with the system display
         * metrics rather than the view's own context. onDraw truncates it to an int when it
         * computes row offsets.
         */
        private val lineGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
        /**
         * Horizontal space between the status icon and the status text. layoutStatus also reserves
         * it when it ellipsizes the status text.
         */
        private val iconGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
    }

    private val namePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val lastNamePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val companyPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val positionPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val statusPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Built in onMeasure and read in onDraw. A null layout means that row is not drawn.
     */
    private var nameLayout: StaticLayout? = null
    private var lastNameLayout: StaticLayout? = null
    private var companyLayout: StaticLayout? = null
    private var positionLayout: StaticLayout? = null
    private var statusLayout: StaticLayout? = null
    private var statusIcon: Drawable? = null

    private var firstName: String? = null
    private var lastName: String? = null
    private var company: String? = null
    private var position: String? = null
    private var statusText: String? = null

    /**
     * Set in onMeasure to true when first and last name fit side by side on one line. It also
     * decides which secondary rows get laid out and where onDraw places them.
     */
    private var inline = false

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        namePaint.color = ContextCompat.getColor(context, ColorRes.primaryText)
        namePaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
        namePaint.textAlign = Paint.Align.LEFT

        lastNamePaint.color = ContextCompat.getColor(context, ColorRes.primaryText)
        lastNamePaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
        lastNamePaint.textAlign = Paint.Align.LEFT
        lastNamePaint.typeface = Typeface.DEFAULT_BOLD

        // Company, position and status text share this typeface, created from a family name read
        // from a string resource.
        val fontFamilyTypeface: Typeface = Typeface.create(context.getString(ErrorStrings.fontFamily), Typeface.NORMAL)

        companyPaint.color = ContextCompat.getColor(context, ColorRes.secondaryText)
        companyPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, Resources.getSystem().displayMetrics)
        companyPaint.textAlign = Paint.Align.LEFT
        companyPaint.typeface = fontFamilyTypeface

        positionPaint.color = ContextCompat.getColor(context, ColorRes.secondaryText)
        positionPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, Resources.getSystem().displayMetrics)
        positionPaint.textAlign = Paint.Align.LEFT
        positionPaint.typeface = fontFamilyTypeface

        statusPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, Resources.getSystem().displayMetrics)
        statusPaint.textAlign = Paint.Align.LEFT
        statusPaint.typeface = fontFamilyTypeface

        // In the layout editor preview the view shows sample data with no status.
        if (isInEditMode) {
            bind("Ivan", "Ivanov", "Company", "Position", null)
        }
    }

    /**
     * Stores the values for the next measure pass and selects the status text, its colour and its
     * tinted icon. A null status clears the text and the icon, so no status row is laid out.
     */
    fun bind(firstName: String?, lastName: String?, company: String?, position: String?, status: MeetingStatus?) {
        this.firstName = abbreviate(firstName)
        this.lastName = abbreviate(lastName, true)
        // Null and empty strings both become null: for null, null != false is true, and for ""
        // isEmpty() is true. Only non-empty text is kept.
        this.company = if (company?.isEmpty() != false) null else company
        this.position = if (position?.isEmpty() != false) null else position
        when (status) {
            MeetingStatus.CONFIRMED -> {
                statusText = resources.getString(ErrorStrings.statusConfirmed)
                statusPaint.color = ContextCompat.getColor(context, ColorRes.statusConfirmed)
                statusIcon = context.getTintedDrawable(DrawableRes.checkIcon, statusPaint.color)
            }
            MeetingStatus.NEED_CONFIRMATION -> {
                statusText = resources.getString(ErrorStrings.statusNeedConfirmation)
                statusPaint.color = ContextCompat.getColor(context, ColorRes.statusPending)
                statusIcon = context.getTintedDrawable(DrawableRes.needConfirmationIcon, statusPaint.color)
            }
            // Waiting and canceled statuses keep the text in the secondary colour while the icon
            // gets its own tint. Confirmed and need-confirmation tint the icon with the text
            // colour.
            MeetingStatus.WAIT_CONFIRMATION -> {
                statusText = resources.getString(ErrorStrings.statusWaitConfirmation)
                statusPaint.color = ContextCompat.getColor(context, ColorRes.secondaryText)
                statusIcon = context.getTintedDrawable(DrawableRes.waitIcon, ContextCompat.getColor(context, ColorRes.statusPending))
            }
            MeetingStatus.CANCELED -> {
                statusText = resources.getString(ErrorStrings.statusCanceled)
                statusPaint.color = ContextCompat.getColor(context, ColorRes.secondaryText)
                statusIcon = context.getTintedDrawable(DrawableRes.canceledIcon, ContextCompat.getColor(context, ColorRes.statusCanceled))
            }
            MeetingStatus.FINISHED -> {
                statusText = context.getString(ErrorStrings.statusFinished)
                statusPaint.color = ContextCompat.getColor(context, ColorRes.secondaryText)
                statusIcon = context.getTintedDrawable(DrawableRes.checkIcon, statusPaint.color)
            }
            else -> {
                statusText = null
                statusIcon = null
            }
        }

        // Layouts are rebuilt only in onMeasure, so a layout pass is needed before the new values
        // can appear.
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn unless both name layouts exist. onMeasure builds them only when first
        // and last name are both non-null.
        val nameLayout = this.nameLayout ?: return
        val lastNameLayout = this.lastNameLayout ?: return
        val companyLayout = this.companyLayout
        val positionLayout = this.positionLayout
        val statusLayout = this.statusLayout
        val statusIcon = this.statusIcon

        // Every row below is drawn inside a save/restore pair. That way y stays an absolute offset
        // from the top, and each translate affects only one row.
        if (inline) {
            canvas.save()
            nameLayout.draw(canvas)
            // The first-name layout is exactly as wide as its text. Shifting by that width places
            // the last name, whose text starts with a space, right after it.
            canvas.translate(nameLayout.width.toFloat(), 0f)
            lastNameLayout.draw(canvas)
            canvas.restore()

            // Rows below the names start at the taller name height plus the gap truncated to whole
            // pixels. For example, heights 40 and 42 with a 4.5 px gap give y = 46.
            var y = max(nameLayout.height, lastNameLayout.height) + lineGap.toInt() + 0f
            if (companyLayout != null) {
                val companySave = canvas.save()
                canvas.translate(0f, y)
                try {
                    companyLayout.draw(canvas)
                } finally {
                    canvas.restoreToCount(companySave)
                }
                y += companyLayout.height + lineGap.toInt().toFloat()

                // With a company row, inline mode shows the status if there is one and otherwise
                // the position, matching what onMeasure laid out.
                if (statusLayout != null) {
                    val statusSave = canvas.save()
                    canvas.translate(0f, y)
                    try {
                        if (statusIcon != null) {
                            statusIcon.draw(canvas)
                            // Moves right past the icon and the gap, then shifts the text down by
                            // half the height difference so it is centred on the icon. A 48 px
                            // icon and a 34 px text layout give a 7 px shift; taller text gives a
                            // negative shift.
                            canvas.translate(statusIcon.intrinsicWidth + iconGap, statusIcon.intrinsicHeight.toFloat() / 2 - statusLayout.height.toFloat() / 2)
                        }
                        statusLayout.draw(canvas)
                    } finally {
                        canvas.restoreToCount(statusSave)
                    }
                } else if (positionLayout != null) {
                    val positionSave = canvas.save()
                    canvas.translate(0f, y)
                    try {
                        positionLayout.draw(canvas)
                    } finally {
                        canvas.restoreToCount(positionSave)
                    }
                }
            } else {
                // Without a company, position and status can both be drawn, with position first
                // and status one gap below it.
                if (positionLayout != null) {
                    val positionSave = canvas.save()
                    canvas.translate(0f, y)
                    try {
                        positionLayout.draw(canvas)
                    } finally {
                        canvas.restoreToCount(positionSave)
                    }
                    y += positionLayout.height + lineGap.toInt()
                }

                if (statusLayout != null) {
                    val statusSave = canvas.save()
                    canvas.translate(0f, y)
                    try {
                        if (statusIcon != null) {
                            statusIcon.draw(canvas)
                            canvas.translate(statusIcon.intrinsicWidth + iconGap, statusIcon.intrinsicHeight.toFloat() / 2 - statusLayout.height.toFloat() / 2)
                        }
                        statusLayout.draw(canvas)
                    } finally {
                        canvas.restoreToCount(statusSave)
                    }
                }
            }
        } else {
            // Two-line mode: the last name is drawn under the first name, one gap lower.
            val namesSave = canvas.save()
            try {
                nameLayout.draw(canvas)
                canvas.translate(0f, nameLayout.height + lineGap)
                lastNameLayout.draw(canvas)
            } finally {
                canvas.restoreToCount(namesSave)
            }
            // Both name heights plus two gaps, matching the stacked names and the gap below them.
            var y = nameLayout.height + lastNameLayout.height + lineGap.toInt() * 2 + 0f
            // Only one secondary row is shown here, chosen in the order status, then company, then
            // position.
            if (statusLayout != null) {
                val statusSave = canvas.save()
                canvas.translate(0f, y)
                try {
                    if (statusIcon != null) {
                        statusIcon.draw(canvas)
                        canvas.translate(statusIcon.intrinsicWidth + iconGap, statusIcon.intrinsicHeight.toFloat() / 2 - statusLayout.height.toFloat() / 2)
                    }
                    statusLayout.draw(canvas)
                } finally {
                    canvas.restoreToCount(statusSave)
                }
            } else if (companyLayout != null) {
                val companySave = canvas.save()
                canvas.translate(0f, y)
                try {
                    companyLayout.draw(canvas)
                } finally {
                    canvas.restoreToCount(companySave)
                }
            } else if (positionLayout != null) {
                val positionSave = canvas.save()
                canvas.translate(0f, y)
                try {
                    positionLayout.draw(canvas)
                } finally {
                    canvas.restoreToCount(positionSave)
                }
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure fixes measuredWidth from the width spec. The height it sets is replaced
        // by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Every layout is cleared first because each branch below builds only some of them. A
        // layout left over from an earlier bind would otherwise still be drawn.
        nameLayout = null
        lastNameLayout = null
        companyLayout = null
        positionLayout = null
        statusLayout = null

        val canvasWidth = measuredWidth.toFloat()
        // A missing name measures as 0, so inline can still be true; in that case the names are
        // simply not laid out.
        val nameWidth = firstName?.let { namePaint.measureText(it) } ?: 0f
        val lastNameWidth = lastName?.let { lastNamePaint.measureText(it) } ?: 0f
        val spaceWidth = lastNamePaint.measureText(" ")

        // First and last name share one line when both fit into the width
        inline = nameWidth + spaceWidth + lastNameWidth <= canvasWidth

        // For example, a 300 px width with names of 80 and 120 px and a 5 px space gives 205 <=
        // 300, so inline is true.
        if (inline) {
            if (firstName != null && lastName != null) {
                // Each name layout is sized to its measured text, rounded up. The last-name layout
                // also gets the space width because its text is prefixed with a space.
                layoutNameFixed(ceil(nameWidth).toInt())
                layoutLastNameFixed(ceil(lastNameWidth + spaceWidth).toInt())
            }

            // These branches decide which layouts onDraw finds non-null, and onDraw checks them in
            // the same order.
            if (company != null) {
                layoutCompany(canvasWidth)
                if (statusText != null) {
                    layoutStatus(canvasWidth)
                } else if (position != null) {
                    layoutPosition(canvasWidth)
                }
            } else {
                if (position != null) {
                    layoutPosition(canvasWidth)
                }
                if (statusText != null) {
                    layoutStatus(canvasWidth)
                }
            }
        } else {
            if (firstName != null && lastName != null) {
                layoutName(canvasWidth)
                layoutLastName(canvasWidth)
            }

            if (statusText != null) {
                layoutStatus(canvasWidth)
            } else if (company != null) {
                layoutCompany(canvasWidth)
            } else if (position != null) {
                layoutPosition(canvasWidth)
            }
        }

        // Each row counts its layout height plus the gap, except position and status, which add
        // their paint's descent instead.
        val nameHeight = nameLayout?.run { height + lineGap } ?: 0f
        val lastNameHeight = lastNameLayout?.run { height + lineGap } ?: 0f
        val companyHeight = companyLayout?.run { height + lineGap } ?: 0f
        val positionHeight = positionLayout?.run { height + positionPaint.descent() } ?: 0f
        val statusHeight = statusLayout?.run { height + statusPaint.descent() } ?: 0f
        // Inline names count only the taller name height, so the gap added above is subtracted
        // again; with no names that result is -lineGap, hence max(0, ...). Example with a 4 px
        // gap, 40 px names, and company and status rows of 30 px with a descent of 8: inline gives
        // 40 + 34 + 38 = 112, while stacked names with status only give 44 + 44 + 38 = 126.
        setMeasuredDimension(canvasWidth.toInt(), max(0, ((if (inline) (max(nameHeight, lastNameHeight) - lineGap) else nameHeight + lastNameHeight) + companyHeight + positionHeight + statusHeight).toInt()))
    }

    private fun layoutName(canvasWidth: Float) {
        val name = firstName ?: return
        // Shortened with an ellipsis to the full width. The layout width is the width of the
        // shortened text, rounded up to an int.
        val eName: CharSequence = TextUtils.ellipsize(name, namePaint, canvasWidth, TextUtils.TruncateAt.END)
        nameLayout = createStaticLayout(eName, paint = namePaint, width = ceil(namePaint.measureText(eName.toString())).toInt())
    }

    /**
     * Used in inline mode, where the width is already measured and fits, so no ellipsizing is
     * done.
     */
    private fun layoutNameFixed(width: Int) {
        val name = firstName ?: return
        nameLayout = createStaticLayout(name, paint = namePaint, width = width)
    }

    /**
     * Same ellipsize-then-measure sizing as the first name, using the bold last-name paint.
     */
    private fun layoutLastName(canvasWidth: Float) {
        val lastName = this.lastName ?: return
        val eLastName: CharSequence = TextUtils.ellipsize(lastName, lastNamePaint, canvasWidth, TextUtils.TruncateAt.END)
        lastNameLayout = createStaticLayout(eLastName, paint = lastNamePaint, width = ceil(lastNamePaint.measureText(eLastName.toString())).toInt())
    }

    private fun layoutLastNameFixed(width: Int) {
        val lastName = this.lastName ?: return
        // The leading space is measured with lastNamePaint, like spaceWidth in onMeasure, so the
        // fixed width covers the whole text.
        lastNameLayout = createStaticLayout(" $lastName", paint = lastNamePaint, width = width)
    }

    private fun layoutCompany(canvasWidth: Float) {
        val company = this.company ?: return
        val eCompany: CharSequence = TextUtils.ellipsize(company, companyPaint, canvasWidth, TextUtils.TruncateAt.END)
        companyLayout = createStaticLayout(eCompany, paint = companyPaint, width = ceil(companyPaint.measureText(eCompany.toString())).toInt())
    }

    private fun layoutPosition(canvasWidth: Float) {
        val position = this.position ?: return
        val ePosition: CharSequence = TextUtils.ellipsize(position, positionPaint, canvasWidth, TextUtils.TruncateAt.END)
        positionLayout = createStaticLayout(ePosition, paint = positionPaint, width = ceil(positionPaint.measureText(ePosition.toString())).toInt())
    }

    private fun layoutStatus(canvasWidth: Float) {
        val statusText = this.statusText ?: return
        // The icon width plus the gap is taken off the available width before ellipsizing, so icon
        // and text together fit the view. With no icon, nothing is reserved.
        val iconWidth = statusIcon?.let { it.intrinsicWidth + iconGap } ?: 0f
        val eStatus = TextUtils.ellipsize(statusText, statusPaint, canvasWidth - iconWidth, TextUtils.TruncateAt.END)
        statusLayout = createStaticLayout(eStatus, paint = statusPaint, width = ceil(statusPaint.measureText(eStatus.toString())).toInt())
    }
}
