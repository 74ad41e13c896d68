/*
 * Orders BoostData by quantity ascending; equal quantities compare as zero.
 */
package app.boost

import com.ixmedor.sub.domain.entities.BoostData

class CommentBoostComparator : Comparator<BoostData> {

    override fun compare(item1: BoostData, item2: BoostData): Int {
        return compareValues(item1.quantity, item2.quantity)
    }

}
