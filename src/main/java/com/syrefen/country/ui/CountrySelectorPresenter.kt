/*
 * Drives the country selector. bind stores the screen, loads the full list once, and streams
 * search results for each query, and both paths feed setCountries. Selecting saves the country and
 * closes through the router. unbind clears the screen and cancels that work.
 */
package com.syrefen.country.ui

import com.syrefen.ioScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

class CountrySelectorPresenter(
    private val model: CountryRepository,
    private val router: CountrySelectorRouter
) : CountryPresenter {

    private var view: CountrySelectorScreen? = null

    private val scope = ioScope()

    override fun onClose() {
        router.close()
    }

    override fun onCountrySelected(country: CountryItem) {
        // The keyboard is hidden while the screen is still referenced; unbind later sets it to
        // null.
        view?.hideKeyboard()
        model.saveSelectedCountry(country)
        router.close()
    }

    override fun bind(view: CountrySelectorScreen) {
        this.view = view

        scope.launch {
            try {
                // Loads and displays the full list independently of the search stream.
                view.setCountries(model.loadCountries())
            } catch (e: CancellationException) {
                // Cancellation has to propagate; other failures are only logged
                throw e
            } catch (e: Throwable) {
                Logger.warn("Countries", "Unable to load countries: ${e.message}")
            }
        }

        // flatMapLatest drops the previous query's search when new text arrives: typing "f" then
        // "fr" abandons the "f" results. After catch logs an error, the search collection ends.
        view.input
            .flatMapLatest { query -> model.searchCountries(query.toString()) }
            .catch { e -> Logger.error("Countries", "Unable to filter countries: ${e.message}") }
            .onEach { countries -> view.setCountries(countries) }
            .launchIn(scope)
    }

    override fun unbind() {
        view = null
        // Only the children are cancelled, so the scope stays active and a later bind can launch
        // again.
        scope.coroutineContext.cancelChildren()
    }
}
