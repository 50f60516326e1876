/*
 * Mutable property contract whose setter, from getSetter, is callable as a one-argument Unit
 * function.
 */
package app.property

public interface MutableProperty<V> : app.property.MutablePropertyBase<V>, app.property.AppPreferences<V> {
  public abstract fun getSetter() : MutableProperty.Setter<V>

  public interface Setter<V> : app.property.SuspendableUnitFunction<V>, (V) -> kotlin.Unit {
  }
}
