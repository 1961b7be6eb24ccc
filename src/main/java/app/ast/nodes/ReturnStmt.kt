package app.ast.nodes

import runtime.context.Context2

/**
 * return 语句
 */
abstract class ReturnStmt : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Context2
    ): Any?
}
