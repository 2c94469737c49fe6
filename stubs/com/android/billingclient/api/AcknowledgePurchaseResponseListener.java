// Stand-in for the Play Billing library 3.x AcknowledgePurchaseResponseListener: gets the acknowledgement's result.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
