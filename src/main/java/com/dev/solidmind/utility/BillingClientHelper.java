/*
 * Wraps the Play Billing client as a process-wide singleton that tracks whether the single in-app
 * product has been bought and shows or hides premium suggestions to match. getInstance must
 * receive a context before the holder class first loads, because the billingClient field is built
 * from appContext while the instance is constructed. When the connection is set up, existing
 * purchases are queried: a missing or failed result conceals paid suggestions, and a matching
 * purchase sets both purchase flags. launchBillingFlow first fetches the product details
 * asynchronously and then opens the purchase screen; onPurchasesUpdated reports the outcome,
 * unlocks content and acknowledges the purchase.
 */
package com.dev.solidmind.utility;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.dev.solidmind.repository.NotificationRepository;

import java.util.Collections;
import java.util.List;

public class BillingClientHelper implements PurchasesUpdatedListener, BillingClientStateListener {

    // Singleton implementation (holder-class-idiom): -----------------------------------------------
    private static Context appContext;

    /**
     * Field initializers run before this body, so billingClient already exists when
     * startConnection is called.
     */
    private BillingClientHelper() {
        billingClient.startConnection(this);
        hasPurchaseAsync = new MutableLiveData<>();
    }

    /**
     * Only the first context is kept; later calls ignore their argument. Holder is loaded on first
     * access to INSTANCE, so appContext is set before construction.
     */
    public static BillingClientHelper getInstance(Context context) {

        if (appContext == null) { appContext = context; }

        return BillingClientHelper.Holder.INSTANCE;
    }

    private static class Holder {
        private static final BillingClientHelper INSTANCE = new BillingClientHelper();
    }
    // ----------------------------------------------------------------------------------------------

    /**
     * The PURCHASE_ITEM_ID identifies the content that will be revealed after a user made the
     * corresponding purchase.
     */
    private static final String PURCHASE_ITEM_ID = "reveal_paid_content";
    /**
     * Set true only by a successful setup callback.
     */
    private boolean isConnected = false;
    /**
     * Plain flag for synchronous reads; hasPurchaseAsync carries the same fact to LiveData
     * observers.
     */
    private boolean hasPurchase = false;
    private final BillingClient billingClient = BillingClient
            .newBuilder(appContext)
            .setListener(this)
            .enablePendingPurchases().build();

    private final MutableLiveData<Boolean> hasPurchaseAsync;
    private String lastDebugMessage;

    // BillingClient overrides: ---------------------------------------------------------------------

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            isConnected = true;
            // Asks the client for the in-app purchases it already knows about, so an earlier
            // purchase unlocks content on each start.
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> purchasesList = purchasesResult.getPurchasesList();

            // A failed query, a null list or an empty list all hide paid suggestions.
            if (purchasesResult.getBillingResult().getResponseCode() != BillingClient.BillingResponseCode.OK
                    || purchasesList == null || purchasesList.isEmpty()) {
                concealPaidSuggestions();
            } else {

                // Purchases of other SKUs are ignored; if none match, nothing is concealed and
                // both flags stay false.
                for (Purchase purchase : purchasesList) {

                    if (purchase.getSku().equals(PURCHASE_ITEM_ID)) {
                        hasPurchase = true;
                        hasPurchaseAsync.setValue(true);
                    }
                }
            }
        } else {
            // Setup failure only records the message, readable through getLastDebugMessage;
            // isConnected stays false.
            lastDebugMessage = billingResult.getDebugMessage();
        }
    }

    /**
     * Any dropped connection starts a new connection attempt with this object as listener again.
     */
    @Override
    public void onBillingServiceDisconnected() { reconnect(); }

    // ----------------------------------------------------------------------------------------------

    public void reconnect() { billingClient.startConnection(this); }

    public boolean isConnected() { return isConnected; }

    public LiveData<Boolean> hasPurchaseAsync() { return hasPurchaseAsync; }

    public boolean hasPurchase() { return hasPurchase; }

    public String getLastDebugMessage() { return lastDebugMessage; }

    /**
     * Details for the single SKU must be fetched before BillingFlowParams can be built.
     */
    public void launchBillingFlow(Activity activity) {

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams
                .newBuilder().setSkusList(Collections.singletonList(PURCHASE_ITEM_ID))
                .setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), ((result, skuDetailsList) -> {

            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                    || skuDetailsList == null) {
                // Failure or a null list shows the client's debug message in a short toast.
                Toast.makeText(appContext, "Error: " + result.getDebugMessage(), Toast.LENGTH_SHORT).show();
            } else {
                launchActualBillingFlow(activity, skuDetailsList.get(0)); // Only one SKU is queried
            }
        }));
    }

    private void launchActualBillingFlow(Activity activity, SkuDetails skuDetails) {

        BillingFlowParams flowParams = BillingFlowParams
                .newBuilder().setSkuDetails(skuDetails).build();

        billingClient.launchBillingFlow(activity, flowParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

        // Cancellation, errors and a null list all end up in this one toast.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                || purchases == null) {
            Toast.makeText(appContext, "Purchase cancelled. " + billingResult.getDebugMessage(),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Only the first purchase is handled.
            Purchase purchase = purchases.get(0);

            // Only the first purchase's state decides whether content is unlocked.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                Toast.makeText(appContext, "Successfully unlocked. Thank you!", Toast.LENGTH_SHORT).show();
                hasPurchase = true;
                hasPurchaseAsync.setValue(true);
                revealPaidSuggestions();

                // Play Billing refunds purchases that are not acknowledged within a few days; the
                // result of the acknowledge call is ignored here.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                            acknowledgeResult -> {});
                }
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                // A pending payment unlocks nothing; both flags remain unchanged.
                Toast.makeText(appContext, "Payment pending. Unlock will happen once it's received.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reveals the premium suggestions.
     */
    public void revealPaidSuggestions() {
        // A new NotificationRepository is built from appContext on each call.
        NotificationRepository notificationRepository = new NotificationRepository(appContext);
        notificationRepository.revealPremiumSuggestions();
    }

    public void concealPaidSuggestions() {
        NotificationRepository notificationRepository = new NotificationRepository(appContext);
        notificationRepository.concealPremiumSuggestions();
    }
}
