// Stand-in for the styleable table of the velnonor ad library (not in the tree), which
// PosterAdView reads its attributes through; the attributes are in res/values/attrs_stubs.xml.
package com.velnonor.library.advert

import com.ixmedor.get_sub.R

object Styleable {
    @JvmField
    val PosterAdView: IntArray = R.styleable.PosterAdView
}
