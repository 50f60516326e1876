/*
 * Resolves the ChatSettingsDao lazily: nothing is looked up until the function object is invoked.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatSettingsDao
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
public class ChatMessagesModelInjectChatSettingsDao(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<ChatSettingsDao>(0), () -> ChatSettingsDao {

    /**
     * Runs the lookup again on every call.
     */
    override fun invoke(): ChatSettingsDao {
        // Components with their own Koin scope resolve there; others use the root scope, so
        // scoped-only definitions are not visible to them.
        val scope: Scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(ChatSettingsDao::class, qualifier, parameters)
    }
}
