package com.syrefen.auth.enterotp

import kotlinx.coroutines.flow.Flow

/**
 * [ViewModel] аутентификации пользователя по коду из OTP.
 */
interface ViewModel {

    /**
     * Всегда показывать возможность заказать код заново без счетчика обратного отсчета.
     */
    val isResendAvailable: Boolean

    /**
     * Идет загрузка. Необходимо показать курсор загрузки.
     */
    val isLoading: Boolean

    /**
     * Количество секунд, через которое будет доступна кнопка повторного запроса кода.
     */
    val resendSeconds: Int

    /**
     * Описание окна ввода OTP кода.
     */
    val description: CharSequence

    /**
     * Заголовок для ввода OTP кода.
     */
    val title: CharSequence

    /**
     * Событие аутентификации пользователя по коду из OTP.
     */
    val event: Flow<Event>

    /**
     * Текущее состояние сценария аутентификации.
     */
    val state: Flow<AuthEnterOtp.State>

    /**
     * Запросить код для аутентификации заново.
     */
    fun resendCode()

    /**
     * Изменился код. Необходимо отобразить на форме.
     *
     * @param code Код.
     */
    fun onCodeChanged(code: String)

    /**
     * Проверить введенный код.
     *
     * @param code Код.
     */
    fun submitCode(code: String)
}
