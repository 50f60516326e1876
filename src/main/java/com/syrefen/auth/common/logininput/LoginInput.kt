package com.syrefen.auth.common.logininput

class LoginInput {
    /**
     * Only phoneInput, emailOrLoginInput and nextButton are required; registerButton may be null
     * and onInputTypeChanged defaults to a no-op.
     */
    data class Params(
        /**
         * Параметры поля ввода телефона
         */
        val phoneInput: PhoneInput,
        /**
         * Параметры поля ввода email
         */
        val emailOrLoginInput: EmailOrLoginInput,
        /**
         * Параметры кнопки продолжения
         */
        val nextButton: NextButton,
        /**
         * Параметры кнопки регистрации
         */
        val registerButton: RegistrationButton? = null,
        val onInputTypeChanged: (InputType) -> Unit = {}
    ) {
        /**
         * @param hint подсказка поля ввода
         * @param switchToButton заголовок кнопки переключения режима с ввода номера телефона на ввод email
         */
        data class PhoneInput(
            val hint: Int,
            val switchToButton: Int
        )

        // The username-only hint and switch title default to the general ones, so they only differ
        // when set explicitly. hint and switchToButton must stay declared before the fields whose
        // defaults use them.
        data class EmailOrLoginInput(
            /**
             * подсказка поля ввода
             */
            val hint: Int,
            /**
             * подсказка поля ввода, когда вводится только имя пользователя
             */
            val hintUsernameOnly: Int = hint,
            /**
             * заголовок кнопки переключения режима с ввода email на ввод номера телефона
             */
            val switchToButton: Int,
            /**
             * заголовок кнопки переключения, когда вводится только имя пользователя
             */
            val switchToButtonUsernameOnly: Int = switchToButton,
            val loginEnabled: Boolean
        )

        /**
         * @param title заголовок кнопки
         * @param listener вызывается при нажатии на кнопку продолжения
         */
        data class NextButton(
            val title: Int,
            val listener: (String, InputType) -> Unit
        )

        data class RegistrationButton(
            val title: Int,
            val listener: () -> Unit
        )
    }

    /**
     * LOGIN covers both email and login input; the next button listener gets it along with the
     * entered text.
     */
    enum class InputType {
        LOGIN,
        PHONE
    }
}
