package app.property

/** Supertype of MutableProperty; declares nothing of its own. */
public interface MutablePropertyBase<V>
