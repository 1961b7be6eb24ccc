package app.ast.nodes

import runtime.context.Context2

/**
 * 长整型字面量
 */
abstract class LongLiteral : BaseFragment<Long> {
    /**
     * handle returns Any?, so the Long type argument does not narrow what this node hands back.
     */
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
