/*
 * Holds the pricing, preference, billing, error-mapping and local-request dependencies as public
 * final fields for other code to read, with no behavior of its own.
 */
package app.pricing2;

import app.pricing.PriceCalculator;
import app.prefs.SharedPrefs;
import app.repository.BillingApi;
import app.repository.ErrorMapper;
import app.repository.RequestMapper;

public final class PriceFormatterFactory {
    public final PriceCalculator discounts;
    /** discounts under the name the premium cards use. */
    public final PriceCalculator priceFormatter;
    public final SharedPrefs sharedPref;
    public final BillingApi billingRepo;
    public final ErrorMapper errorHandler;
    public final RequestMapper localRepo;

    public PriceFormatterFactory(BillingApi billingRepo, ErrorMapper errorHandler, PriceCalculator discounts, SharedPrefs sharedPref, RequestMapper localRepo) {

        this.billingRepo = billingRepo;
        this.errorHandler = errorHandler;
        this.discounts = discounts;
        // priceFormatter and discounts refer to the same calculator object, so anything reached
        // through one is reached through the other.
        this.priceFormatter = discounts;
        this.sharedPref = sharedPref;
        this.localRepo = localRepo;

    }
}
