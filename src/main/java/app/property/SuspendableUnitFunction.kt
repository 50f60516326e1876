/*
 * Narrows SuspendableFunction to a Unit result and adds no members.
 */
package app.property

public interface SuspendableUnitFunction<V> : app.property.SuspendableFunction<kotlin.Unit> {
}
