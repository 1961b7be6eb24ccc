/*
 * Abstract for-loop node; subclasses implement handle given an emitter and a continuation.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * for 语句
 */
abstract class ForStmt : Handler<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
