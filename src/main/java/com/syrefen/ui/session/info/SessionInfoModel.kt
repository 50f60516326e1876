/*
 * Builds the ordered list of display items for one session's details screen and passes attachment
 * download, speaker-tap analytics and poll lookups on to injected services. observeItems maps each
 * emission of the session info flow into a list of rating, speakers, tags, locations, a time
 * label, attachments and the rendered description, and drops a list equal to the one before it.
 * Dates and times are formatted in GMT. Downloader and poll calls switch to the IO dispatcher
 * first.
 */
package com.syrefen.ui.session.info

import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import analytics.AnalyticsEvents
import app.expandable.TextItem
import resources.R
import com.syrefen.db.SessionDetailsAttachment
import com.syrefen.downloader.FileDownloader
import com.syrefen.events.ReactConfigProvider
import com.syrefen.polls.data.SessionRating
import com.syrefen.richtext.Renderer
import com.syrefen.text.TimeFormat
import com.syrefen.ui.session.info.adapter.AttachmentItem
import com.syrefen.ui.session.info.adapter.LocationItem
import com.syrefen.ui.session.info.adapter.PollRating
import com.syrefen.ui.session.info.adapter.SpeakerItem
import com.syrefen.ui.session.info.adapter.TagItem
import com.syrefen.ui.session.info.adapter.TimeItem
import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class SessionInfoModel(
	private val context: Context,
	private val sessionId: Long,
	private val eventId: Long
) : KoinComponent, SessionInfoRepository {
	
	private val infoRepository by inject<GetSessionInfoUseCase>()
	private val eventsService by inject<ReactConfigProvider>()
	private val analyticsTracker by inject<AnalyticsEvents>()
	private val attachmentDownloader by inject<FileDownloader>()
	private val richTextRenderer by inject<Renderer>()
	
	/**
	 * Both formatters are pinned to GMT, so start and end times render the same on every device
	 * whatever its local time zone.
	 */
	private val timeFormat = TimeFormat(
		context,
		R.string.timeformat_fullhours,
		R.string.timeformat_fullminutes
	).apply { timeZone = TimeZone.getTimeZone("GMT") }
	
	private val dateFormat = SimpleDateFormat(context.getString(R.string.date_format_2), Locale.getDefault())
		.apply { timeZone = TimeZone.getTimeZone("GMT") }
	
	// Upper-cased extension of the URL (if short enough), followed by the file size when known.
	private fun formatAttachmentInfo(attachment: SessionDetailsAttachment): String? {
		val url = attachment.url ?: return null
		val dot = url.lastIndexOf('.')
		// The extension is kept only if the dot is not the first character, is followed by 1 to
		// MIME_LENGTH_LIMIT characters, and is not the last character; e.g. "a.pdf" has its dot at
		// 1, and 1 >= 5 - 11 and 1 < 4, so the result is "PDF".
		var result = if (dot > 0
			&& dot >= url.length - MIME_LENGTH_LIMIT - 1
			&& dot < url.length - 1
		) {
			url.substring(dot + 1).uppercase(Locale.US)
		} else {
			""
		}
		// The size is appended only when an extension was found, so a URL without one yields an
		// empty string rather than a bare size.
		attachment.size?.also {
			if (result.isNotEmpty()) {
				result = "$result, ${Formatter.formatShortFileSize(context, it)}"
			}
		}
		return result
	}
	
	override suspend fun enqueueAttachmentDownload(attachmentUrl: String, attachmentName: String) = withContext(Dispatchers.IO) {
		val uri = Uri.parse(attachmentUrl)
		attachmentDownloader.enqueue(FileDownloader.Request(uri, attachmentName))
	}
	
	override fun trackSpeakerTap(speakerName: String) {
		analyticsTracker.sessionSpeakerTapped(speakerName)
	}
	
	override fun observeItems(): Flow<List<ModularItem>> {
		return infoRepository.sessionInfo(sessionId = sessionId, eventId = eventId).map { info ->
			buildList {
				// The rating item, if any, always comes first in the list.
				info.rating?.also { rating ->
					add(when (rating.status) {
						SessionRating.Status.NOT_RATED -> PollRating.NotRatedItem(rating.pollId)
						SessionRating.Status.RATED -> PollRating.RatedItem(rating.pollId)
					})
				}
				addAll(info.speakers.map {
					// Each speaker is paired with the meetings entry under its id, which may be
					// null when the map has no such key.
					SpeakerItem(it, info.meetings[it.id])
				})
				addAll(info.tags.map { TagItem(it) })
				addAll(info.locations.map { LocationItem(it) })
				
				info.session.let { session ->
					val date = dateFormat.format(session.startDate)
					val start = timeFormat.format(session.startDate)
					val end = timeFormat.format(session.endDate)
					// Capitalizes the first character of the filled-in label, since the date
					// format may begin with a lowercase word.
					add(TimeItem(context.getString(R.string.details_timelabel_2, date, start, end)
						.replaceFirstChar { it.titlecase(Locale.getDefault()) }))
				}
				
				// Attachments without a URL are skipped; a null or empty mime makes a plain link,
				// and any other makes a file entry with extension and size.
				addAll(info.attachments.mapNotNull { attachment ->
					val serverId = attachment.serverId
					val title = attachment.title
					val url = attachment.url
					when {
						url == null -> null
						attachment.mime.isNullOrEmpty() -> AttachmentItem.Link(
							id = serverId,
							name = title,
							url = url,
							external = attachment.external
						)
						else -> {
							val info = formatAttachmentInfo(attachment) ?: return@mapNotNull null
							AttachmentItem.File(
								id = serverId,
								name = title,
								url = url,
								fileInfo = info
							)
						}
					}
				})
				
				info.session.description?.takeUnless(String::isEmpty)?.let {
					// The key is the description's hash, so the item keeps its identity while the
					// text is unchanged.
					add(TextItem(text = richTextRenderer.create(it), key = it.hashCode()))
				}
			}
		}.distinctUntilChanged()
	}
	
	override fun observeDownloadStatus(attachmentUrl: String): Flow<FileDownloader.Status> {
		// An empty URL gets a single Idle status instead of a query to the downloader.
		return if (attachmentUrl.isNotEmpty()) {
			attachmentDownloader.observeStatus(attachmentUrl)
		} else {
			flowOf(FileDownloader.Status.Idle())
		}
	}
	
	override suspend fun startDownload(attachmentUrl: String) = withContext(Dispatchers.IO) {
		attachmentDownloader.findFile(attachmentUrl)
	}
	
	override suspend fun cancelDownload(attachmentUrl: String) = withContext(Dispatchers.IO) {
		attachmentDownloader.cancel(attachmentUrl)
	}
	
	override suspend fun loadMeeting(pollId: Long) = withContext(Dispatchers.IO) {
		eventsService.getPollConfig(eventId, pollId)
	}
	
	companion object {
		/**
		 * Maximum number of characters after the dot for it to count as a file extension.
		 */
		private const val MIME_LENGTH_LIMIT = 10
	}
}
