package app.ast.nodes

import runtime.Scope
import kotlin.coroutines.Continuation

/**
 * 数组字面量
 */
abstract class ArrayLiteral : Handler<Any?> {
    /**
     * This is a Target, unlike the Slot held by IndexExpr, FieldAccess and SwitchStmt. Assign it
     * before handle runs.
     */
    lateinit var ref: Scope.Emitter.Target
    /**
     * The element nodes. If this array is never assigned, reading it throws instead of acting
     * as an empty list.
     */
    lateinit var children: Array<Handler<*>>
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
