/*
 * Abstract throw node; subclasses implement emit over a value and continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * throw 语句
 */
abstract class ThrowStmt : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Continuation<Any?>
    ): Any?
}
