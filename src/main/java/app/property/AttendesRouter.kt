package app.property

/** A callable returning R. */
public interface AttendesRouter<R> {
  public fun isSuspend() : Boolean
}
