/*
 * Abstract integer-literal node typed Handler<Int>, although handle still returns Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 整型字面量
 */
abstract class IntLiteral : Handler<Int> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
