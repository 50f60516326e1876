package tabs

import com.google.android.material.tabs.TabLayout

/**
 * The tab at [index]; throws when there is none.
 */
fun TabLayout.requireTabAt(index: Int): TabLayout.Tab =
    getTabAt(index) ?: throw IndexOutOfBoundsException("No tab at $index of $tabCount")
