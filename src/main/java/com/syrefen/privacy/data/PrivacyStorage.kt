/*
 * Declares storage for the policy acceptance date and accepted flag, plus suspend loaders of the
 * policy title and text, which need a Context.
 */
package com.syrefen.privacy.data

import android.content.Context
import java.util.Date

interface PrivacyStorage {
    fun getAcceptanceDate(): Date?

    fun setAcceptanceDate(date: Date)

    fun isAccepted(): Boolean

    fun markAccepted()

    suspend fun loadPolicyTitle(context: Context): String?

    suspend fun loadPolicyText(context: Context, policyId: Long): String

    suspend fun loadPolicyTextOrDefault(context: Context, policyId: Long): String
}
