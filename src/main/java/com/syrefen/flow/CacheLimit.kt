/*
 * Runtime class annotation capping how many views per key class stay cached.
 */
package com.syrefen.flow

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheLimit(val limit: Int)
