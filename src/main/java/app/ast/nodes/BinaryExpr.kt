/*
 * Abstract binary-expression node; subclasses implement emit with a value and continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 二元表达式
 */
abstract class BinaryExpr : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Continuation<Any?>
    ): Any?
}
