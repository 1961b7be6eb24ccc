package app.ast.nodes

import runtime.Scope
import runtime.context.Context2

/**
 * 字段访问
 */
abstract class FieldAccess : BaseFragment<Any?> {
    /**
     * This is the same Slot kind as IndexExpr. Reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ref: Scope.Emitter.Slot
    /**
     * Assign before first access. A lateinit array has no empty default.
     */
    lateinit var children: Array<BaseFragment<*>>
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
