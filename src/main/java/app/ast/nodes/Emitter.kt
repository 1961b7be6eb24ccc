package app.ast.nodes

import runtime.context.Context2

/**
 * 值的接收者
 */
interface Emitter<T> {
    fun emit(value: T, context: Context2): Any?
}
