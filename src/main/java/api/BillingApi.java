/*
 * Retrofit endpoints for the billing service. They list managed products filtered by type,
 * currency, offer and banner flags, fetch a single product, buy a product or subscription, list
 * transactions and claim a bonus. The purchase, subscribe and claim calls each return a
 * UserResponse, so a caller can refresh user state from that reply without a separate fetch. Every
 * method takes a Continuation last, which makes it a Kotlin suspend call yielding a Retrofit
 * Response whose status the caller must check.
 */
package api;

import com.ixmedor.sub.data.remote.dto.request.BonusClaimRequest;
import com.ixmedor.sub.data.remote.dto.request.ProductPurchaseRequest;
import com.ixmedor.sub.data.remote.dto.request.SubscriptionPurchaseRequest;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.data.remote.dto.response.TransactionResponse;
import com.ixmedor.sub.data.remote.dto.response.UserResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface BillingApi {

    /**
     * The type value is sent as the type query parameter on the managed-products path, which three
     * other methods here also use with different filters.
     */
    @GET("billing/v3/managed-products/")
    Object getProductsByType(
        @Query("type") String type,
        Continuation<? super Response<List<ProductDto>>> continuation
    );

    @GET("billing/v3/managed-products/item/")
    Object getProduct(
        @Query("product_id") String productId,
        Continuation<? super Response<ProductDto>> continuation
    );

    /**
     * Retrofit repeats a query name once per annotated parameter, so four currency values go out
     * as currency=1&currency=2&currency=3&currency=4, alongside is_offer and show_in_banner.
     */
    @GET("billing/v3/managed-products/")
    Object getProductsByCurrencies(
        @Query("currency") int currency1,
        @Query("currency") int currency2,
        @Query("currency") int currency3,
        @Query("currency") int currency4,
        @Query("is_offer") boolean isOffer,
        @Query("show_in_banner") boolean isShowInBanner,
        Continuation<? super Response<List<ProductDto>>> continuation
    );

    /**
     * Same path as getProductsByCurrencies, but with five repeated currency values and no is_offer
     * parameter in the request.
     */
    @GET("billing/v3/managed-products/")
    Object getBannerProducts(
        @Query("currency") int currency1,
        @Query("currency") int currency2,
        @Query("currency") int currency3,
        @Query("currency") int currency4,
        @Query("currency") int currency5,
        @Query("show_in_banner") boolean isShowInBanner,
        Continuation<? super Response<List<ProductDto>>> continuation
    );

    /**
     * The flags are Boolean wrappers rather than primitives, so a caller may pass null, and
     * Retrofit drops a query parameter whose value is null; that lets either filter be left out of
     * the request.
     */
    @GET("billing/v3/managed-products/")
    Object getOfferProducts(
        @Query("currency") int currency,
        @Query("is_offer") Boolean isOffer,
        @Query("show_in_banner") Boolean isShowInBanner,
        Continuation<? super Response<List<ProductDto>>> continuation
    );

    @POST("billing/v3/purchase/")
    Object purchaseProduct(
        @Body ProductPurchaseRequest purchaseRequest,
        Continuation<? super Response<UserResponse>> continuation
    );

    @POST("billing/v3/subscribe/")
    Object subscribe(
        @Body SubscriptionPurchaseRequest request,
        Continuation<? super Response<UserResponse>> continuation
    );

    /**
     * The primitive flag is always sent, as claimed=true or claimed=false, so this call cannot
     * list both kinds at once.
     */
    @GET("billing/v3/transactions/")
    Object getTransactions(
        @Query("claimed") boolean isClaimed,
        Continuation<? super Response<List<TransactionResponse>>> continuation
    );

    @POST("billing/v3/claim-bonus/")
    Object claimBonus(
        @Body BonusClaimRequest request,
        Continuation<? super Response<UserResponse>> continuation
    );
}
