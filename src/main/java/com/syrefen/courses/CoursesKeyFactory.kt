/*
 * Wraps each string key it receives in a CoursesKey for StringKeyFactory.
 */
package com.syrefen.courses

import com.syrefen.StringKeyFactory

internal class CoursesKeyFactory : StringKeyFactory {
    override fun createStringKey(key: String) = CoursesKey(key)
}
