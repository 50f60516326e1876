package com.syrefen.maps.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

import xd.f_2
import xd.g_2

internal class PinRenderer(
    private val context: Context,
    map: vd.c_2,
    manager: vg.c_2<PinSource.PinItem>,
    defaultIcon: Int
) : xg.b_2<PinSource.PinItem>(context, map, manager) {

    private var selectedPin: PinSource.PinItem? = null

    init {
        U(defaultIcon)
    }

    override fun O(pin: PinSource.PinItem, markerOptions: g_2) {
        val markerView = createMarkerView(pin)
        // Compared by id, not by instance, so a pin re-emitted as a new object keeps its selected
        // look.
        markerView.isSelected = selectedPin?.id == pin.id
        val bitmap = renderToBitmap(markerView)
        val anchor = markerView.anchorPoint
        markerOptions.v0(xd.b_2.a(bitmap))
        markerOptions.q(anchor.x, anchor.y)
    }

    override fun R(pin: PinSource.PinItem, marker: f_2) {
        val isSelected = selectedPin?.id == pin.id
        styleMarker(marker, pin, isSelected)
    }

    /**
     * This only records the selection. Markers already drawn keep their old bitmap until
     * styleMarker runs for them.
     */
    fun setSelectedPin(item: PinSource.PinItem?) {
        selectedPin = item
    }

    fun clearSelection() {
        selectedPin = null
    }

    fun styleMarker(marker: f_2, pin: PinSource.PinItem, isSelected: Boolean) {
        val markerView = createMarkerView(pin)
        markerView.isSelected = isSelected
        val bitmap = renderToBitmap(markerView)
        val anchor = markerView.anchorPoint
        marker.g(xd.b_2.a(bitmap))
        marker.f(anchor.x, anchor.y)
    }

    private fun createMarkerView(pin: PinSource.PinItem): MarkerView {
        return MarkerView(context).apply {
            title = pin.title
            setPinColor(pin.color)
            // A missing drawable throws IllegalArgumentException here instead of drawing a pin
            // without an icon.
            setPinIcon(requireNotNull(f.a_2.b(context, pin.icon)) { "Unable to find drawable resource" })
        }
    }

    // Lays the view out at its natural size and draws it onto a transparent bitmap.
    private fun renderToBitmap(view: MarkerView): Bitmap {
        // UNSPECIFIED lets the view pick its own size. Measure must come before layout, and layout
        // before draw.
        val spec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        val measuredWidth: Int = view.measuredWidth
        val measuredHeight: Int = view.measuredHeight
        view.layout(0, 0, measuredWidth, measuredHeight)
        // This throws if the view measures to zero width or height.
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
