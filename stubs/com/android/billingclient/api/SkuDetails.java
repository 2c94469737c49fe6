// Stand-in for the Play Billing library 3.x SkuDetails; the billing stand-in offers no item, so none exists.
package com.android.billingclient.api;

public class SkuDetails {

    private SkuDetails() {}
}
