/*
 * Implements Handler; handle gets an Emitter and a Continuation, returns Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

class CastVisitor : Handler<Any?> {
    override fun handle(emitter: Emitter<*>, context: Continuation<Any?>): Any? {
        TODO()

    }

}
