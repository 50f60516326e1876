/*
 * Shows the country selector: a search field above a list fed from a ListDataSource through
 * CountryAdapterModule. Appearing binds the presenter and disappearing unbinds it, and both hide
 * the keyboard. Row clicks and the search action go to the presenter.
 */
package com.syrefen.country.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.countries.R
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.view.createLinearLayoutManager
import com.syrefen.ui.schedule.regular.sessions.animateIn
import com.brarotix.adapter.ListDataSource
import com.brarotix.adapter.ModularItem
import com.brarotix.adapter.buildAdapter
import databinding.CountrySelectorBinding

internal class CountrySelectorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CountrySelectorScreen, ViewLifecycleListener, ScreenNamed {

    override var screenName: String = ""

    /**
     * Must be set through setPresenter before any click or lifecycle callback reaches it, or the
     * lateinit access throws.
     */
    private lateinit var presenter: CountryPresenter

    private val binding = LayoutInflater.from(context).let { inflater ->
        CountrySelectorBinding.inflate(inflater, this)
    }

    private val adapter = ListDataSource<ModularItem>()

    /**
     * Read through the binding on each access, so the presenter collects the search field's query
     * flow.
     */
    override val input get() = binding.searchInput.input

    init {
        fitsSystemWindows = true

        binding.searchInput.setActionListener {
            presenter.onClose()
        }

        binding.searchInput.hint = context.getString(R.string.common_search)

        binding.countryList.layoutManager = createLinearLayoutManager(context)

        // If the divider drawable cannot be found, construction fails with
        // IllegalArgumentException.
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            (AppCompatResources.getDrawable(context, R.drawable.country_divider)
                ?: throw IllegalArgumentException("Unable to find drawable resource")).let {
                setDrawable(it)
            }
        }

        binding.countryList.addItemDecoration(divider)
        // The click lambda drops the position and passes only the item.
        binding.countryList.adapter = buildAdapter(
            adapter,
            CountryAdapterModule { country, _ ->
                presenter.onCountrySelected(country)
            }
        )
    }

    fun setPresenter(presenter: CountryPresenter) {
        this.presenter = presenter
    }

    override fun onViewAppeared() {
        presenter.bind(this)
        hideKeyboard()
    }

    override fun onViewDisappeared() {
        presenter.unbind()
        hideKeyboard()
    }

    override fun setCountries(countries: List<CountryItem>) {
        adapter.setItems(countries)
        // The entry animation runs on every update, including each search result.
        binding.countryList.animateIn()
    }

    override fun hideKeyboard() {
        // API 30 and later hide the IME through the insets controller, which is null while the
        // view has no window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            // Older versions ask InputMethodManager to hide the soft input for this view's window
            // token.
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }
}
