/*
 * Implements Emitter; emit accepts a nullable value and a Continuation, result Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

class EmitterC : Emitter<Any?> {
    override fun emit(value: Any?, context: Continuation<Any?>): Any? {
        TODO()

    }

}
