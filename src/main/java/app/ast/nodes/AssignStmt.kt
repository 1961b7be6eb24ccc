package app.ast.nodes

import runtime.context.Context2

/**
 * 赋值语句
 */
abstract class AssignStmt : Emitter<Any?> {
    /**
     * The incoming value is Any?, so an implementation must handle a null right-hand value.
     */
    abstract override fun emit(
        value: Any?,
        context: Context2
    ): Any?
}
