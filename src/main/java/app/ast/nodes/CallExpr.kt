package app.ast.nodes

import runtime.context.Context2

/**
 * 函数调用
 */
abstract class CallExpr : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Context2
    ): Any?
}
