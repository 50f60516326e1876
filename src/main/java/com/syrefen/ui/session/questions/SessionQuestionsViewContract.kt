/*
 * Operations the questions presenter drives on its view: whole-screen and input states, progress,
 * messages, dialogs, anonymous controls and input handling. The suspend members let the caller
 * wait for progress, layout or the keyboard.
 */
package com.syrefen.ui.session.questions

interface SessionQuestionsViewContract {

    fun setState(state: ViewState)
    /**
     * This setState overload changes only the input area, using InputState.
     */
    fun setState(state: InputState)
    fun setLoading(isLoading: Boolean)
    suspend fun hideProgress()
    suspend fun completeProgress()
    fun showProgress()
    fun showErrorRes(messageRes: Int)
    fun showEmptyState()
    fun scrollToTop()
    fun setSendButtonEnabled(isEnabled: Boolean)
    fun setAnonymousButtonEnabled(isEnabled: Boolean)
    fun setAnonymousHintEnabled(isEnabled: Boolean)
    suspend fun awaitLayout()
    suspend fun awaitKeyboard()
    fun setInputHint(hintRes: Int)
    fun clearInput()
    fun showCount(count: Int)
    fun showSignInDialog(action: () -> Unit)
    fun showMessage(message: CharSequence)
    fun showDeleteConfirmation(questionId: Long, onDelete: () -> Unit)
    fun showAnonymousTooltip(messageRes: Int)
    fun confirmAnonymousSending(onConfirm: () -> Unit)
    fun hideAnonymousButton()
    fun showAnonymousButton()
    fun clearInputText()

    enum class InputState { INPUT, LOADING, HIDDEN, HINT }

    /**
     * Error holds a ready message, while showErrorRes takes a resource id.
     */
    sealed interface ViewState {
        object Loading : ViewState
        data class Error(val message: CharSequence) : ViewState
        object Empty : ViewState
        // scrollToBottom is part of each Content state and is set together with the items.
        data class Content(val items: List<QuestionItem>, val scrollToBottom: Boolean) : ViewState
    }
}
