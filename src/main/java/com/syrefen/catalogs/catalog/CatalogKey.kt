/*
 * Describes a catalog screen as a parcelable navigation key and builds its CatalogView on request,
 * handing the key's arguments to the view model through Koin parameters. Equality and hashing
 * depend only on the catalog and folder ids. The other arguments are only carried along for
 * creating the view and for parceling. writeToParcel and CREATOR must handle the fields in the
 * same order.
 */
package com.syrefen.catalogs.catalog

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.getViewModel
import com.syrefen.ViewMode
import com.syrefen.app.ResourceHelper
import com.syrefen.catalogs.catalog.module.CatalogItemMapper
import com.syrefen.flow.ViewKey
import app.text3.DurationFormatter
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import app.quests.QuestData
import app.quests.QuestDataStore

class CatalogKey(
    private val catalogId: Long,
    private val folderId: Long? = null,
    private val viewMode: ViewMode = ViewMode.DEFAULT,
    private val query: String? = null,
    private val selection: QuestData? = null,
    private val selectable: Boolean = true
) : ViewKey, KoinComponent {


    /**
     * Both interfaces are implemented, so each inherited member is pointed at one supertype's
     * default. The Koin lookup comes from KoinComponent.
     */
    override fun getKoin(): Koin = super<KoinComponent>.getKoin()

    /**
     * These navigation flags keep ViewKey's default values.
     */
    override val isAnimated: Boolean
        get() = super<ViewKey>.isAnimated

    override val isFadingIn: Boolean
        get() = super<ViewKey>.isFadingIn

    override val origin: ViewKey.Origin
        get() = super<ViewKey>.origin

    override fun createView(context: Context): CatalogView {
        val view = CatalogView(context)

        // The view model gets its arguments as positional Koin parameters. A QuestDataStore is
        // fetched only when a selection exists; otherwise null is passed. The item mapper is given
        // a DurationFormatter bound to this context.
        view.setViewModel(view.getViewModel {
            parametersOf(
                ResourceHelper(context),
                CatalogViewModel.Params(
                    catalogId,
                    folderId,
                    viewMode,
                    query,
                    selection?.let { get<QuestDataStore> { parametersOf(it) } },
                    selectable,
                    get<CatalogItemMapper> { parametersOf(DurationFormatter(context)) }
                )
            )
        })

        return view
    }

    /**
     * Only catalogId and folderId count here, matching equals. For example, id 5 with no folder
     * gives 31 * 5 + 0 = 155.
     */
    override fun hashCode(): Int {
        var result = catalogId.hashCode()
        result = 31 * result + (folderId?.hashCode() ?: 0)
        return result
    }

    /**
     * Keys that differ only in viewMode, query, selection or selectable are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogKey) return false

        if (catalogId != other.catalogId) return false
        if (folderId != other.folderId) return false

        return true
    }

    override fun toString(): String {
        return "Catalog[id=$catalogId, folder=$folderId]"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(catalogId)

        // A 1 or 0 marker shows whether a folder id follows, because a nullable Long cannot be
        // written directly.
        if (folderId != null) {
            out.writeInt(1)
            out.writeLong(folderId)
        } else {
            out.writeInt(0)
        }

        // The enum is stored by name and read back with valueOf, which throws if the name is
        // unknown.
        out.writeString(viewMode.name)
        out.writeString(query)
        out.writeParcelable(selection, flags)
        out.writeInt(if (selectable) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CatalogKey> = object : Parcelable.Creator<CatalogKey> {

            override fun createFromParcel(parcel: Parcel): CatalogKey {
                return CatalogKey(
                    catalogId = parcel.readLong(),
                    folderId = if (parcel.readInt() != 0) parcel.readLong()
                    else null,
                    viewMode = parcel.readString()!!.let { name ->
                        ViewMode.valueOf(name)
                    },
                    query = parcel.readString(),
                    selection = parcel.readParcelable(CatalogKey::class.java.classLoader),
                    selectable = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CatalogKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
