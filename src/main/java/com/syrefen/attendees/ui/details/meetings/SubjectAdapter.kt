/*
 * Shows FinishedSubjectItem rows as a subject with an icon and a divider, and passes no click
 * action to the base. Identity is the id, and contents are compared by data-class equality.
 */
package com.syrefen.attendees.ui.details.meetings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import databinding.SubjectBinding

class SubjectAdapter : AdapterModule<BindingViewHolder<SubjectBinding>, FinishedSubjectItem>() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<SubjectBinding> =
        BindingViewHolder(SubjectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: BindingViewHolder<SubjectBinding>, item: FinishedSubjectItem) {

        with(holder.binding) {
            subjectView.text = item.subject
            // Divider, icon and text share one visibility, so a null or empty subject removes all
            // three. A recycled row shows them again when the next subject is present.
            val visibility = if (item.subject.isNullOrEmpty()) View.GONE else View.VISIBLE
            divider.visibility = visibility
            subjectIconView.visibility = visibility
            subjectView.visibility = visibility
        }

    }

    override fun areItemsTheSame(oldItem: FinishedSubjectItem, newItem: FinishedSubjectItem) =
        oldItem.id == newItem.id


    override fun areContentsTheSame(oldItem: FinishedSubjectItem, newItem: FinishedSubjectItem) =
        oldItem == newItem
}
