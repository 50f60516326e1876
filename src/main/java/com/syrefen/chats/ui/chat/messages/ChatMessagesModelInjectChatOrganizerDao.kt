/*
 * Wraps a Koin lookup of ChatOrganizerDao in a function object that takes no arguments.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatOrganizerDao
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
public class ChatMessagesModelInjectChatOrganizerDao(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<ChatOrganizerDao>(0), () -> ChatOrganizerDao {

    override fun invoke(): ChatOrganizerDao {
        // A KoinScopeComponent brings its own scope; a plain KoinComponent only reaches the root
        // scope, read through the registry, an internal Koin API.
        val scope: Scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        // Throws from Koin if nothing matches.
        return scope.get(ChatOrganizerDao::class, qualifier, parameters)
    }
}
