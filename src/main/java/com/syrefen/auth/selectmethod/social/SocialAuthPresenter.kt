/*
 * Sits between the social-auth view and the model. attachView binds the model and collects
 * registration types on an IO scope to show or hide the buttons. Each sign-in disables the view
 * and calls the model. Activity results are forwarded with their errors logged, and detachView
 * releases the view, scope and model.
 */
package com.syrefen.auth.selectmethod.social

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.syrefen.api.content.entities.ProfileComponent.RegistrationType
import com.syrefen.ioScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.EnumSet

internal class SocialAuthPresenter(private val model: SocialAuthViewModel) : SocialAuthPresenterContract {
  /**
   * The view is nullable so that calls after detachView do nothing.
   */
  private var view: SocialAuthViewContract? = null
  private val scope: CoroutineScope = ioScope()

  override fun signInWithVk() {
    // The view stays disabled until a RESULT_CANCELED result re-enables it in onActivityResult.
    view?.setEnabled(false)
    model.refresh()
  }

  override fun signInWithGoogle() {
    view?.setEnabled(false)
    model.reset()
  }

  override fun signInWithLinkedIn() {
    view?.setEnabled(false)
    model.signOut()
  }

  override fun attachView(view: SocialAuthViewContract) {
    this.view = view
    model.bind()

    model.registrationTypes
      .onEach {
        // Uses the view passed as the parameter, not the nullable field.
        view.setGoogleButtonVisible(it.contains(RegistrationType.GOOGLE))
        view.setVkontakteButtonVisible(it.contains(RegistrationType.VK))
        view.setLinkedInButtonVisible(it.contains(RegistrationType.LINKED_IN))

        val socialAuths = EnumSet.of(RegistrationType.GOOGLE, RegistrationType.VK, RegistrationType.LINKED_IN)
        // For example, {GOOGLE} shows the view, while an empty set hides it.
        view.setViewVisible(!it.intersect(socialAuths).isEmpty())
      }
      .launchIn(scope)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The failure is caught so the cancel check below still runs.
    try {
      model.onActivityResult(requestCode, resultCode, data)
    } catch (throwable: Throwable) {
      Log.e("SocialAuth", "Unable to deliver result to sdks", throwable)
    }

    if (resultCode == Activity.RESULT_CANCELED) {
      view?.setEnabled(true)
    }
  }

  override fun detachView() {
    view = null
    // Stops the registration-type collection started in attachView.
    scope.coroutineContext.cancel()
    model.unbind()
  }
}

interface SocialAuthPresenterContract {

    fun attachView(socialAuthView: SocialAuthViewContract)

    fun detachView()

    fun signInWithGoogle()

    fun signInWithVk()

    fun signInWithLinkedIn()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
