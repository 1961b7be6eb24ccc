package app.ast.nodes

import runtime.context.Context2

/**
 * lambda 表达式
 */
abstract class LambdaExpr : BaseFragment<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
