package app.ast.nodes

import runtime.context.Context2

/**
 * 空字面量
 */
abstract class NullLiteral : BaseFragment<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
