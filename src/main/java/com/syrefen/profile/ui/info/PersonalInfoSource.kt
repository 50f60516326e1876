/*
 * Supplies the presenter's fixed display mode and streams of title and info text.
 */
package com.syrefen.profile.ui.info

import com.syrefen.profile.PersonalInfoMode
import kotlinx.coroutines.flow.Flow

interface PersonalInfoSource {

    val mode: PersonalInfoMode

    val title: Flow<String>

    val info: Flow<CharSequence>
}
