/*
 * A flow Scope subclass whose create method returns a new, empty CountryCodeModel.
 */
package app.countries

import flow.Scope

class CountryCodeKey : Scope<CountryCodeModel>() {
    override fun create(): CountryCodeModel {
        return CountryCodeModel()
    }

    companion object
}
