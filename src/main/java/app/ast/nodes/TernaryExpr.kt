package app.ast.nodes

import runtime.context.Context2

/**
 * Ternary 表达式
 */
abstract class TernaryExpr : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Context2
    ): Any?
}
