/*
 * Abstract switch node holding a slot reference and child handlers of any type argument.
 */
package app.ast.nodes

import runtime.Scope
import kotlin.coroutines.Continuation

/**
 * switch 语句
 */
abstract class SwitchStmt : Handler<Any?> {
    /**
     * Reading either field before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var ref: Scope.Emitter.Slot
    lateinit var children: Array<Handler<*>>
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
