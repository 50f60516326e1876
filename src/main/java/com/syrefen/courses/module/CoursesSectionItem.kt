/*
 * One titled group of course items, shown as a horizontal row.
 */
package com.syrefen.courses.module

import com.brarotix.adapter.ModularItem

data class CoursesSectionItem(val title: String, val courses: List<CourseItem>) : ModularItem
