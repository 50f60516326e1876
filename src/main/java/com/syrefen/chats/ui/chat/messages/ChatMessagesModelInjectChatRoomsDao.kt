/*
 * Gives callers a () -> ChatRoomsDao whose invocation resolves the DAO from Koin.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatRoomsDao
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
public class ChatMessagesModelInjectChatRoomsDao(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<ChatRoomsDao>(0), () -> ChatRoomsDao {

    override fun invoke(): ChatRoomsDao {
        // Scoped components use their scope, everything else the root scope.
        val scope: Scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        // The optional qualifier and parameter definition are forwarded so a named or
        // parameterized definition can be selected.
        return scope.get(ChatRoomsDao::class, qualifier, parameters)
    }
}
