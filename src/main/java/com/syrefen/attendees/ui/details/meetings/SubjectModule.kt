/*
 * Binds a `SubjectItem` to a layout with a divider, an icon and the subject text, and hides all
 * three when the subject is missing. Diffing treats items with the same id as one row, whose
 * content changes when the subject changes.
 */
package com.syrefen.attendees.ui.details.meetings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.SubjectBinding

/**
 * A module of an item with a meeting subject.
 *
 * @constructor Constructs the module.
 */
class SubjectModule : AdapterModule<BindingViewHolder<SubjectBinding>, SubjectItem>() {

    /**
     * Data-class equality compares both `id` and `subject`.
     */
    override fun areContentsTheSame(oldItem: SubjectItem, newItem: SubjectItem): Boolean =
        oldItem == newItem

    /**
     * A changed subject with the same id counts as an update to the row, not a removal and an
     * insertion.
     */
    override fun areItemsTheSame(oldItem: SubjectItem, newItem: SubjectItem): Boolean =
        oldItem.id == newItem.id

    override fun bindItem(holder: BindingViewHolder<SubjectBinding>, item: SubjectItem) {
        holder.binding.apply {
            subjectView.text = item.subject

            // Both branches set visibility explicitly because holders are recycled; a holder that
            // hid its views for an empty subject must show them again for a later non-empty one.
            if (item.subject.isNullOrEmpty()) {
                divider.visibility = View.GONE
                subjectIconView.visibility = View.GONE
                subjectView.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
                subjectIconView.visibility = View.VISIBLE
                subjectView.visibility = View.VISIBLE

            }
        }
    }

    /**
     * `attachToParent` is false because RecyclerView adds the holder's view itself.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SubjectBinding> =
        BindingViewHolder(SubjectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
