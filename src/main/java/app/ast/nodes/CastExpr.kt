package app.ast.nodes

import runtime.context.Context2

/**
 * 强转
 */
abstract class CastExpr : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Context2
    ): Any?
}
