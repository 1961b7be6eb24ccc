package app.ast.nodes

import runtime.context.Context2

/**
 * 一元表达式
 */
abstract class UnaryExpr : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Context2
    ): Any?
}
