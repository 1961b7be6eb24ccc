/*
 * Abstract assignment node; concrete subclasses supply emit, given a value and continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 赋值语句
 */
abstract class AssignStmt : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Continuation<Any?>
    ): Any?
}
