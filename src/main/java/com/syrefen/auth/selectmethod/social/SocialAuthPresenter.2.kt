package com.syrefen.auth.selectmethod.social

import android.content.Intent

interface SocialAuthPresenter {

    /**
     * attachView and detachView bracket the period in which the presenter may drive the view.
     */
    fun attachView(socialAuthView: SocialAuthViewContract)

    fun detachView()

    fun signInWithGoogle()

    fun signInWithVk()

    fun signInWithLinkedIn()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
