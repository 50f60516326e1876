/*
 * A parcelable navigation key that builds the catalog search screen. createView makes a
 * CatalogSearchView and binds a Koin-resolved CatalogSearchViewModel, passing the search id as a
 * parameter. Equality, hashing and the string form depend on the id alone.
 */
package com.syrefen.catalogs.search

import android.content.Context
import androidx.lifecycle.getViewModel
import com.syrefen.flow.RecreationAware
import com.syrefen.flow.ViewKey
import kotlinx.parcelize.Parcelize
import app.viewmodel.ViewModelOwner
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

/**
 * Catalog search view key. Navigates to the catalog search screen.
 * @property searchId An identifier of a catalog search.
 */
@Parcelize
class CatalogSearchKey(
    private val searchId: Long,
    override val recreationPolicy: RecreationAware.RecreationPolicy =
        RecreationAware.RecreationPolicy.defaultPolicy()
) : ViewKey, KoinComponent, RecreationAware {

    /**
     * Each of these properties returns ViewKey's default through super<ViewKey>, which names that
     * interface's implementation explicitly.
     */
    override val isAnimated: Boolean
        get() = super<ViewKey>.isAnimated

    override val isFadingIn: Boolean
        get() = super<ViewKey>.isFadingIn

    override val origin: ViewKey.Origin
        get() = super<ViewKey>.origin

    override fun createView(context: Context): CatalogSearchView =
        CatalogSearchView(context)
            .apply {
                // The owner is the new view itself, and SearchParams carries searchId into Koin's
                // parameters for the view model.
                setViewModel(getViewModel(
                    null,
                    CatalogSearchViewModel::class,
                    { ViewModelOwner.from(this) },
                    { parametersOf(CatalogSearchViewModel.SearchParams(searchId)) }
                ))
            }

    // Identity is defined by the search id only; the recreation policy is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogSearchKey) return false
        return searchId == other.searchId
    }

    /**
     * This uses only searchId, which keeps it consistent with equals, so keys with different
     * recreation policies hash alike.
     */
    override fun hashCode(): Int = searchId.hashCode()

    override fun toString(): String = "CatalogSearch[id=$searchId]"
}
