/*
 * Turns a profile's stored text fields into card data and a QR bitmap, and reports whether
 * credentials exist for that profile. data() resolves the profile's event id, watches five text
 * fields for it, builds a CardData and pushes each one into a one-slot replay flow. qr() reads
 * only that replay flow, so it emits nothing until data() is collected, and a late QR collector
 * gets the latest card at once. All three flows run their upstream work on the IO dispatcher.
 */
package com.syrefen.profile.ui.card

import android.graphics.Bitmap
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.buildSignature
import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import formatting.NameFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import qr.QrBitmaps

class ProfileCardModel(private val profileId: Long) : CardDataSource, KoinComponent {

    private val profileRepository: ProfileRepository by inject()

    private val authRepository: CredentialsStore by inject()

    // Latest card data, replayed to the QR flow
    private val dataFlow: MutableSharedFlow<CardData> = MutableSharedFlow(1)

    /**
     * Equal consecutive cards are skipped, so the signature and the 500 by 500 bitmap are rebuilt
     * only when the card actually changes.
     */
    override fun qr(): Flow<Bitmap> = dataFlow
        .distinctUntilChanged()
        .map { buildSignature(it.eventId, it.profileId, it.name) }
        .map { QrBitmaps.generate(it, 500, 500) }
        .flowOn(Dispatchers.IO)

    override fun loggedIn(): Flow<Boolean> = authRepository
        .observeCredentials(profileId)
        .map { it.isNotEmpty }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    override fun data(): Flow<CardData> = profileRepository
        .observeProfileId(profileId)
        .flatMapLatest { eventId ->
            profileRepository.observeTextValues(
                eventId,
                setOf("firstName", "lastName", "imageUrl", "company", "position")
            )
                .map { values ->
                    val firstName = values.firstOrNull { it.fieldId == "firstName" }?.value
                    // A missing field becomes null, and if a field id appears more than once, the
                    // first entry wins.
                    val lastName = values.firstOrNull { it.fieldId == "lastName" }?.value
                    val image = values.firstOrNull { it.fieldId == "imageUrl" }?.value
                    val company = values.firstOrNull { it.fieldId == "company" }?.value
                    val position = values.firstOrNull { it.fieldId == "position" }?.value
                    return@map CardData(profileId, eventId, NameFormatter.format(firstName, lastName), image, company, position)
                }
        }
        .onEach { dataFlow.emit(it) }
        .flowOn(Dispatchers.IO)

}
