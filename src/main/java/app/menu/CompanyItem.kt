/*
 * Holds two Int values that CompanyAdapter passes to setText on bind.
 */
package app.menu

import com.brarotix.adapter.ModularItem

data class CompanyItem(
    val prefix: Int,
    val companyName: Int
) : ModularItem {

    override fun toString() = "Item(prefix=$prefix, companyName=$companyName)"
}
