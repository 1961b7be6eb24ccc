/*
 * Abstract null-literal node; subclasses implement handle given an emitter and a continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 空字面量
 */
abstract class NullLiteral : Handler<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
