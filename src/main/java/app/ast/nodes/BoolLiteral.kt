package app.ast.nodes

import runtime.context.Context2

/**
 * 布尔字面量
 */
abstract class BoolLiteral : BaseFragment<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
