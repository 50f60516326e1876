package com.syrefen.pager

import android.content.Context

/**
 * The title of a tab that names none: [TabItem]'s default.
 */
fun defaultTitle(context: Context): TabItem.TabTitle = TabItem.TabTitle.Empty

/**
 * The subtitle of a tab that names none: [TabItem]'s default.
 */
fun defaultSubtitle(context: Context): TabItem.TabSubtitle = TabItem.TabSubtitle.Empty
