/*
 * Acts as the navigation key for the quest screen. createView builds a QuestView and a view-scoped
 * QuestViewModel. The model's parameter is a QuestStore.QuestConfig made from the key's values,
 * the window size available to the context, and the base URL of the ApiSession resolved through
 * Koin. The key parcels its duration, then mode and source as enum names, then the optional title,
 * and rebuilds itself from them in that same order.
 */
package com.syrefen.quests.quest

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.getViewModel
import app.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import apiconfig.ApiSession
import com.syrefen.flow.AnimationDuration
import com.syrefen.flow.ViewKey
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestSource
import app.ui.util.getAvailableWindowSize
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class QuestKey(
    override val duration: Long,
    private val mode: QuestMode,
    private val source: QuestSource,
    private val title: String?
) : ViewKey, AnimationDuration, KoinComponent {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun createView(context: Context) = QuestView(context).apply {
        setViewModel(
            getViewModel(
                null,
                QuestViewModel::class,
                { ViewModelOwner.from(this) },
                {
                    val component: KoinComponent = this@QuestKey
                    parametersOf(
                        QuestStore.QuestConfig(
                            duration,
                            title,
                            mode,
                            source,
                            context.getAvailableWindowSize(),
                            // Resolved from the component's own scope when it has one, else from the root scope
                            (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
                                .get<ApiSession>(ApiSession::class, null, null)
                                .baseUrl
                        )
                    )
                }
            )
        )
    }

    override fun describeContents() = 0

    /**
     * Enums are stored by name and restored with valueOf. Renaming a QuestMode or QuestSource
     * constant makes previously saved keys throw when they are restored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(duration)
        out.writeString(mode.name)
        out.writeString(source.name)
        out.writeString(title)
    }

    override fun toString(): String = "Quest[quest=$duration, source=$source]"

    /**
     * Equality and hashing use duration only, so keys that differ in mode, source or title count
     * as the same key.
     */
    override fun equals(other: Any?) = (this === other)
            || ((other is QuestKey) && (this.duration == other.duration))

    override fun hashCode(): Int = duration.hashCode()

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<QuestKey> {
            // Reads must follow writeToParcel's order: the long, then the mode name, the source
            // name and the title. The title may come back null, which the nullable field accepts.
            override fun createFromParcel(source: Parcel) = with(source) {
                QuestKey(
                    readLong(), QuestMode.valueOf(readString()),
                    QuestSource.valueOf(readString()), readString()
                )
            }

            override fun newArray(size: Int): Array<out QuestKey?> = arrayOfNulls(size)
        }
    }
}
