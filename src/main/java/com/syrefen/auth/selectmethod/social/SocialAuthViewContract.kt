/*
 * Lists the calls a presenter uses to show, hide and enable the panel and its three provider
 * buttons, and adds activity-result handling through ActivityListener.
 */
package com.syrefen.auth.selectmethod.social

import services.ActivityService

interface SocialAuthViewContract : ActivityService.ActivityListener {

    fun setGoogleButtonVisible(visible: Boolean)

    fun setVkontakteButtonVisible(visible: Boolean)

    fun setLinkedInButtonVisible(visible: Boolean)

    fun setEnabled(enabled: Boolean)

    fun setViewVisible(visible: Boolean)

}
