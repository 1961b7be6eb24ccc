package app.ast.nodes

import runtime.context.Context2

/**
 * 字符字面量
 */
abstract class CharLiteral : BaseFragment<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
