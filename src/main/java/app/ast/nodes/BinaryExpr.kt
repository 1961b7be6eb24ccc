package app.ast.nodes

import runtime.context.Context2

/**
 * 二元表达式
 */
abstract class BinaryExpr : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Context2
    ): Any?
}
