/*
 * Shows session details as a collapsing app bar holding a toolbar, a header and tabs, above a view
 * shifter that swaps tab content. The presenter is assigned from outside and bound when the view
 * appears. It pushes data back through setData and setFavoriteButtonChecked, while menu clicks and
 * tab taps go to it. Lifecycle events are forwarded to the view shifter, and destroying the view
 * tells the presenter to stop.
 */
package com.syrefen.ui.session

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.getSystemService
import appbar.AppBarAware
import appbar.ToolbarCollapseListener
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.pager.PagerTabLayout
import com.syrefen.pager.applyScrollBehaviour
import com.syrefen.pager.TabLayoutOffsetListener
import com.syrefen.pager.ViewShifterAdapter
import com.syrefen.view.animateThen
import com.syrefen.view.applyImePadding
import com.google.android.material.tabs.TabLayout
import databinding.SessionDetailsBinding
import resources.R

internal class SessionDetailsView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
  SessionHeaderView,
  ViewLifecycleListener,
  BackPressHandler {

  private val binding = SessionDetailsBinding.inflate(LayoutInflater.from(context), this)

  private val tabSelectedListener: (TabLayout.Tab) -> Unit = { tab ->
    selectTabAt(tab.position, true)
  }

  private val tabAdapter = ViewShifterAdapter<SessionDetailsTab>(binding.viewShifter)

  private val favoriteMenuItem: MenuItem

  private var lastScrollRange = 0

  /**
   * This must be assigned before onViewAppeared, any menu click or any tab selection, because each
   * of them reads it.
   */
  lateinit var presenter: SessionDetailsScreen

  init {
    orientation = VERTICAL

    applyImePadding()

    // The loader starts disabled and is enabled only after its animation finishes, inside the
    // action the view shifter runs.
    binding.loader.isEnabled = false
    binding.viewShifter.addAction {
      binding.loader.animateThen { binding.loader.isEnabled = true }
    }

    binding.header.setViewShifter(binding.viewShifter)
    binding.toolbar.inflateMenu(R.menu.session_details)
    binding.toolbar.setOnMenuItemClickListener { handleMenuItem(it) }
    favoriteMenuItem = binding.toolbar.menu.findItem(R.id.menu_item_favorite)

    binding.appBarLayout.addOnOffsetChangedListener(
      ToolbarCollapseListener(
        binding.toolbar,
        binding.toolbarTitleView,
        binding.header.titleView
      )
    )

    binding.appBarLayout.addOnOffsetChangedListener(
      TabLayoutOffsetListener(binding.header.tabLayout)
    )

    // The current tab content gets the app bar again only when the total scroll range is positive
    // and has changed. For example, 0 is skipped, a first 240 is applied, and later layouts that
    // still measure 240 are skipped.
    binding.appBarLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
      with(binding.appBarLayout.totalScrollRange) {
        if (this > 0 && this != lastScrollRange) {
          lastScrollRange = this
          (binding.viewShifter.view as? AppBarAware)?.setAppBarLayout(binding.appBarLayout, false)
        }
      }
    }
  }

  private fun handleMenuItem(item: MenuItem): Boolean {
    return if (item === favoriteMenuItem) {
      // The check is flipped locally first and then reported. When the store's favorite flow
      // echoes it back, setFavoriteButtonChecked finds no change.
      item.isChecked = !item.isChecked
      presenter.onFavoriteButtonChecked(item.isChecked)
      true
    } else if (item.itemId == R.id.menu_item_add_to_calendar) {
      presenter.onAddToCalendarClicked()
      true
    } else {
      false
    }
  }

  /**
   * The adapter switches first, so the AppBarAware cast and currentItem both refer to the newly
   * selected tab.
   */
  private fun selectTabAt(position: Int, smoothScroll: Boolean) {
    tabAdapter.selectPosition(position)
    (binding.viewShifter.view as? AppBarAware)?.setAppBarLayout(binding.appBarLayout, smoothScroll)
    presenter.onTabSelected(tabAdapter.currentItem)
  }

  override fun setData(data: SessionTabsData) {
    binding.toolbarTitleView.text = data.header.title
    binding.header.bindSession(data.header)
    tabAdapter.setItems(data.tabs)

    // A single tab hides the tab strip and lets the whole header scroll. Otherwise the user's
    // current tab is kept across updates: position 2 stays selected when new data arrives, while
    // on the first data currentPosition is -1 and data.selectedTab is used.
    when (data.tabs.size) {
      1 -> {
        binding.header.hideTabs()
        selectTabAt(0, false)
        binding.header.applyScrollBehaviour(PagerTabLayout.ScrollBehaviour.SCROLL)
      }
      else -> {
        // -1 means no tab has been selected yet.
        val tabToSelect = tabAdapter.currentPosition.takeUnless { it == -1 }
          ?: data.selectedTab

        binding.header.setTabs(data.tabs, tabToSelect)
        binding.header.addTabSelectedListener(tabSelectedListener)
        binding.header.applyScrollBehaviour(PagerTabLayout.ScrollBehaviour.SCROLL_UNTIL_COLLAPSED)
        binding.header.showTabs()
        selectTabAt(tabToSelect, false)
      }
    }
  }

  override fun onBackPressed(): Boolean {
    // From API 30 the window's insets controller hides the keyboard; older versions go through
    // InputMethodManager. Returning false does not consume the back press.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      windowInsetsController?.hide(WindowInsets.Type.ime())
    } else {
      val service = context.getSystemService<InputMethodManager>()
      service?.hideSoftInputFromWindow(windowToken, 0)
    }

    return false
  }

  override fun onViewAdded() {
    ViewLifecycleDefaults.onViewAdded(this)
  }

  override fun onViewAppeared() {
    presenter.bind(this)
    binding.viewShifter.onViewAppeared()
  }

  override fun onViewDisappeared() {
    binding.viewShifter.onViewDisappeared()
  }

  override fun onViewWillDisappear() {
    binding.viewShifter.onViewWillDisappear()
  }

  override fun onViewDestroyed() {
    // The presenter is stopped first so its flows stop pushing into this view before the shifter
    // is torn down.
    presenter.refreshTabs()
    binding.viewShifter.onViewDestroyed()
  }

  public override fun setFavoriteButtonChecked(checked: Boolean) {
    // Writing only on change avoids redundant updates to the menu item.
    if (favoriteMenuItem.isChecked != checked) {
      favoriteMenuItem.isChecked = checked
    }
  }

  /**
   * Both the collapsed toolbar title and the expanded header title are kept in step.
   */
  public fun setTitle(title: String) {
    binding.toolbarTitleView.text = title
    binding.header.setTitle(title)
  }
}
