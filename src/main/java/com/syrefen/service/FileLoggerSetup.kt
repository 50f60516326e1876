package com.syrefen.service

import logging.Logger
import app.logging.LogExporter

internal class FileLoggerSetup(fileLogger: LogExporter) {

    /**
     * Setup happens on construction; the file logger is added before uncaught exceptions are caught.
     */
    init {
        Logger.addSink(fileLogger)
        Logger.catchUncaughtExceptions()
    }
}
