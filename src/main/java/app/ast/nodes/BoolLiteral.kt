/*
 * Abstract boolean-literal node; subclasses implement handle, which accepts an emitter of any type
 * argument.
 */
package app.ast.nodes

import kotlin.coroutines.Continuation

/**
 * 布尔字面量
 */
abstract class BoolLiteral : Handler<Any?> {
    abstract override fun handle(
        emitter: Emitter<*>,
        context: Continuation<Any?>
    ): Any?
}
