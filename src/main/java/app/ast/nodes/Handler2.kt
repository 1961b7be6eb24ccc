package app.ast.nodes

import runtime.context.Context2

/**
 * 把值交给 Emitter 的节点
 */
interface Handler2<T> {
    fun handle(emitter: Emitter<*>, context: Context2): Any?
}

typealias BaseFragment<T> = Handler2<T>
