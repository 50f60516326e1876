package com.syrefen.auth.enterotp

import android.content.Context

/**
 * События аутентификации пользователя по коду из OTP.
 */
interface Event {

    /** Нажатие кнопки Назад. */
    object Back : Event

    /**
     * Изменилось состояние обратного таймера.
     * @param seconds Осталось секунд до возможности повторного запроса.
     */
    class Tick(val seconds: Long) : Event

    /** Запрос OTP отменен. */
    object Cancelled : Event

    /** Регистрация была успешно завершена и пользователь может войти. */
    object Completed : Event

    /**
     * Произошла навигация.
     * @param action Действие для выполнения навигации.
     */
    class Navigation(
        val action: Context.() -> Unit
    ) : Event

    /** Необходим повторный запрос нового кода. */
    object ResendRequested : Event

    /**
     * Произошла ошибка во время регистрации.
     * @param throwable Информация об ошибке.
     */
    class Failure(
        val throwable: Throwable
    ) : Event

    /** Код проверен. */
    object Verified : Event
}
