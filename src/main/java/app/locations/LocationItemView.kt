package app.locations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import meetingsbinding.LocationItemViewBinding

/**
 * A custom ConstraintLayout for displaying location items.
 *
 * This view inflates the layout for a location item and provides a method to set its empty state.
 *
 * @constructor Creates a new instance of [LocationItemView].
 * @param context The context in which the view is running.
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource.
 */
class LocationItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Binding instance for the layout, initialized with the inflated layout
    internal val binding = LocationItemViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The adapter builds this view in code, not from XML, so it sets its size here: full width,
     * content height. It runs after binding is inflated.
     */
    init {
        // Set the layout parameters for the view
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Sets the visibility of the edit button based on the empty state.
     *
     * @param empty If true, the edit button is hidden; otherwise, it is shown.
     */
    fun setEmpty(empty: Boolean) {
        // INVISIBLE keeps the button's space, so the row layout does not shift when the empty
        // state changes.
        binding.btnLocationModified.visibility = if (empty) INVISIBLE else VISIBLE
    }

    fun setName(name: String) {
        binding.nameText.text = name
    }

    override fun setSelected(selected: Boolean) {
        // INVISIBLE keeps the indicator's space, so the layout does not change when selection
        // toggles.
        binding.selectionIndicator.visibility = if (selected) VISIBLE else INVISIBLE
    }
}
