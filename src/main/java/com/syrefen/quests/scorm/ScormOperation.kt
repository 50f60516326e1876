/*
 * Enumerates three operations: launch, view and continue.
 */
package com.syrefen.quests.scorm

enum class ScormOperation {
    LAUNCH,
    VIEW,
    CONTINUE
}
