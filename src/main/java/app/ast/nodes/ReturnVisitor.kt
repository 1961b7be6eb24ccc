package app.ast.nodes

import kotlin.coroutines.Continuation

class ReturnVisitor : Handler2<Any?> {
    override fun handle(emitter: Emitter<*>, context: Continuation<Any?>): Any? {
        TODO()

    }

}
