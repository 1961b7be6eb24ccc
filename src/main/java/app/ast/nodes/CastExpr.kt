/*
 * Abstract cast node; subclasses implement emit over a value and continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 强转
 */
abstract class CastExpr : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Continuation<Any?>
    ): Any?
}
