/*
 * Supplies the privacy-policy screen with its policy text, intro pages and acceptance actions, all
 * keyed by the current event id from EventIdStore. Every collaborator is injected through Koin,
 * and each public method is a suspend function that runs its work on Dispatchers.IO, so callers
 * may invoke it from the main thread. Remote terms are rendered as rich text using one style built
 * at construction. If no usable terms are available, three bundled resource pages are shown
 * instead. Acceptance is handled by the auth service, and refreshPolicyState records the
 * acceptance and its date in PrivacyStorage.
 */
package com.syrefen.privacy.ui

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.syrefen.app.AppStrings
import com.syrefen.app.AppStringsProvider
import com.syrefen.app.EventIdStore
import com.syrefen.auth.service.AuthBehaviourStart
import com.syrefen.auth.service.AuthService
import com.syrefen.auth.service.AuthStateService as AuthStatusService
import com.syrefen.privacy.data.PrivacyStorage
import com.syrefen.richtext.Renderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import res.R
import java.util.Date
import java.util.concurrent.CancellationException

internal class PrivacyPolicyModel(
    private val context: Context
) : PrivacyModel, KoinComponent {

    private val currentEvent: EventIdStore by inject()

    private val policyStore: PrivacyStorage by inject()

    private val strings: AppStringsProvider by inject()

    private val authorizer: AuthService by inject()

    private val authStatus: AuthStatusService by inject()

    private val richText: Renderer by inject()

    /**
     * Resources.getSystem() uses system-wide display metrics rather than this context's
     * configuration. For example, at density 2.0 and font scale 1.0, 14sp gives 28px and 2dp gives
     * 4px, so the first three sizes are 24, 28 and 32, and 20dp gives 40.
     */
    private val textStyle = Resources.getSystem().run {
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14F, displayMetrics).toInt()
        val textSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, displayMetrics).toInt()

        Renderer.Style(
            textSize - textSpacing,
            textSize,
            textSize + textSpacing,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, displayMetrics).toInt(),
            0
        )
    }

    override suspend fun getPolicyText(): String {
        return withContext(Dispatchers.IO) {
            policyStore.loadPolicyTextOrDefault(context, currentEvent.currentEventId)
        }
    }

    /**
     * Builds an auth behaviour for the current event and runs it. Nothing from the result is
     * returned to the caller.
     */
    override suspend fun acceptPolicy() {
        withContext(Dispatchers.IO) {
            authorizer.create(
                AuthBehaviourStart(context, currentEvent.currentEventId)
            ).auth()
        }
    }

    override suspend fun isPolicyAccepted(): Boolean {
        return withContext(Dispatchers.IO) {
            // -1 marks that no event is selected
            currentEvent.currentEventId != -1L
        }
    }

    override suspend fun getPages(): List<PrivacyPolicyPage> {
        return withContext(Dispatchers.IO) {
            // CancellationException is rethrown so that coroutine cancellation still propagates.
            // Any other failure is swallowed and replaced with a default-constructed AppStrings,
            // so page building continues instead of failing.
            val appStrings = try {
                strings.getStrings()
            } catch (e: CancellationException) {
                throw e
            } catch (ignore: Throwable) {
                AppStrings()
            }
            val privacyTexts = appStrings.terms

            // Remote terms become a single page with no image. They are used whenever either the
            // title or the text is non-empty, so a title with no text still yields one page with
            // empty rich text.
            privacyTexts
                ?.takeIf {
                    !(it.title.isNullOrEmpty() && it.text.isNullOrEmpty())
                }
                ?.let { remoteTexts ->
                    listOf(
                        PrivacyPolicyPage(
                            remoteTexts.title,
                            richText.create(remoteTexts.text.orEmpty(), textStyle),
                            null
                        )
                    )
                }
                ?: listOf(
                    PrivacyPolicyPage(
                        context.getString(R.string.pageOneTitle),
                        context.getString(R.string.pageOneText),
                        R.drawable.pageOneImage
                    ),
                    PrivacyPolicyPage(
                        context.getString(R.string.pageTwoTitle),
                        context.getString(R.string.pageTwoText),
                        R.drawable.pageTwoImage
                    ),
                    PrivacyPolicyPage(
                        context.getString(R.string.pageThreeTitle),
                        context.getString(R.string.pageThreeText),
                        R.drawable.pageThreeImage
                    )
                )
        }
    }

    override suspend fun getAcceptText(): CharSequence {
        return withContext(Dispatchers.IO) {
            val privacyText =
                policyStore.loadPolicyText(context, currentEvent.currentEventId)

            richText.create(
                privacyText,
                textStyle
            )
        }
    }

    override suspend fun shouldShowPolicyUpdate(): Boolean {
        return withContext(Dispatchers.IO) {
            authStatus.isLoggedIn(currentEvent.currentEventId)
        }
    }

    override suspend fun refreshPolicyState() {
        withContext(Dispatchers.IO) {
            // The acceptance date is the wall-clock time of this call and is stored after the
            // accepted flag.
            policyStore.markAccepted()
            policyStore.setAcceptanceDate(Date())
        }
    }
}
