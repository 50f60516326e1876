/*
 * Pairs a Koin scope qualifier with a module so that both travel together as one value.
 */
package app.koin

import app.koin3.Module
import org.koin.core.qualifier.Qualifier as KoinQualifier

class ModuleScope(val scopeQualifier: KoinQualifier, val module: Module)
