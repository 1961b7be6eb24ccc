/*
 * Abstract block node; subclasses implement emit, which may return any value, including null.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 块语句
 */
abstract class BlockStmt : Emitter<Any?> {
    abstract override fun emit(value: Any?, context: Continuation<Any?>): Any?
}
