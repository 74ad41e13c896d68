/*
 * Four banner kinds; since the names are persisted, renaming a constant leaves older stored names
 * unmatched.
 */
package app.banner

/** What the banner frames show; its name is stored in SharedPrefs. */
enum class BannerType {
    PROMOTION,
    VIP,
    WEB,
    EMPTY
}
