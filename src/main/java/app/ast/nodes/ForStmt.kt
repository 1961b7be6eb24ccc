package app.ast.nodes

import runtime.context.Context2

/**
 * for 语句
 */
abstract class ForStmt : BaseFragment<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
