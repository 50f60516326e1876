/*
 * Adapter module for the outer list that binds each CoursesSectionItem to a CourseSectionView.
 * Sections are matched by title. getChangePayload flags a title change or a course-list change, so
 * bindWithPayloads can refresh just that part. Every section view created here shares one recycled
 * view pool.
 */
package com.syrefen.courses.module

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarotix.adapter.AdapterModule
import viewholder.BindingViewHolder as TypedViewHolder

class CourseSectionModule(
    private val courseClickAction: (CourseItem, Int) -> Unit
) : AdapterModule<TypedViewHolder<CourseSectionView>, CoursesSectionItem>() {
    /**
     * Shared by all section views from this module, so their inner horizontal lists can reuse
     * course view holders across sections.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun areContentsTheSame(oldItem: CoursesSectionItem, newItem: CoursesSectionItem): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: CoursesSectionItem, newItem: CoursesSectionItem): Boolean =
        oldItem.title == newItem.title

    // Bit mask of the changed fields
    override fun getChangePayload(oldItem: CoursesSectionItem, newItem: CoursesSectionItem): Int? =
        (if (oldItem.title != newItem.title) 1 else 0) or
            (if (oldItem.courses != newItem.courses) 2 else 0)

    override fun bindItem(holder: TypedViewHolder<CourseSectionView>, item: CoursesSectionItem) {
        holder.binding.setTitle(item.title)
        holder.binding.setCourses(item.courses)
        // Reassigned on each full bind. The inner click handler reads this property at click time.
        holder.binding.onCourseClickAction = courseClickAction
    }

    override fun bindWithPayloads(holder: TypedViewHolder<CourseSectionView>, item: CoursesSectionItem, payloads: List<Any?>) {
        payloads.forEach {
            val flags = it as Int
            if ((flags and 1) == 1) {
                holder.binding.setTitle(item.title)
            }
            if ((flags and 2) == 2) {
                holder.binding.setCourses(item.courses)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): TypedViewHolder<CourseSectionView> =
        TypedViewHolder<CourseSectionView>(CourseSectionView(parent.context)).apply { binding.setViewPool(viewPool) }
}
