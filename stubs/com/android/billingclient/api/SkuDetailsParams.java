// Stand-in for the Play Billing library 3.x SkuDetailsParams: the query for purchasable items.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    public static final class Builder {
        public Builder setSkusList(List<String> skusList) { return this; }

        public Builder setType(String type) { return this; }

        public SkuDetailsParams build() { return new SkuDetailsParams(); }
    }

    public static Builder newBuilder() { return new Builder(); }

    private SkuDetailsParams() {}
}
