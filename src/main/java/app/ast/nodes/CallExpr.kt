/*
 * Abstract call node; subclasses implement emit over a value and continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 函数调用
 */
abstract class CallExpr : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Continuation<Any?>
    ): Any?
}
