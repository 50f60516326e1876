/*
 * Contract for objects that test a related value and supply a text label.
 */
package app.property

public interface Matchable<T> : app.property.LocaleProvider, app.property.AttendeeStatus {
  public abstract fun matches(relatedValue : Any) : Boolean
  public abstract fun getLabel() : String
  public abstract override fun hashCode() : Int
}
