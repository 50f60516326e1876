/*
 * Property read from two receivers, either through get or by calling it directly as (D, E) -> V.
 */
package app.property

public interface TwoReceiverProperty<D, E, V> : app.property.AppPreferences<V>, (D, E) -> V {
  public abstract fun get(first : D, second : E) : V
  public abstract fun getGetter() : TwoReceiverProperty.Getter<D, E, V>

  public interface Getter<D, E, V> : app.property.AppPreferences.AttendeeStatus<V>, (D, E) -> V {
  }
}
