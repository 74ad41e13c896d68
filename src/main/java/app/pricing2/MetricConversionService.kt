/*
 * Four constants, whose declaration order is also their ordinal order.
 */
package app.pricing2

/**
 * The campaign units a coin amount converts into, as the coin offers name them.
 */
enum class MetricConversionService {
    VIEWS, LIKES, SUBS, COMMENTS
}
