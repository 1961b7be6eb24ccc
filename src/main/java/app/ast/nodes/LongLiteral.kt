/*
 * Abstract long-literal node typed Handler<Long>, although handle still returns Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 长整型字面量
 */
abstract class LongLiteral : Handler<Long> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
