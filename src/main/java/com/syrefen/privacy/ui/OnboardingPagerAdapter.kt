/*
 * Supplies a ViewPager with one OnboardingPageView per PrivacyPolicyPage. instantiateItem fills a
 * view with the page at that position and adds it to the container. destroyItem removes the view
 * and pushes it onto a stack, and the next instantiateItem pops it and refills it instead of
 * building a new one. The view itself serves as the page key.
 */
package com.syrefen.privacy.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.Stack

internal class OnboardingPagerAdapter(
  private val pages: List<PrivacyPolicyPage>
) : PagerAdapter() {

  // Page views released in destroyItem, reused by instantiateItem
  private val recycler = Stack<OnboardingPageView>()

  override fun getCount() = pages.size

  override fun isViewFromObject(view: View, obj: Any) = view === obj

  override fun instantiateItem(container: ViewGroup, position: Int): OnboardingPageView {
    val context = container.context
    val pageView = obtainPageView(context)
    val pageContent = pages[position]
    pageView.setTitle(pageContent.title)
    pageView.setText(pageContent.text)
    // All three setters run on every call, so a recycled view is fully overwritten.
    pageView.setImage(pageContent.image)
    container.addView(pageView)
    return pageView
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    val pageView = obj as OnboardingPageView
    container.removeView(pageView)
    recycler.push(pageView)
  }

  private fun obtainPageView(context: Context): OnboardingPageView {
    // The stack is empty on the first pages, so new views are built until destroyItem starts
    // releasing them.
    val pageView = if (recycler.size > 0) {
      recycler.pop()
    } else {
      OnboardingPageView(context)
        .apply { layoutParams = ViewPager.LayoutParams() }
    }
    return pageView
  }
}
