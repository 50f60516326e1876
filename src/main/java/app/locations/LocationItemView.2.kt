package app.locations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LocationItemBinding

/**
 * A location item view implementation.
 */
class LocationItemView(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    private val binding = LocationItemBinding.inflate(LayoutInflater.from(context), this)

    init {

        // Full width and content height are set here because k creates the view in code without
        // layout params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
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
