/*
 * Function contract with result type R that must implement isSuspend.
 */
package app.property

public interface SuspendableFunction<R> : app.property.AttendesRouter<R>, kotlin.Function<R> {
  public abstract override fun isSuspend() : Boolean
}
