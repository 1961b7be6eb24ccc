package app.ast.nodes

import runtime.context.Context2

/**
 * 整型字面量
 */
abstract class IntLiteral : BaseFragment<Int> {
    /**
     * handle returns Any?, so the Int type argument does not narrow what this node hands back.
     */
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
