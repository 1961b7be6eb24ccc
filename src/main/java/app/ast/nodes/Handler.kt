/*
 * Hands values to an Emitter, taking a Continuation and returning Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 把值交给 Emitter 的节点
 */
interface Handler<T> {
    fun handle(emitter: Emitter<*>, context: Continuation<Any?>): Any?
}
