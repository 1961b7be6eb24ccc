/*
 * Abstract return node; subclasses implement emit over a value and continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * return 语句
 */
abstract class ReturnStmt : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Continuation<Any?>
    ): Any?
}
