/*
 * Implements Handler typed as Int, yet handle still returns Any? from Continuation<Any?>.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

class IntVisitor : Handler<Int> {
    override fun handle(emitter: Emitter<*>, context: Continuation<Any?>): Any? {
        TODO()

    }

}
