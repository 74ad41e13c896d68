/*
 * A list of SupportChat items whose size simply returns the inherited ArrayList count.
 */
package com.ixmedor.get_sub.data.network.responses

class SupportChatList : ArrayList<SupportChat>(){
    override val size: Int
        get() = super.size
}
