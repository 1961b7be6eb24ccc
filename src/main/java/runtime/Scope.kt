/*
 * Only empty nested classes; Scope, Emitter, Target and Slot hold no state or behaviour.
 */
package runtime

/**
 * 作用域及其引用
 */
class Scope {
    class Emitter {
        class Target
        class Slot
    }
}
