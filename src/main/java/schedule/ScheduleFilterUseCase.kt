package schedule

/**
 * Keeps the question counts of the current event's sessions in step with the server while the
 * app is in the foreground; sync runs one pass at once.
 */
interface ScheduleFilterUseCase {

    fun start()

    fun stop()

    suspend fun sync(eventId: Long)
}
