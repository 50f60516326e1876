package app.koin

import app.koin3.Module
import app.names.KoinQualifier

/**
 * Holds a module together with a scope qualifier, both fixed at construction.
 */
class ModuleScope(val scopeQualifier: KoinQualifier, val module: Module)
