/*
 * Supplies app strings as a flow or from one suspending call.
 */
package com.syrefen.app

import kotlinx.coroutines.flow.Flow

interface AppStringsProvider {

    fun observeStrings(): Flow<AppStrings>

    suspend fun getStrings(): AppStrings
}
