package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewAppearedEnabledMapper(
    private val source: Flow<Boolean>,
    private val presenter: SessionQuestionsPresenter
) : Flow<Pair<Boolean, Int>> {

    /**
     * Every source emission, true or false, becomes one (isEnabled, accentColor) pair.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        source.collect(ViewAppearedEnabledCollector(collector, presenter))
    }
}
