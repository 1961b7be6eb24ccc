package app.ast.nodes

import runtime.Scope
import runtime.context.Context2

/**
 * 下标访问
 */
abstract class IndexExpr : BaseFragment<Any?> {
    /**
     * This is a Slot, not a Target. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ref: Scope.Emitter.Slot
    /**
     * Child fragments may have any type argument. Assign them before handle reads them.
     */
    lateinit var children: Array<BaseFragment<*>>
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
