/*
 * Defines a suspendable unit of work, a shared no-op instance, and a factory that wraps a lambda
 * into a Task.
 */
package com.syrefen.db

public interface Task {
  public suspend fun execute(): kotlin.Unit

  public companion object {
    public val noOp: Task
      public get() = NoOp

    private object NoOp : Task {
      public override suspend fun execute(): kotlin.Unit = Unit
    }
  }
}

/** A task that runs [block]. */
public fun Task(block: suspend () -> Unit): Task = object : Task {
  public override suspend fun execute(): Unit = block()
}
