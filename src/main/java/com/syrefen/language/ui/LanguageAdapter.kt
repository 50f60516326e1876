/*
 * Feeds Language entries to a list view, each row showing its flag and a name taken from that
 * language's own locale.
 */
package com.syrefen.language.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.popup.StringRes
import databinding.ItemLanguageBinding

class LanguageAdapter(
        private val items: List<Language>,
        private val inflater: LayoutInflater) : BaseAdapter() {
    /**
     * Every row reports id 0, so rows can only be told apart by position.
     */
    override fun getItemId(position: Int) = 0L

    override fun getItem(position: Int) = items[position]

    override fun getCount() = items.size

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ItemLanguageBinding.inflate(inflater, parent, false)

        val item = getItem(position)
        binding.flag.setImageResource(item.image)
        // The label resolves through localizedText, so each name appears in its own language
        // whatever the app's current locale is.
        binding.name.text = parent.context.localizedText(StringRes.labelTitle, item.locale.locale)

        return binding.root
    }
}
