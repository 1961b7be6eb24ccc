package app.ast.nodes

import kotlin.coroutines.Continuation

class EmitterF : Emitter {
    override fun emit(value: Any?, context: Continuation<Any?>): Any? {
        TODO()

    }

}
