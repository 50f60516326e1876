package app.property

/** A property holding a value of type V. */
public interface AppPreferences<V> {

  /** The getter of a property. */
  public interface AttendeeStatus<V>
}
