/*
 * Implements Handler, taking an Emitter and a Continuation and returning Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

class AssignVisitor : Handler<Any?> {
    override fun handle(emitter: Emitter<*>, context: Continuation<Any?>): Any? {
        TODO()

    }

}
