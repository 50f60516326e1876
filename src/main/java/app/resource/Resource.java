package app.resource;

/**
 * A decoded value of type T.
 */
public interface Resource<T> {
}
