/*
 * Draws each clustered map pin as a bitmap of a MarkerView built from the pin's title, color and
 * icon, shown as selected when its id matches the stored selection. First rendering, updates and
 * direct restyling all go through the same path: build the view, measure, lay out and draw it,
 * then apply the bitmap and anchor. setSelectedPin and clearSelection only change the stored pin,
 * so a marker's look changes only when a render, update or styleMarker call follows.
 */
package com.syrefen.maps.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

internal class PinRenderer(
    private val context: Context,
    map: GoogleMap,
    manager: ClusterManager<PinSource.PinItem>,
    defaultIcon: Int
) : DefaultClusterRenderer<PinSource.PinItem>(context, map, manager) {

    /**
     * Pin shown in its selected state. It is matched by id rather than by instance, and null means
     * no pin is selected.
     */
    private var selectedPin: PinSource.PinItem? = null

    init {
        setMinClusterSize(defaultIcon)
    }

    override fun onBeforeClusterItemRendered(pin: PinSource.PinItem, markerOptions: MarkerOptions) {
        val markerView = createMarkerView(pin)
        // Selection must be set before rendering, because the bitmap is a snapshot and later
        // changes to the view never reach the marker.
        markerView.isSelected = selectedPin?.id == pin.id
        val bitmap = renderToBitmap(markerView)
        val anchor = markerView.anchorPoint
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        // Anchor values are fractions of the bitmap size, as MarkerOptions.anchor expects: (0,0)
        // is the top-left corner and (1,1) the bottom-right.
        markerOptions.anchor(anchor.x, anchor.y)
    }

    override fun onClusterItemUpdated(pin: PinSource.PinItem, marker: Marker) {
        // Selection is checked again on each update, so a pin whose selection changed after its
        // marker was created gets the right look.
        val isSelected = selectedPin?.id == pin.id
        styleMarker(marker, pin, isSelected)
    }

    /**
     * Only stores the pin. Existing markers keep their old bitmap until onClusterItemUpdated or
     * styleMarker redraws them.
     */
    fun setSelectedPin(item: PinSource.PinItem?) {
        selectedPin = item
    }

    fun clearSelection() {
        selectedPin = null
    }

    /**
     * Takes the selection flag as an argument, so it may style a marker differently from the
     * stored selection.
     */
    fun styleMarker(marker: Marker, pin: PinSource.PinItem, isSelected: Boolean) {
        val markerView = createMarkerView(pin)
        markerView.isSelected = isSelected
        val bitmap = renderToBitmap(markerView)
        val anchor = markerView.anchorPoint
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        marker.setAnchor(anchor.x, anchor.y)
    }

    private fun createMarkerView(pin: PinSource.PinItem): MarkerView {
        return MarkerView(context).apply {
            setTitle(pin.title)
            setPinColor(pin.color)
            // requireNotNull throws IllegalArgumentException with this message when pin.icon
            // resolves to no drawable, which fails the whole render.
            setPinIcon(requireNotNull(AppCompatResources.getDrawable(context, pin.icon)) { "Unable to find drawable resource" })
        }
    }

    // Lays the view out at its natural size and draws it onto a transparent bitmap.
    private fun renderToBitmap(view: MarkerView): Bitmap {
        // A size of 0 with UNSPECIFIED sets no limit, so the view reports the size its content
        // wants.
        val spec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        val measuredWidth: Int = view.measuredWidth
        val measuredHeight: Int = view.measuredHeight
        // Layout is required before draw. Without it the view and its children have zero bounds
        // and draw nothing.
        view.layout(0, 0, measuredWidth, measuredHeight)
        // createBitmap throws if either measured size is 0, so a view with no content cannot be
        // rendered.
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
