/*
 * Gives the recent transaction list its own concrete type, so Gson can read a JSON array of
 * RecentListItem straight into it.
 */
package com.ixmedor.get_sub.data.network.responses

/**
 * Each override only forwards to ArrayList, so the list behaves like a plain ArrayList; contains,
 * indexOf and remove match items by data-class equality.
 */
class RecentList : ArrayList<RecentListItem>() {
    override val size: Int
        get() = super.size

    override fun contains(element: RecentListItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: RecentListItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: RecentListItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: RecentListItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): RecentListItem {
        return super.removeAt(index)
    }
}
