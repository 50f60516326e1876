package com.syrefen.profile.ui.card

import android.graphics.Bitmap

interface CardView {
    fun showLoading()
    fun hideLoading()
    fun showPhoto(photo: Bitmap)
    fun showName(name: String)
    fun showImageUrl(image: String)
    fun showCompany(company: String)
    fun showPosition(position: String)
    /**
     * Takes an Int, unlike the other setters, which take text.
     */
    fun showMessage(message: Int)
}
