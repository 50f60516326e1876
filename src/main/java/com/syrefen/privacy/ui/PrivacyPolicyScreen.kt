/*
 * Empty marker type, implemented by PrivacyPolicyView and extended by applyImage.
 */
package com.syrefen.privacy.ui

interface PrivacyPolicyScreen
