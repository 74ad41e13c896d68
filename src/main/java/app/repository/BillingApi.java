package app.repository;

import app.banner.ApiException;
import app.banner.NetworkException;

import com.ixmedor.sub.data.remote.dto.request.BonusClaimRequest;
import com.ixmedor.sub.data.remote.dto.request.ProductPurchaseRequest;
import com.ixmedor.sub.data.remote.dto.request.SubscriptionPurchaseRequest;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.domain.entities.TransactionData;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.Continuation;

/** Product catalog + purchases. */
public interface BillingApi extends CoinPackSource {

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
     * The boost packs (views, likes, subscribers, comments), filtered by the offer and banner flags.
     */
    Object syncSubscriptionStatus(boolean aBoolean, boolean aBoolean1, Continuation<? super List<ProductDto>> respObjectContinuation) throws ApiException, NetworkException;

    /** The transactions not claimed yet. */
    Object refreshPurchases(Continuation<? super List<TransactionData>> continuation) throws ApiException, NetworkException;

    /** Claims a bonus. */
    Object claimBonus(BonusClaimRequest data, Continuation<? super UserData> c)
            throws ApiException, NetworkException;
}
