/*
 * Abstract field-access node holding a slot reference and child handlers for handle.
 */
package app.ast.nodes

import runtime.Scope
import kotlin.coroutines.Continuation

/**
 * 字段访问
 */
abstract class FieldAccess : Handler<Any?> {
    /**
     * Reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var ref: Scope.Emitter.Slot
    lateinit var children: Array<Handler<*>>
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
