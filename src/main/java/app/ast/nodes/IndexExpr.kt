package app.ast.nodes

import runtime.Scope
import kotlin.coroutines.Continuation

/**
 * 下标访问
 */
abstract class IndexExpr : Handler<Any?> {
    /**
     * This is a Slot, not a Target. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ref: Scope.Emitter.Slot
    /**
     * Child nodes may have any type argument. Assign them before handle reads them.
     */
    lateinit var children: Array<Handler<*>>
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
