/*
 * Factory functions returning either a fixed title or a PagerTabTitleComponent built from
 * identifiers.
 */
package com.syrefen.pager

fun createTitle(title: String): TabItem.TabTitle = StaticTabTitle(title)

fun createTitleComponent(tabItemId: Long, componentId: String, defaultTitle: String): TabItem.TabTitle =
    PagerTabTitleComponent(tabItemId, componentId, defaultTitle)
