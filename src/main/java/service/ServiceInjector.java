/*
 * Single-method contract letting the service component set ScreenOverlayService's injected fields.
 */
package service;

import com.ixmedor.sub.service.ScreenOverlayService;

/**
 * Implemented by the service component; the overlay service's Hilt base casts the component to this
 * type and calls it once, from onCreate.
 */
public interface ServiceInjector {
    void injectScreenOverlayService(ScreenOverlayService service);
}
