package markers

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * An item shown as a marker on a clustered map: its position, title and subtitle (the marker's snippet).
 */
interface MarkerItem : ClusterItem {

    override fun getPosition(): LatLng

    override fun getTitle(): String

    val subtitle: String

    override fun getSnippet(): String = subtitle
}
