/*
 * Implements Handler: handle receives an Emitter plus a Continuation, returning Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

class BlockVisitor : Handler<Any?> {
    override fun handle(emitter: Emitter<*>, context: Continuation<Any?>): Any? {
        TODO()

    }

}
