/*
 * Looks up the ChatAttachmentsDao in Koin whenever invoked, so the class can serve as a () ->
 * ChatAttachmentsDao provider.
 */
package com.syrefen.chats.ui.chat.messages

import com.syrefen.chats.data.ChatAttachmentsDao
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
public class ChatMessagesModelInjectChatAttachmentsDao(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<ChatAttachmentsDao>(0), () -> ChatAttachmentsDao {

    override fun invoke(): ChatAttachmentsDao {
        // The Koin component's own scope is used when it is a KoinScopeComponent; otherwise the
        // lookup goes to the global root scope.
        val scope: Scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        // Lookup is by KClass plus the optional qualifier.
        return scope.get(ChatAttachmentsDao::class, qualifier, parameters)
    }
}
