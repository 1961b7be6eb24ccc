package app.ast.nodes

import runtime.Scope
import runtime.context.Context2

/**
 * 数组字面量
 */
abstract class ArrayLiteral : BaseFragment<Any?> {
    /**
     * This is a Target, unlike the Slot held by IndexExpr, FieldAccess and SwitchStmt. Assign it
     * before handle runs.
     */
    lateinit var ref: Scope.Emitter.Target
    /**
     * The element fragments. If this array is never assigned, reading it throws instead of acting
     * as an empty list.
     */
    lateinit var children: Array<BaseFragment<*>>
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Context2
    ): Any?
}
