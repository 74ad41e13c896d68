package app.repository;

import app.banner.ApiException;
import app.banner.NetworkException;

import com.ixmedor.sub.data.remote.dto.request.BonusClaimRequest;
import com.ixmedor.sub.data.remote.dto.request.ProductPurchaseRequest;
import com.ixmedor.sub.data.remote.dto.request.SubscriptionPurchaseRequest;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.domain.entities.UserData;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.Continuation;

/** Product catalog + purchases. */
public interface BillingApi {

    /**
     * Continuation-style calls: each returns the value or a suspension marker, and a suspended
     * call later delivers its value to c.
     */
    Object getProducts(Continuation<? super List<ProductDto>> c)
            throws ApiException, NetworkException;

    Object getProductById(String productId, Continuation<? super ProductDto> c)
            throws ApiException, NetworkException;

    Object getAllProducts(Continuation<? super List<ProductDto>> c)
            throws ApiException, NetworkException;

    /** Sends a subscription purchase to the backend. */
    Object purchaseSubscription(SubscriptionPurchaseRequest data, Continuation<? super UserData> c)
            throws ApiException, NetworkException;

    /** Sends a product purchase to the backend. */
    Object purchaseProduct(ProductPurchaseRequest data, Continuation<? super UserData> c)
            throws ApiException, NetworkException;

    /**
     * The continuation is untyped, so this signature does not fix the result type.
     */
    Object syncSubscriptionStatus(boolean aBoolean, boolean aBoolean1, Continuation respObjectContinuation) throws ApiException, NetworkException;
    /**
     * Takes boxed flags, so the signature accepts null for either one.
     */
    Object syncPurchases(Boolean aBoolean, Boolean aBoolean1, Continuation respObjectContinuation) throws ApiException, NetworkException;

    Serializable refreshPurchases(Continuation continuation) throws ApiException, NetworkException;

    /** Claims a bonus. */
    Object claimBonus(BonusClaimRequest data, Continuation<? super UserData> c)
            throws ApiException, NetworkException;
}
