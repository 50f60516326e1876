/*
 * Creates a Module with the given override flag, runs the declaration block on it and returns it.
 */
package app.koin

import app.koin3.Module

fun module(allowOverride: Boolean = false, moduleDeclaration: Module.() -> Unit): Module {
    return Module(allowOverride).apply(moduleDeclaration)
}
