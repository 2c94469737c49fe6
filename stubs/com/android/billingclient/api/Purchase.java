// Stand-in for the Play Billing library 3.x Purchase; the billing stand-in never creates one, only tests do.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The signature passed to the constructor is ignored in this stub, unlike the Play Billing
 * Purchase, which keeps it for getSignature.
 */
public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() { return billingResult; }

        public List<Purchase> getPurchasesList() { return purchasesList; }
    }

    private final JSONObject json;

    /**
     * @param jsonPurchaseInfo fields "productId", "purchaseState" (a PurchaseState value),
     *                         "purchaseToken" and "acknowledged"
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() { return json.optString("productId"); }

    public int getPurchaseState() { return json.optInt("purchaseState"); }

    public String getPurchaseToken() { return json.optString("purchaseToken"); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged"); }
}
