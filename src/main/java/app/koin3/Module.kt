/*
 * Holds instance factories keyed by string mapping and the qualifiers of scopes declared on it;
 * register rejects a mapping already present unless its override argument is true.
 */
package app.koin3

import app.koin.ModuleScope
import org.koin.core.qualifier.Qualifier as KoinQualifier
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.InstanceFactory

class Module(val allowOverride: Boolean = false) {
	var singleInstanceFactories = HashSet<SingleInstanceFactory<*>>()
		private set

	val definitions = HashMap<String, InstanceFactory<*>>()

	val qualifiers = HashSet<KoinQualifier>()

	fun register(mapping: String, factory: InstanceFactory<*>, override: Boolean = false) {
		if (!override && definitions.contains(mapping)) OverrideChecker.throwDuplicateDefinition(factory, mapping)
		definitions[mapping] = factory
	}

	/**
	 * The qualifier is recorded only after scopeSet returns, so a block that throws leaves it
	 * unrecorded.
	 */
	fun scope(qualifier: KoinQualifier, scopeSet: (ModuleScope) -> Unit) {
		scopeSet(ModuleScope(qualifier, this))
		qualifiers.add(qualifier)
	}
}
