/*
 * Abstract parenthesised-expression node holding a target reference and child handlers.
 */
package app.ast.nodes

import runtime.Scope
import kotlin.coroutines.Continuation

/**
 * 括号表达式
 */
abstract class ParenExpr : Handler<Any?> {
    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before assignment.
     */
    lateinit var ref: Scope.Emitter.Target
    lateinit var children: Array<Handler<*>>
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
