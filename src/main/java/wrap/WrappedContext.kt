package wrap

/**
 * A context that wraps another one, as views' contexts wrap their activity.
 */
typealias WrappedContext = android.content.ContextWrapper
