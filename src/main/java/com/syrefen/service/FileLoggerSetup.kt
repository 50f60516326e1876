package com.syrefen.service

import m4.b_2
import app.logging.f_2

private class FileLoggerSetup(fileLogger: f_2) {

    /**
     * Setup happens on construction; the logger is passed to b before k runs.
     */
    init {
        b_2.b(fileLogger)
        b_2.k()
    }
}
