/*
 * Builds a MenuAdapter over a data source, registers each given module in argument order, then
 * sets the same data source on it before returning it.
 */
package com.syrefen.menu

import com.brarotix.adapter.AdapterModule
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

object MenuAdapterFactory {

    @JvmStatic
    fun create(
        dataSource: ModularAdapter.DataSource<ModularItem>,
        vararg modules: AdapterModule<*, *>
    ): MenuAdapter {
        val adapter = MenuAdapter(dataSource)
        for (module in modules) {
            adapter.addModule(module)
        }
        adapter.setDataSource(dataSource)
        return adapter
    }

}
