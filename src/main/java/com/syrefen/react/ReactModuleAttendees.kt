/*
 * Registers a React Native module named Attendees whose getAttendees logs its groupId and locale,
 * then resolves the promise with an empty native array.
 */
package com.syrefen.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import logging.Logger
import org.koin.core.component.KoinComponent

class ReactModuleAttendees(
        reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext), KoinComponent {

    override fun getName(): String {
        return "Attendees"
    }

    @ReactMethod
    fun getAttendees(groupId: Int, locale: String, promise: Promise) {
        Logger.d("ReactAttendees", "getAttendees(groupId=$groupId, locale=$locale)")
        // The promise is always resolved, never rejected, whatever the arguments.
        promise.resolve(Arguments.makeNativeArray(listOf<Any>()))
    }
}
