/*
 * Drives a CardView from three model flows, each collected in its own coroutine in one scope from
 * ioScope(). Profile data fills the photo and text fields, a false value from loggedIn sends the
 * router to openProfile, and qr supplies the code bitmap. onDestroy cancels only the children of
 * the scope, so all three collections stop while a later bind can launch again.
 */
package com.syrefen.profile.ui.card

import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import res.StringRes

internal class ProfileCardPresenter(
    private val model: CardDataSource,
    private val router: ProfileCardNavigator
) : CardPresenter {

    private val scope = ioScope()

    override fun onCancel() {
        router.openProfile()
    }

    override fun bind(view: CardView) {

        model.data()
            .catch {
                Logger.error("ProfileCard", "Unable to load profile data", it)
                view.showMessage(StringRes.error)
            }
            .onEach {
                view.showPhoto(it.image)
                view.showPosition(it.name)

                // A null or empty company calls hideLoading; otherwise showName receives it. For
                // example, "" takes the first branch.
                if (it.company.isNullOrEmpty()) {
                    view.hideLoading()
                } else {
                    view.showName(it.company)
                }

                // Same pattern for position: null or empty calls showLoading, otherwise
                // showCompany gets the value.
                if (it.position.isNullOrEmpty()) {
                    view.showLoading()
                } else {
                    view.showCompany(it.position)
                }
            }
            .launchIn(scope)

        model.loggedIn()
            .onEach { isFavorite -> if (!isFavorite) router.openProfile() }
            .launchIn(scope)

        model.qr()
            .catch { Logger.error("ProfileCard", "Unable to create QR bitmap", it) }
            .onEach { view.showQrCode(it) }
            .launchIn(scope)
    }

    override fun onRefresh() {
        router.close()
    }

    override fun onDestroy() {
        scope.coroutineContext.cancelChildren()
    }
}
