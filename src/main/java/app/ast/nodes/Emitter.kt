/*
 * Receives values of type T, each with a Continuation, returning Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 值的接收者
 */
interface Emitter<T> {
    fun emit(value: T, context: Continuation<Any?>): Any?
}
