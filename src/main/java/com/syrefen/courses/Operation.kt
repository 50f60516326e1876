/*
 * Puts an Operation enum with three constants inside the Courses interface.
 */
package com.syrefen.courses

interface Courses {

    enum class Operation {

        RELOAD,

        REFRESH,

        SILENT
    }
}
