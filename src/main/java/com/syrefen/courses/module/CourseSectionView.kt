/*
 * Custom view for one course section, showing a title, a count and a horizontal list of course
 * cards. The constructor inflates the layout into the view itself. It then wires the inner list
 * with a horizontal linear layout manager, a centred RecyclerHelper, a diff-backed adapter using
 * CourseItemModule, and spacing. Callers push data through setTitle and setCourses and can share a
 * view pool through setViewPool.
 */
package com.syrefen.courses.module

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.syrefen.ui.widget.SpacingItemDecoration
import com.syrefen.view.createLinearLayoutManager
import com.brarotix.adapter.DiffDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.CourseSectionBinding
import recycler.RecyclerHelper

class CourseSectionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: CourseSectionBinding
    /**
     * Item source for the inner list; setCourses replaces its contents.
     */
    private val adapter = DiffDataSource<ModularItem>()

    var onCourseClickAction: (CourseItem, Int) -> Unit = { _, _ -> }

    init {
        val inflater = LayoutInflater.from(context)
        binding = CourseSectionBinding.inflate(inflater, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.list.layoutManager =
            createLinearLayoutManager(context, RecyclerView.HORIZONTAL)
        RecyclerHelper(Gravity.CENTER).attachTo(binding.list)
        // The lambda looks up onCourseClickAction on every click, so a handler assigned after
        // construction still receives the events.
        binding.list.adapter = buildAdapter(adapter,
            CourseItemModule { item, position ->
                onCourseClickAction(item, position)
            }
        )
        // 6dp horizontal spacing between courses
        binding.list.addItemDecoration(
            SpacingItemDecoration(
                left = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                right = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        )
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setCourses(courses: List<CourseItem>) {
        adapter.replaceItems(courses)
        binding.count.text = courses.size.toString()
        // An empty list is hidden, while the title and the count, shown as 0, stay visible.
        binding.list.isVisible = courses.isNotEmpty()
    }

    fun setViewPool(viewPool: RecyclerView.RecycledViewPool) {
        binding.list.setRecycledViewPool(viewPool)
    }
}
