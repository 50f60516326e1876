/*
 * Generic stage-opening callback that reports the stage to analytics and then opens it through the
 * view model.
 */
package com.syrefen.catalogs.catalog

import android.content.Context
import app.quests.QuestData

internal class OpenStageAction(
  private val model: CatalogViewModel,
  private val `data`: QuestData,
  private val context: Context,
) : () -> Unit {
  override operator fun invoke() {
    model.getAnalytics().courseStageOpened( // Analytics
        `data`.questId,
        `data`.questName,
        `data`.stageId,
        `data`.stageName,
    )
    // Runs after the analytics call.
    model.openStage(
        context,
    )
  }
}
