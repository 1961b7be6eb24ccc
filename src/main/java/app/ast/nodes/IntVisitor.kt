package app.ast.nodes

import kotlin.coroutines.Continuation

class IntVisitor : Handler2<Int> {
    override fun handle(emitter: Emitter<*>, context: Continuation<Any?>): Any? {
        TODO()

    }

}
