package app.countries

import flow.h_2

class CountryCodeKey : h_2<CountryCodeModel>() {
    /**
     * Returns a new CountryCodeModel with every field null on each call.
     */
    override fun a(): CountryCodeModel {
        return CountryCodeModel()
    }

    companion object
}
