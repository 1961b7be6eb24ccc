/*
 * Abstract lambda node; subclasses implement handle given an emitter and a continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * lambda 表达式
 */
abstract class LambdaExpr : Handler<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
