/*
 * A phone number split into a country code and a nullable national part.
 */
package com.syrefen.auth.common

import app.countries.CountryCodeModel

data class PhoneModel(val code: CountryCodeModel, val number: String?)
