/*
 * Serves as a (Unit) -> Unit callback for RewardActivity events: kind 0 calls its signIn, kind 1
 * toasts a success message, and other kinds throw.
 */
package com.ixmedor.get_sub.ui.reward

import com.ixmedor.get_sub.util.extensions.toast

// kind 0: sign-out event, kind 1: coins claimed event
class ActionHandler(private val kind: Int, private val target: Any) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        when (kind) {
            0-> (target as RewardActivity).signIn()
            1-> toast(target as RewardActivity,"Coins achieved successfully.")
            else -> throw NullPointerException()
        }
    }
}
