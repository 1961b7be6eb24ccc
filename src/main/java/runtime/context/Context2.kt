package runtime.context

import kotlin.coroutines.Continuation

typealias Context2 = Continuation<Any?>
