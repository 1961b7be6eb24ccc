/*
 * Implements Emitter, receiving a value with a Continuation and returning Any?.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

class EmitterA : Emitter<Any?> {
    override fun emit(value: Any?, context: Continuation<Any?>): Any? {
        TODO()

    }

}
