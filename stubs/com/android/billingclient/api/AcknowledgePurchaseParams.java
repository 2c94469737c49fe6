// Stand-in for the Play Billing library 3.x AcknowledgePurchaseParams: the purchase to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {

    public static final class Builder {
        public Builder setPurchaseToken(String purchaseToken) { return this; }

        public AcknowledgePurchaseParams build() { return new AcknowledgePurchaseParams(); }
    }

    public static Builder newBuilder() { return new Builder(); }

    private AcknowledgePurchaseParams() {}
}
