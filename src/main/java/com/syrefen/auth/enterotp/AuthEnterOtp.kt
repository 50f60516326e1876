package com.syrefen.auth.enterotp

/**
 * Контракт по аутентификации пользователя по коду из OTP.
 */
class AuthEnterOtp {

    /**
     * Состояние во время ожидания ввода OTP кода.
     * @param code Текущий набранный код для отображения.
     * @param timer Состояние таймера до получения нового кода.
     * @param progress Состояние проверки кода на сервере.
     */
    data class State(
        val code: String,
        val timer: Timer,
        val progress: Progress
    ) {

        /** Состояние обратного таймера. */
        interface Timer {

            /** Обратный таймер отсутствует и нельзя запросить код заново. */
            object Disabled : Timer

            /** Таймер завершил обратный отчет. */
            object Expired : Timer

            /**
             * Осталось секунд до разрешения запроса нового кода.
             * @param seconds Осталось секунд.
             */
            data class Countdown(
                val seconds: Long
            ) : Timer
        }

        /** Состояня процесса заполнения формы. */
        enum class Progress {

            /**
             * OTP код не введен.
             */
            IDLE,

            /**
             * OTP код введен и проверяется на сервере.
             */
            CODE,

            /**
             * Идет повторный запрос кода.
             */
            RESEND_BUTTON
        }
    }
}
