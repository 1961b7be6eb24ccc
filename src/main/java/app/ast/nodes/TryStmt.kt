package app.ast.nodes

import runtime.context.Context2

/**
 * try-catch语句
 */
abstract class TryStmt : BaseFragment<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
