/*
 * Presenter side of the questions screen: it takes the view and handles lifecycle signals, input
 * events, loading, deletion, suspending likes and opening attendees.
 */
package com.syrefen.ui.session.questions

interface SessionQuestionsPresenterContract {

    fun attachView(view: SessionQuestionsViewContract)

    fun onViewAppeared()
    fun onViewDisappeared()
    fun onViewDestroyed()

    fun onTextChanged(text: String)
    fun onSendClicked()
    fun onAnonymousHintClicked()

    fun loadQuestions()
    fun refreshQuestions()
    fun deleteQuestion(questionId: Long)

    suspend fun like(questionId: Long, shouldLike: Boolean)

    fun openAttendee(attendee: AttendeeInfo)
}
