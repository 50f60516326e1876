/*
 * Always throws for a mapping registered twice, with a message naming the given factory's bean
 * definition and the mapping.
 */
package app.koin3

import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory

object OverrideChecker {

	@JvmStatic
	fun throwDuplicateDefinition(
            factory: InstanceFactory<*>, mapping: String
    ): Unit = throw DefinitionOverrideException(
            "Already existing definition for ${factory.beanDefinition} " +
                    "at ${mapping}")

}
