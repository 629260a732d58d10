/*
 * Keeps one login state per handler in a synchronized WeakHashMap, so handlers no longer
 * referenced elsewhere drop out.
 */
package org.drararix.orangeauthmod

import net.minecraft.class_3248
import java.util.Collections
import java.util.WeakHashMap

object OrangeAuthLoginStateStorage {
    private val states = Collections.synchronizedMap(WeakHashMap<class_3248, OrangeAuthLoginState>())

    /**
     * The first lookup creates a NOT_STARTED state.
     */
    operator fun get(handler: class_3248): OrangeAuthLoginState = states.getOrPut(handler) {
        OrangeAuthLoginState()
    }

    fun remove(handler: class_3248) {
        states.remove(handler)
    }
}
