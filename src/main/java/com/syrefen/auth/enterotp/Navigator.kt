package com.syrefen.auth.enterotp

import com.syrefen.auth.common.PostAuthAction

/**
 * Интерфейс для реализации навигации модуля регистрации.
 */
interface Navigator {

    /**
     * Обработка дальнейшего пути после успешного входа.
     * @param postAuthAction Действие после аутентификации пользователя.
     */
    fun navigateAfterAuth(postAuthAction: PostAuthAction)

    /**
     * Переход к вводу имени пользователя.
     * @param token Токен для создания пользователя.
     * @param login Логин.
     */
    fun navigateToEnterName(token: String, login: Login)
}
