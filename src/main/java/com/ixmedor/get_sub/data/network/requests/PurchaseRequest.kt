/*
 * Gson request body reporting one purchase by package, product and token, each non-null and sent
 * under a snake_case key.
 */
package com.ixmedor.get_sub.data.network.requests

import com.google.gson.annotations.SerializedName

class PurchaseRequest(   
    @SerializedName("package_name")
    var packageName: String,  
    @SerializedName("product_id")
    var productId: String, 
    @SerializedName("purchase_token")
    var purchaseToken: String
)
