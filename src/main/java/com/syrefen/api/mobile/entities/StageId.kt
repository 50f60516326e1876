package com.syrefen.api.mobile.entities

/**
 * Represents the id of a stage.
 */
class StageId(private val stageId: Long)
