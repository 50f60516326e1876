package com.syrefen.ui.schedule.favorites

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.StaticLayout
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.theme.getSurfaceColor
import com.syrefen.Theme
import com.syrefen.recyclerview.StickyHeaderDecoration as DayHeaderDecoration
import app.recycler.StickyHeaderDecoration as TimeHeaderDecoration

/**
 * The favourites list's headers: a pinned day header over the first session of each day, on the
 * theme's surface colour, and a time header beside the first session of each time range.
 */
internal class StickyHeaderDecoration(
	context: Context,
	theme: Theme,
	dayHeaders: Map<Int, StaticLayout>,
	timeHeaders: Map<Int, StaticLayout>
) : RecyclerView.ItemDecoration() {

	private val days = DayHeaderDecoration(
		dayHeaders,
		DayHeaderDecoration.create(context, theme.getSurfaceColor(context))
	)

	private val times = TimeHeaderDecoration(timeHeaders, useDecoratedBounds = true)

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		days.getItemOffsets(outRect, view, parent, state)
	}

	override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		times.onDrawOver(canvas, parent, state)
		days.onDrawOver(canvas, parent, state)
	}
}
