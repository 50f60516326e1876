/*
 * Converts remote posts into adapter items, one post at a time and in list order. For each post it
 * cleans the text, turns app-link markup into URL spans, linkifies the result and formats the
 * date. It derives delete and reply permissions from the organizer flag, the theme settings and
 * the current user's profile id. It fetches OpenGraph data for the first URL in the raw text. The
 * theme style and authorship then choose the item type.
 */
package com.syrefen.feeds.ui.posts

import android.text.Spannable
import android.text.Spanned
import android.text.util.Linkify
import androidx.core.text.util.LinkifyCompat
import com.syrefen.api.mobile.entities.Feed
import com.syrefen.feeds.FeedPostingMode
import com.syrefen.feeds.FeedStyle
import com.syrefen.feeds.ui.common.URLSpan
import com.syrefen.feeds.ui.common.applyRegexSpans
import com.syrefen.feeds.ui.common.pattern
import com.syrefen.feeds.ui.posts.adapter.PostItem
import com.syrefen.opengraph.OpenGraphRepository
import com.syrefen.profile.data.ProfileRepository
import com.brarotix.adapter.ModularItem
import app.text3.RelativeDateFormatter

/**
 * Transforms Post items from remote format into local format.
 */
internal class FeedPostsMapper(
	private val params: PostsParams,
	private val profiles: ProfileRepository,
	private val openGraph: OpenGraphRepository,
	private val dateFormat: RelativeDateFormatter
) {

	/**
	 * Matches scheme-prefixed, www-prefixed or user@host addresses with an optional port, path,
	 * query and fragment; it is used only to pick the preview URL.
	 */
	private val linkRegex =
		Regex("((([A-Za-z]{3,9}:(?://)?)(?:[-;:&=+\$,\\w]+@)?[A-Za-z0-9.-]+(?::\\d+)?|(?:www.|[-;:&=+\$,\\w]+@)[A-Za-z0-9.-]+)((?:/[+~%/.\\w-_]*)?\\??[-+=&;%@.\\w_]*#?[.!/\\\\w]*)?)")

	suspend fun map(list: List<Feed.Post>): List<ModularItem> {
		// Compared with each author id; a value of -1 also lets replies through when posting is
		// disabled.
		val selfId = profiles.getProfileId(params.theme.eventId)

		val result = mutableListOf<PostItem>()
		list.forEach { postRemote ->
			val text: Spannable? = postRemote.text?.trim()
				?.replace("\n+".toRegex(), "\n")
				?.replaceAppLinks()
				?.applyLinkify()

			// A null text yields 0, through Kotlin's hashCode on nullable receivers.
			val textHashCode = text.hashCode()

			val date = dateFormat.formatDate(postRemote.publishedDate)

			// Organizers may delete any post; other users may delete only their own.
			val deletable = params.isOrganizer ||
				selfId == postRemote.author.id

			// For example, mode NO_ONE blocks replies for everyone, organizers included.
			val replyable = params.theme.postingMode != FeedPostingMode.NO_ONE &&
				(params.theme.postingEnabled || selfId == -1L)

			// Searched in the raw remote text, before app-link markup is replaced or spans are
			// added.
			val findFirstUrl = postRemote.text?.findFirstUrl()
			// No URL means no request; otherwise each post waits for its own fetch before the next
			// one is mapped.
			val openGraphData = if (findFirstUrl.isNullOrEmpty()) null
			else openGraph.fetchOpenGraphData(findFirstUrl)

			result += when (params.theme.style) {
				FeedStyle.FEED -> PostItem.Post(
					id = postRemote.id,
					author = postRemote.author,
					image = postRemote.image,
					text = text,
					textHash = textHashCode,
					date = date,
					likes = postRemote.likes,
					isUserLike = postRemote.isUserLike,
					isOrganizer = postRemote.author.isOrganizer,
					canDelete = deletable,
					canReply = replyable,
					replyTo = postRemote.replyTo,
					openGraphData = openGraphData,
					openGraphUrl = findFirstUrl
				)
				// Posts by the current user become ChatOutgoing, others ChatIncoming; all other
				// fields are identical.
				FeedStyle.CHAT ->
					if (selfId == postRemote.author.id) PostItem.ChatOutgoing(
						id = postRemote.id,
						author = postRemote.author,
						image = postRemote.image,
						text = text,
						textHash = textHashCode,
						date = date,
						likes = postRemote.likes,
						isUserLike = postRemote.isUserLike,
						isOrganizer = postRemote.author.isOrganizer,
						canDelete = deletable,
						canReply = replyable,
						replyTo = postRemote.replyTo,
						openGraphData = openGraphData,
						openGraphUrl = findFirstUrl
					) else PostItem.ChatIncoming(
						id = postRemote.id,
						author = postRemote.author,
						image = postRemote.image,
						text = text,
						textHash = textHashCode,
						date = date,
						likes = postRemote.likes,
						isUserLike = postRemote.isUserLike,
						isOrganizer = postRemote.author.isOrganizer,
						canDelete = deletable,
						canReply = replyable,
						replyTo = postRemote.replyTo,
						openGraphData = openGraphData,
						openGraphUrl = findFirstUrl
					)
			}
		}

		return result
	}

	private fun CharSequence.findFirstUrl(): String? {
		// Returns only the first match, or null when nothing matches.
		return linkRegex.find(this)?.value
	}

	private fun Spannable.applyLinkify(): Spannable {
		// Adds web, email and phone spans in place, on top of the app-link spans already present.
		LinkifyCompat.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
		return this
	}

	private fun CharSequence.replaceAppLinks(): Spannable {
		// The size of groupValues is fixed by pattern's group count, so the check below holds for
		// all matches or none.
		return pattern.applyRegexSpans(this) { match, builder ->
			match.groupValues.let { values ->
				if (values.size == 3) {
					// Group 2 is the link target, group 1 the visible text.
					val span = URLSpan(values[2])
					// The span covers only the appended visible text; for example, start 10 plus
					// "docs" gives a span from 10 to 14.
					val start = builder.length
					builder.append(values[1])
					// With INCLUSIVE_EXCLUSIVE, text inserted at the span start joins the span,
					// while text appended after it stays outside.
					builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
				} else builder.append(match.value)
			}
		}
	}
}
