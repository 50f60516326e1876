/*
 * Draws an attendee card as one custom View: first and last name, company, position, and a day and
 * time row with optional icons. onMeasure turns the current MeetingInfo into StaticLayouts,
 * choosing either a side-by-side or a stacked name arrangement, and computes the height from them.
 * onDraw only positions those cached layouts with canvas translations, so text is laid out only
 * while measuring. The singleLine flag and the six layout fields are state that onMeasure writes
 * and onDraw reads, and the drawing branches mirror the measuring ones.
 */
package com.syrefen.meetings.ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import res.ColorRes
import res.DrawableRes
import res.StringRes
import app.util.getTintedDrawable

/**
 * The width comes from the parent's measure spec. The height is always computed from the content.
 */
internal class MeetingAttendeeInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Cached layouts that onMeasure builds and onDraw draws; null means that piece is not shown.
     * secondNameLayout holds the bold last name, titleLayout the day text and timeLayout the time
     * text.
     */
    private var nameLayout: StaticLayout? = null
    private var secondNameLayout: StaticLayout? = null
    private var subtitleLayout: StaticLayout? = null
    private var detailLayout: StaticLayout? = null
    private var titleLayout: StaticLayout? = null
    private var timeLayout: StaticLayout? = null
    /**
     * Set by onMeasure when the first name, a space and the last name fit in the width. It decides
     * the name arrangement and which of company and position get a layout.
     */
    private var singleLine = false
    private var info: MeetingItem.MeetingInfo? = null

    /**
     * Names use 15dp text, converted with the system display metrics rather than the context's, in
     * the primary color and the app font family.
     */
    private val namePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics)
        color = ContextCompat.getColor(context, ColorRes.primary)
        textAlign = Paint.Align.LEFT
        typeface = Typeface.create(context.getString(StringRes.fontFamily), Typeface.NORMAL)
    }

    /**
     * Copies every attribute of namePaint and then replaces only the typeface with the default
     * bold one, so size and color match the first name.
     */
    private val boldNamePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        set(namePaint)
        typeface = Typeface.DEFAULT_BOLD
    }

    private val subtitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, Resources.getSystem().displayMetrics)
        color = ContextCompat.getColor(context, ColorRes.secondary)
        textAlign = Paint.Align.LEFT
        typeface = Typeface.create(context.getString(StringRes.fontFamily), Typeface.NORMAL)
    }

    private val detailPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        set(subtitlePaint)
    }

    /**
     * Used for the day and time text; an SRC_IN color filter in the subtitle color tints whatever
     * this paint draws.
     */
    private val highlightPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        set(subtitlePaint)
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Sample data for the layout preview
        if (isInEditMode) {
            val info = MeetingItem.MeetingInfo("Иван", "Петров", "Coca-Cola", "CEO", MeetingItem.MeetingInfo.MeetingDate("September 30", context.getTintedDrawable(DrawableRes.dateIcon, ContextCompat.getColor(context, ColorRes.secondary)), "12:00", context.getTintedDrawable(DrawableRes.timeIcon, ContextCompat.getColor(context, ColorRes.secondary))))
            setInfo(info)
        }
    }

    /**
     * Draws the cached layouts from top to bottom, with top tracking the y offset already used.
     * The fields are copied to locals so the null checks hold for the whole method.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val nameLayout = nameLayout
        val secondNameLayout = secondNameLayout
        val subtitleLayout = subtitleLayout
        val detailLayout = detailLayout
        val titleLayout = titleLayout
        val timeLayout = timeLayout
        val info = info
        // This only checks that meetingDate exists, while onMeasure builds the date layouts only
        // when both dayValue and timeValue are non-null. The date row below also needs both
        // layouts.
        val hasDate = info?.meetingDate != null
        var top = 0
        if (nameLayout != null && secondNameLayout != null) {
            val lines: Int
            val lineDelta: Int
            // Side by side, the bold layout starts at the first layout's rounded-up width; its
            // text already begins with a space. The row uses the taller height plus one
            // lineSpacing.
            if (singleLine) {
                canvas.save()
                val offset = nameLayout.width.toFloat()
                nameLayout.draw(canvas)
                canvas.translate(offset, 0f)
                secondNameLayout.draw(canvas)
                canvas.restore()

                lines = Math.max(nameLayout.height, secondNameLayout.height)
                lineDelta = lineSpacing.toInt()
            } else {
                canvas.save()
                val offset = nameLayout.height.toFloat() + lineSpacing
                nameLayout.draw(canvas)
                canvas.translate(0f, offset)
                secondNameLayout.draw(canvas)
                canvas.restore()

                lines = nameLayout.height + secondNameLayout.height
                lineDelta = lineSpacing.toInt() * 2
            }
            top += lines + lineDelta
        }
        // The company line is drawn in the same cases where onMeasure can build it: always in the
        // single-line case, and in the stacked case only without a date.
        if (singleLine || !hasDate) {
            if (subtitleLayout != null) {
                canvas.save()
                canvas.translate(0f, top.toFloat())
                subtitleLayout.draw(canvas)
                canvas.restore()
                top += subtitleLayout.height + lineSpacing.toInt()
            }
        }
        // Position is drawn last, and only in the single-line case without a date, so top is not
        // advanced after it.
        if (singleLine && !hasDate) {
            if (detailLayout != null) {
                canvas.save()
                canvas.translate(0f, top.toFloat())
                detailLayout.draw(canvas)
                canvas.restore()
            }
        }
        if (hasDate) {
            if (titleLayout != null && timeLayout != null) {
                canvas.save()
                // The date row starts one extra lineSpacing below the last block. Each icon
                // present is drawn at the current origin, and the pen then moves past its
                // intrinsic width plus iconGap. sectionGap separates the day text from the time
                // icon.
                canvas.translate(0f, top + lineSpacing)

                info?.meetingDate?.dayIcon?.let {
                    it.draw(canvas)
                    canvas.translate(iconGap + it.intrinsicWidth, 0f)
                }
                titleLayout.draw(canvas)

                canvas.translate(sectionGap + titleLayout.width, 0f)

                info?.meetingDate?.timeIcon?.let {
                    it.draw(canvas)
                    canvas.translate(iconGap + it.intrinsicWidth, 0f)
                }
                timeLayout.draw(canvas)

                canvas.restore()
            }
        }
    }

    /**
     * This is the only place where layouts are created, so a change of info or width reaches
     * onDraw only after a measure pass. super sets measuredWidth from the width spec, and that
     * width is the limit for ellipsizing.
     */
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The new layouts are built in locals and copied into the fields together at the end.
        nameLayout = null
        secondNameLayout = null
        subtitleLayout = null
        detailLayout = null

        val width = measuredWidth
        val info = info
        val firstName = info?.firstName
        val lastName = info?.lastName
        val company = info?.company
        val position = info?.position
        val date = info?.meetingDate
        val day = date?.dayValue
        val time = date?.timeValue

        // A missing name measures as 0, so with both names null firstLineWidth is just the space
        // width. For example, 80.4 + 120.2 + 6 = 206.6 fits a 300px width, which gives the
        // side-by-side arrangement.
        val firstNameWidth = if (firstName == null) 0f else namePaint.measureText(firstName)
        val lastNameWidth = if (lastName == null) 0f else boldNamePaint.measureText(lastName)
        val spaceWidth = boldNamePaint.measureText(" ")
        val firstLineWidth = firstNameWidth + lastNameWidth + spaceWidth

        // First and last name side by side when both fit into the width
        singleLine = firstLineWidth <= width

        var nameLayout: StaticLayout? = null
        var secondNameLayout: StaticLayout? = null
        var subtitleLayout: StaticLayout? = null
        var detailLayout: StaticLayout? = null
        var titleLayout: StaticLayout? = null
        var timeLayout: StaticLayout? = null
        if (singleLine) {
            // Names get layouts only when both are present; one missing name hides both.
            if (firstName != null && lastName != null) {

                // Widths are rounded up so neither name wraps. With the numbers above, the first
                // layout is ceil(80.4) = 81 wide and the bold one is ceil(126.2) = 127, drawn from
                // x = 81. The end index uses a string of the same length as " $lastName", so the
                // whole text is kept.
                nameLayout = StaticLayout(firstName, 0, firstName.length, namePaint, Math.ceil(firstNameWidth.toDouble()).toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                secondNameLayout = StaticLayout(" $lastName", 0, "$lastName ".length, boldNamePaint, Math.ceil((spaceWidth + lastNameWidth).toDouble()).toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
            }
            if (company != null) {
                // The company is cut with an ellipsis to the full width, and the layout is as wide
                // as the shortened text.
                val subtitleText = TextUtils.ellipsize(company, subtitlePaint, width.toFloat(), TextUtils.TruncateAt.END).toString()
                val subtitleWidth = subtitlePaint.measureText(subtitleText)

                subtitleLayout = StaticLayout(subtitleText, 0, subtitleText.length, subtitlePaint, subtitleWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
            }
            // With both date values, day and time get single-line layouts and position is dropped.
            // Otherwise position, ellipsized like the company, takes that row.
            if (day != null && time != null) {
                val dayWidth = highlightPaint.measureText(day)
                val timeWidth = highlightPaint.measureText(time)

                titleLayout = StaticLayout(day, 0, day.length, highlightPaint, dayWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                timeLayout = StaticLayout(time, 0, time.length, highlightPaint, timeWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
            } else {
                if (position != null) {
                    val detailText = TextUtils.ellipsize(position, detailPaint, width.toFloat(), TextUtils.TruncateAt.END).toString()
                    val detailWidth = detailPaint.measureText(detailText)

                    detailLayout = StaticLayout(detailText, 0, detailText.length, detailPaint, detailWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                }
            }
        } else {
            // In the stacked case, each name is ellipsized on its own against the full width.
            // Position is never laid out here, and company is laid out only without a date.
            if (firstName != null && lastName != null) {
                val firstNameText = TextUtils.ellipsize(firstName, namePaint, width.toFloat(), TextUtils.TruncateAt.END).toString()
                val firstNameWidth = namePaint.measureText(firstNameText)
                nameLayout = StaticLayout(firstNameText, 0, firstNameText.length, namePaint, Math.ceil(firstNameWidth.toDouble()).toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                val lastNameText = TextUtils.ellipsize(lastName, boldNamePaint, width.toFloat(), TextUtils.TruncateAt.END).toString()
                val lastNameWidth = boldNamePaint.measureText(lastNameText)
                secondNameLayout = StaticLayout(lastNameText, 0, lastNameText.length, boldNamePaint, Math.ceil(lastNameWidth.toDouble()).toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
            }
            if (day != null && time != null) {
                val dayWidth = highlightPaint.measureText(day)
                val timeWidth = highlightPaint.measureText(time)

                titleLayout = StaticLayout(day, 0, day.length, highlightPaint, dayWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                timeLayout = StaticLayout(time, 0, time.length, highlightPaint, timeWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
            } else {
                if (company != null) {
                    val subtitleText = TextUtils.ellipsize(company, subtitlePaint, width.toFloat(), TextUtils.TruncateAt.END).toString()
                    val subtitleWidth = subtitlePaint.measureText(subtitleText)

                    subtitleLayout = StaticLayout(subtitleText, 0, subtitleText.length, subtitlePaint, subtitleWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                }
            }
        }
        // Each block present adds its height plus the gap onDraw puts after it. Position adds the
        // paint's descent instead, and the date row adds both its leading lineSpacing and a
        // descent.
        val nameHeight = if (nameLayout == null) 0f else nameLayout.height + lineSpacing
        val secondNameHeight = if (secondNameLayout == null) 0f else secondNameLayout.height + lineSpacing
        val detailHeight = if (subtitleLayout == null) 0f else subtitleLayout.height + lineSpacing
        val positionHeight = if (detailLayout == null) 0f else detailLayout.height + detailPaint.descent()

        val dateHeight = if (titleLayout == null || timeLayout == null) 0f else Math.max(titleLayout.height, timeLayout.height) + lineSpacing + highlightPaint.descent()

        val height = if (singleLine) {
            Math.max(nameHeight, secondNameHeight) - lineSpacing + detailHeight + positionHeight + dateHeight
        } else {
            nameHeight + secondNameHeight + detailHeight + positionHeight + dateHeight
        }

        // The layouts are published together after all are built, so onDraw sees layouts from one
        // measure pass.
        this.nameLayout = nameLayout
        this.secondNameLayout = secondNameLayout
        this.subtitleLayout = subtitleLayout
        this.detailLayout = detailLayout
        this.titleLayout = titleLayout
        this.timeLayout = timeLayout

        // The height is truncated to whole pixels and taken from the content alone, whatever the
        // height spec asked for.
        setMeasuredDimension(width, height.toInt())
    }

    /**
     * Layouts are rebuilt only in onMeasure, so new info needs requestLayout before it can appear.
     */
    fun setInfo(info: MeetingItem.MeetingInfo) {
        this.info = info
        requestLayout()
    }

    companion object {
        /**
         * Gaps are dp values converted once with the system display metrics and shared by all
         * instances. lineSpacing goes between rows, sectionGap between day and time, and iconGap
         * after each icon.
         */
        private val lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)

        private val sectionGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)

        private val iconGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
    }
}
