/*
 * Declares applyImage, an extension on PrivacyPolicyScreen that PrivacyPolicyView.setImage calls.
 */
package com.syrefen.privacy.ui

fun PrivacyPolicyScreen.applyImage(image: Int?) {
}
