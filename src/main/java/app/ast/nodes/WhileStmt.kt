package app.ast.nodes

import runtime.context.Context2

/**
 * while 语句
 */
abstract class WhileStmt : Emitter<Any?> {
    abstract override fun emit(
        value: Any?,
        context: Context2
    ): Any?
}
