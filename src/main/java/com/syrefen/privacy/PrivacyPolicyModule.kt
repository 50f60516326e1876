/*
 * Koin module binding BadgeNavigator to one shared Flow-based privacy navigator.
 */
package com.syrefen.privacy

import com.syrefen.BadgeNavigator
import org.koin.dsl.module

val privacyPolicyModule = module {

    single<BadgeNavigator> { FlowPrivacyPolicyNavigation() }
}
