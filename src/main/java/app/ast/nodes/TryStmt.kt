/*
 * Abstract try-catch node; subclasses implement handle given an emitter and a continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * try-catch语句
 */
abstract class TryStmt : Handler<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
