/*
 * Abstract ternary-expression node; subclasses implement emit over a value and continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * Ternary 表达式
 */
abstract class TernaryExpr : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Continuation<Any?>
    ): Any?
}
