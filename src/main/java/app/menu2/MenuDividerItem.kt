/*
 * Marker list item with no data, paired with the divider adapter module.
 */
package app.menu2

import com.brarotix.adapter.ModularItem

class MenuDividerItem : ModularItem
