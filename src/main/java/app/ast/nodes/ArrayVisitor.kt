/*
 * Implements Handler; its lateinit emitter and handlers fields throw if read before they are
 * assigned.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

class ArrayVisitor : Handler<Any?> {
    lateinit var emitter: Function<*>
    lateinit var handlers: Array<Handler<*>>

    override fun handle(emitter: Emitter<*>, context: Continuation<Any?>): Any? {
        TODO()

    }

}
