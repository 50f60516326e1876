package com.syrefen.flow

// Marks ViewKey types whose views are not kept in the view cache
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoCache
