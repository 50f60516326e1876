package app.koin3

import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.c_2

object OverrideChecker {

	/**
	 * Declared as Unit but always throws DefinitionOverrideException, naming the mapping.
	 */
	@JvmStatic
	fun throwDuplicateDefinition(
            factory: c_2<*>, mapping: String
    ): Unit = throw DefinitionOverrideException(
            "Already existing definition for ${factory.c()} " +
                    "at ${mapping}")

}
