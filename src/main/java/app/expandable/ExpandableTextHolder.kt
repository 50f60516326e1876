/*
 * Holds the inflated text and toggle views and the ExpandableText controller that keeps their
 * collapse state for the holder's lifetime.
 */
package app.expandable

import databinding.ExpandableTextBinding
import android.text.method.LinkMovementMethod
import com.syrefen.recyclerview.BindingViewHolder

class ExpandableTextHolder(binding: ExpandableTextBinding) : BindingViewHolder<ExpandableTextBinding>(binding) {

    val controller = ExpandableText(binding.text1, binding.toggle)

    init {

        // Makes link spans in the description clickable.
        binding.text1.movementMethod = LinkMovementMethod.getInstance()
    }
}
