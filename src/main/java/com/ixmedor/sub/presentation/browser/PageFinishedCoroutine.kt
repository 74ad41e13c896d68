/*
 * Announces a loaded page by emitting BrowserEvent.PageLoaded with its url on the interface's
 * event channel.
 */
package com.ixmedor.sub.presentation.browser

suspend fun pageFinishedCoroutine(url: String, appInterface: BrowserAppInterface) {
    appInterface.eventChannel.emit(BrowserEvent.PageLoaded(url))
}
