/*
 * Provides the ChatMessagesDao from dependency injection as a zero-argument lambda object.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatMessagesDao
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
public class ChatMessagesModelInjectChatMessagesDao(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<ChatMessagesDao>(0), () -> ChatMessagesDao {

    /**
     * Each call resolves again, so whether callers share one instance depends on how the DAO is
     * defined in Koin.
     */
    override fun invoke(): ChatMessagesDao {
        // Prefers the component's scope and uses the root scope otherwise.
        val scope: Scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(ChatMessagesDao::class, qualifier, parameters)
    }
}
