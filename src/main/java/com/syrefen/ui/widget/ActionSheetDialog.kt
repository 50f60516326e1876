/*
 * Shows a bottom sheet with one tappable row per item collected by the nested builder. The builder
 * gathers titles, icons, colours and click actions. Its show method constructs the dialog,
 * attaches the dismiss listener and displays it, and the private constructor leaves the builder as
 * the only way to create one. When the dialog is created, each item becomes a text row in the
 * binding's container, and a tap runs the item's action and then dismisses the sheet.
 */
package com.syrefen.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ActionSheetBinding
import resources.Colors
import resources.Layouts

class ActionSheetDialog private constructor(
    context: Context,
    private val items: List<ActionItem>
) : BottomSheetDialog(context) {

  private val binding = ActionSheetBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    items.forEach { item ->
      val view = layoutInflater.inflate(Layouts.actionSheetItem, binding.itemsContainer, false) as TextView
      view.setText(item.title)
      view.setTextColor(ContextCompat.getColor(context, item.textColor))
      view.setOnClickListener {
        item.action.invoke()
        dismiss()
      }
      // The icon goes on the start side, so it sits on the left in left-to-right layouts and on
      // the right in right-to-left ones; an icon of 0 leaves the row without a drawable.
      TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, item.icon, 0, 0, 0)
      // A colour id that yields no state list stops dialog creation with an exception instead of
      // leaving the icon untinted.
      val iconTint = ContextCompat.getColorStateList(context, item.iconTint)
          ?: throw NoSuchElementException("ColorStateList for id = ${item.iconTint} not found")
      TextViewCompat.setCompoundDrawableTintList(view, iconTint)
      binding.itemsContainer.addView(view)
    }
  }

  class ActionSheetBuilder {

    private val items = mutableListOf<ActionItem>()

    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
      dismissListener = listener
    }

    fun addItem(
      @StringRes title: Int = 0,
      @DrawableRes icon: Int = 0,
      @ColorRes textColor: Int = Colors.actionSheetText,
      @ColorRes iconTint: Int = Colors.actionSheetIconTint,
      action: () -> Unit
    ) {
      items.add(ActionItem(title, icon, textColor, iconTint, action))
    }

    fun show(context: Context): Dialog {
      val sheetDialog = ActionSheetDialog(context, items)
      sheetDialog.setOnDismissListener(dismissListener)
      sheetDialog.show()
      return sheetDialog
    }
  }

  private data class ActionItem(
      @StringRes val title: Int,
      @DrawableRes val icon: Int,
      @ColorRes val textColor: Int,
      @ColorRes val iconTint: Int,
      val action: () -> Unit
  )
}
