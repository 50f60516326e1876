package app.property

/**
 * isSuspend tells whether the function is declared suspend.
 */
public interface SuspendableFunction<R> : app.property.AttendesRouter<R>, hj.c_2<R> {
  public abstract override fun isSuspend() : Boolean
}
