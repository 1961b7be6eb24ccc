/*
 * Implements Handler, whose handle takes an Emitter and Continuation, returns Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

class UnaryVisitor : Handler<Any?> {
    override fun handle(emitter: Emitter<*>, context: Continuation<Any?>): Any? {
        TODO()

    }

}
