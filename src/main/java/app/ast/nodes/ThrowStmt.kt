package app.ast.nodes

import runtime.context.Context2

/**
 * throw 语句
 */
abstract class ThrowStmt : Emitter<Any?> {
    /**
     * The value may be null, so an implementation must decide what throwing null means.
     */
    abstract override fun emit(
        value: Any?,
        context: Context2
    ): Any?
}
