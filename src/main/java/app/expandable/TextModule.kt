/*
 * Module that shows each TextItem in a TextView built in code with the style attribute from
 * AttendeesRouter, with clickable links and a full-width, wrap-content layout.
 */
package app.expandable

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import com.syrefen.recyclerview.AttendeesRouter
import com.syrefen.widget.TextView
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

class TextModule : AdapterModule<SimpleViewHolder<TextView>, TextItem>() {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<TextView> {

        val context = parent.context

        val textView = TextView(context, null, AttendeesRouter.textStyleAttr).apply {

            scrollEnabled = false

            this.movementMethod = LinkMovementMethod.getInstance()

            // Created in code rather than inflated, the view has no layout params, so full width
            // and content height are set here.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return SimpleViewHolder(textView)
    }

    override fun areItemsTheSame(oldItem: TextItem, newItem: TextItem): Boolean = oldItem == newItem

    /**
     * Contents compare the text. Equality compares keys only.
     */
    override fun areContentsTheSame(oldItem: TextItem, newItem: TextItem): Boolean = oldItem.text == newItem.text

    override fun bindItem(holder: SimpleViewHolder<TextView>, item: TextItem) {

        // Binding only replaces the text; all other setup is done once in createViewHolder.
        holder.view.text = item.text
    }
}
