/*
 * Implements Emitter, whose emit gets a value and Continuation, returning Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

class EmitterD : Emitter<Any?> {
    override fun emit(value: Any?, context: Continuation<Any?>): Any? {
        TODO()

    }

}
