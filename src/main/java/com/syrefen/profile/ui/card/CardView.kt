/*
 * Declares what a card screen can show: loading state, a QR bitmap, profile fields and a message
 * given as an integer.
 */
package com.syrefen.profile.ui.card

import android.graphics.Bitmap

interface CardView {
    fun showLoading()
    fun hideLoading()
    fun showQrCode(bitmap: Bitmap)
    fun showName(name: String)
    fun showPhoto(url: String?)
    fun showCompany(company: String)
    fun showPosition(position: String)
    fun showMessage(message: Int)
}
