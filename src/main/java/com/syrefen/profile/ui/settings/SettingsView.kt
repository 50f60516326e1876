/*
 * A vertical layout that inflates the settings rows. It sends each row click and the toolbar back
 * item to the presenter, and fades rows in as the presenter renders them. The presenter is set
 * from outside after construction. onViewAppeared binds it and onViewDisappeared unbinds it, so
 * the row stream is collected only between those callbacks. Confirming the language popup calls
 * onLanguageSettingsClicked.
 */
package com.syrefen.profile.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import binding.SettingsViewBinding
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.profile.ui.settings.SettingsItem.AboutItem
import com.syrefen.profile.ui.settings.SettingsItem.FeaturesItem
import com.syrefen.profile.ui.settings.SettingsItem.LanguageItem
import com.syrefen.profile.ui.settings.SettingsItem.NotificationsItem
import com.syrefen.profile.ui.settings.SettingsItem.PrivacyPolicy
import com.syrefen.view.fadeIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.popup.Popup
import res.MenuIds
import res.ResourceIds

@SuppressLint("ViewConstructor")
class SettingsView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
  SettingsScreen,
  ViewLifecycleListener, KoinComponent {

  /**
   * Must be set before any click or lifecycle callback, because reading a lateinit property
   * earlier throws.
   */
  lateinit var presenter: SettingsPresenterContract

  private val binding = SettingsViewBinding.inflate(LayoutInflater.from(context), this)

  private val languageSelectorFactory by inject<Popup.PopupFactory>()
  private var languageSelector: Popup

  init {
    fitsSystemWindows = true
    orientation = VERTICAL

    binding.toolbar.setNavigationVisible(false)
    binding.toolbar.inflateMenu(MenuIds.settings)
    // Returning true marks the back item as handled; any other item returns false and is left to
    // default handling.
    binding.toolbar.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        ResourceIds.backItem -> {
          presenter.onBackPressed(); true
        }
        else -> false
      }
    }

    binding.notificationsRow.setOnClickListener { presenter.onNotificationsClicked() }
    binding.languageRow.setOnClickListener { presenter.onLanguageClicked() }
    binding.privacyPolicyRow.setOnClickListener { presenter.onPrivacyPolicyClicked() }
    binding.aboutRow.setOnClickListener { presenter.onAboutClicked() }
    binding.featuresRow.setOnClickListener { presenter.onFeaturesClicked() }

    // The popup is created once in init, and the confirm lambda reads presenter only when it runs,
    // not at creation.
    languageSelector = languageSelectorFactory.create(
      onConfirm = { presenter.onLanguageSettingsClicked() },
      cancelable = true
    )
  }


  override fun showLanguageSelector() {
    languageSelector.canShow(context)
  }

  /**
   * Only rows named in data are faded in, and rows not listed keep the visibility they had. An
   * empty list changes nothing, and a repeated item fades its row in again.
   */
  override fun render(data: List<SettingsItem>) {
    for (item in data) {
      when (item) {
        is NotificationsItem -> binding.notificationsRow.fadeIn()
        is LanguageItem -> binding.languageRow.fadeIn()
        is PrivacyPolicy -> {
          binding.privacyPolicyRow.text = item.text
          binding.privacyPolicyRow.fadeIn()
        }
        is AboutItem -> binding.aboutRow.fadeIn()
        is FeaturesItem -> binding.featuresRow.fadeIn()
      }
    }
  }

  override fun onViewAppeared() = presenter.bind(this)
  override fun onViewDisappeared() = presenter.unbind()
}
