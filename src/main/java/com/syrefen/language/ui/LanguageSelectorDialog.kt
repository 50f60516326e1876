/*
 * Full-screen dialog that lists languages, lets the user pick one and then confirm it. The
 * presenter is attached when the window attaches and detached when it detaches, and it fills the
 * dialog through the LanguageSelectorView calls. A row tap checks that row, reveals the title and
 * confirm areas and remembers its locale. The confirm click then reports that locale to the
 * listener, while back press reports a cancel.
 */
package com.syrefen.language.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsListView
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatDialog
import app.popup.StringRes
import app.popup.StyleRes
import com.syrefen.app.AppLocale
import databinding.LanguageSelectorDialogBinding
import java.util.Locale

class LanguageSelectorDialog constructor(
        context: Context
) : AppCompatDialog(context, StyleRes.styleCard),
        LanguageSelectorView,
        AdapterView.OnItemClickListener,
        View.OnClickListener {

    private lateinit var binding: LanguageSelectorDialogBinding

    private var presenter: LanguageSelectorPresenter? = null

    private var listener: LanguageSelectorDialogListener? = null
    private var selectedLocale: AppLocale? = null

    /**
     * Kept so onCreate can decide whether a tap on the backdrop dismisses; it must be set before
     * the first show, since onCreate reads it only once.
     */
    private var cancelable = false

    fun setPresenter(value: LanguageSelectorPresenter) {
        presenter = value
    }

    fun setListener(value: LanguageSelectorDialogListener?) {
        listener = value
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        this.cancelable = flag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LanguageSelectorDialogBinding.inflate(layoutInflater)
        configureWindow()
        setContentView(binding.root)

        binding.listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        binding.listView.setOnItemClickListener(this)
        binding.confirmView.setOnClickListener(this)
        if (cancelable) {
            binding.root.setOnClickListener { dismiss() }
        }
    }

    /**
     * The presenter must be set before the dialog is shown, or nothing gets attached here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter?.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.detach()
    }

    /**
     * super cancels the dialog only when it is cancelable; the listener is told in every case.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        listener?.onCancel(this)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The first pick reveals the confirm area and the title; later picks leave them visible.
        if (binding.bottomView.visibility != VISIBLE) {
            binding.bottomView.visibility = VISIBLE
            binding.titleView.visibility = VISIBLE
        }
        binding.listView.setItemChecked(position, true)

        // The cast holds because showLanguages is the only place that sets the adapter, always to
        // a LanguageAdapter of Language items.
        val item = parent.adapter.getItem(position) as Language
        binding.confirmView.text = context.localizedText(StringRes.labelSubtitle, item.locale.locale)

        selectedLocale = item.locale
    }

    override fun onClick(v: View) {
        // A confirm tap before any row is chosen does nothing.
        selectedLocale?.let { listener?.onLanguageSelected(this, it) }
    }

    override fun showLanguages(languages: List<Language>) {
        binding.listView.adapter = LanguageAdapter(languages, layoutInflater)
    }

    @Suppress("DEPRECATION")
    override fun showCurrentLanguage(locale: AppLocale) {
        val currentTitle = context.localizedText(StringRes.labelHint, locale.locale)
        val defaultTitle = context.localizedText(StringRes.labelHint, Locale.US)

        binding.titleView.text = currentTitle
        binding.subtitleView.text = defaultTitle
        // The US English hint is shown underneath only when its text differs from the
        // current-locale hint, so the same line never appears twice.
        binding.subtitleView.visibility = if (defaultTitle != currentTitle) VISIBLE else GONE
    }

    private fun configureWindow() {
        val window = window ?: return
        // requestFeature must come before setContentView, which is why onCreate calls
        // configureWindow ahead of it.
        window.requestFeature(Window.FEATURE_NO_TITLE)

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
    }
}
