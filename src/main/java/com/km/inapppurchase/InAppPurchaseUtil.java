/*
 * Drives subscription billing through the Play Billing client and keeps purchase state in
 * SharedPreferences. getSkuDetails queries the weekly subscription, caches its ProductDetails in a
 * static map and stores its formatted price, and startPurchaseProcess needs that cache before it
 * can launch the billing flow. isSubscriptionStillActive and processPurchases acknowledge
 * purchases, record order IDs and set the active flag. SendPurchaseToServer posts a JSON report
 * built from the static billingSku, orderIds and paymentInitiator fields, so those must be set
 * before it runs. Two purchase flags coexist: inapppurchase in launch_prefs, and isProActive in
 * the app-name file kept by PreferencesUtil.
 */
package com.km.inapppurchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.km.wildandimalsframes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class InAppPurchaseUtil {
    public static final int REQUEST_CODE_IN_APP_PURCHASE_SECOND = 2001;
    private static final String PURCAHSE_REPORT = "https://api.example/adserver/api/2/inapppurcase";
    /**
     * Product ID of the flow being bought. startPurchaseProcess sets it, processPurchases uses it
     * to pick matching order IDs, and SendPurchaseToServer sends it as productId.
     */
    public static String billingSku = null;
    public static final int RESULT_CODE_NO_THANKS = 101;
    public static final String RESTORE_PURCHASE = "profilepic.restore";
    public static final String FREE_TRAIL_SUBSCRIPTION = "profilepic.freetrial.weekly01";
    public static final String PURCHASE_TYPE = "purcaseType";
    /**
     * Comma-separated order IDs from the last processPurchases run whose first product equals
     * billingSku, or null when none matched. SendPurchaseToServer sends and persists this value.
     */
    private static String orderIds;
    /**
     * ProductDetails keyed by product ID. Each details query first replaces it with an empty map
     * and then fills it in the query callback. startPurchaseProcess launches nothing until the map
     * holds the requested product.
     */
    private static HashMap<String, ProductDetails> newSkusDetailList;
    /**
     * Sent as developerPayload in the server report when it is not null.
     */
    public static String paymentInitiator;
    private static final String TAG = "KM";
    /**
     * Upper-case ISO country codes for which isOneTimePurchase returns true.
     */
    private static final List<String> oneTimePurchaseCountries = new ArrayList<>(Arrays.asList("IN"));
    private static final List<String> rewardCountries = new ArrayList<>(Arrays.asList("MXXX"));

    public static final String UPGRADE_TYPE_A = "A";
    public static final String UPGRADE_TYPE_B = "B";
    public static final String UPGRADE_TYPE_C = "C";
    public static final String TIER_1 = "tier1";
    public static final String TIER_2 = "tier2";

    /* Preferences file name */
    private static final String LAUNCHPREFERENCES = "launch_prefs";

    /* How many times the app was launched */
    private static final String LAUNCH_NUMBER = "launchnumber";

    /* Is PurchaseActive */
    private static final String PURCAHSE = "inapppurchase";

    private static final String ORDER_ID = "orderid";

    /* Time until which the reward video benefit lasts */
    private static final String REWARD_VIDEO = "rewardvideo";

    /**
     * 3,600,000 ms (1000 × 60 × 60 × 1), which onRewardAd adds to the current time.
     */
    private static final Long REWARD_TIME = 1000L * 60L * 60L * 1L; //1 hour

    /**
     * Increments the launch counter in launch_prefs, stores it and returns the new value, so a
     * stored 4 gives 5. commit writes before returning, so the count is saved when the method
     * ends. Any failure is logged and yields 0, a value no successful call can return because the
     * count starts at 1.
     */
    public static int onLaunch(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(LAUNCHPREFERENCES, Context.MODE_PRIVATE);

             /* Update number of launches */
            SharedPreferences.Editor ed = prefs.edit();

            int result = prefs.getInt(LAUNCH_NUMBER, 0) + 1;
            ed.putInt(LAUNCH_NUMBER, result);
            ed.commit();
            return result;
        } catch(Throwable e) {
            Log.v(TAG, "Error while registering app launch", e);
            return 0;
        }
    }

    /**
     * Writes the inapppurchase flag in launch_prefs, which is the flag isPurchased and
     * isProEnabled read. Errors are logged and dropped.
     */
    public static void onPurchase(Context context, boolean isActive) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(LAUNCHPREFERENCES, Context.MODE_PRIVATE);

            SharedPreferences.Editor ed = prefs.edit();

            ed.putBoolean(PURCAHSE, isActive);
            ed.commit();
        } catch(Throwable e) {
            Log.v(TAG, "Error while registering app launch", e);
        }
    }

    /**
     * Persists the order ID in launch_prefs. A null orderId makes putString remove the key, so
     * getOrderId then returns null.
     */
    public static void setOrderId(Context context, String orderId) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(LAUNCHPREFERENCES, Context.MODE_PRIVATE);

            SharedPreferences.Editor ed = prefs.edit();
            ed.putString(ORDER_ID, orderId);
            ed.commit();
        } catch(Throwable e) {
            Log.v(TAG, "Error while registering app launch", e);
        }
    }

    /**
     * Returns null until setOrderId has stored an ID.
     */
    public static String getOrderId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(LAUNCHPREFERENCES, Context.MODE_PRIVATE);

        return prefs.getString(ORDER_ID, null);
    }

    /**
     * Stores an expiry timestamp one hour ahead of now, so a current time of 1,000,000 ms gives
     * 4,600,000 ms.
     */
    public static void onRewardAd(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(LAUNCHPREFERENCES, Context.MODE_PRIVATE);

            SharedPreferences.Editor ed = prefs.edit();

            Long currentTime = System.currentTimeMillis();
            ed.putLong(REWARD_VIDEO, currentTime + REWARD_TIME);
            ed.commit();
        } catch(Throwable e) {
            Log.v(TAG, "Error while registering app launch", e);
        }
    }

    /**
     * Reads the launch_prefs flag written by onPurchase, or false if it was never set.
     * isProEnabled returns the same value.
     */
    public static boolean isPurchased(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(LAUNCHPREFERENCES, Context.MODE_PRIVATE);

        return prefs.getBoolean(PURCAHSE, false);
    }

    public static boolean isProEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(LAUNCHPREFERENCES, Context.MODE_PRIVATE);

        return prefs.getBoolean(PURCAHSE, false);
    }

    /**
     * Uses the network country first and falls back to the SIM country when the network value is
     * null or shorter than two characters. The code is upper-cased before matching, so "in"
     * becomes "IN" and returns true. A null SIM value returns false, and an empty one reaches the
     * list check and fails it.
     */
    public static boolean isOneTimePurchase(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getNetworkCountryIso();
        Log.v(TAG, "getNetworkCountryIso:" + countryCode);
        if ((countryCode == null) || (countryCode.length() < 2)) {
            countryCode = tm.getSimCountryIso();
        }
        Log.v(TAG, "tm.getSimCountryIso():" + tm.getSimCountryIso());
        if(countryCode == null) {
            return false;
        }
        countryCode = countryCode.toUpperCase();
        Log.v(TAG, "OneTimeCountries:" + oneTimePurchaseCountries + ", countryCode=" + countryCode);
        return oneTimePurchaseCountries.contains(countryCode);
    }

    /**
     * When PreferencesUtil already marks the purchase active, this shows the already-purchased
     * toast and mirrors the flag into launch_prefs. Otherwise it handles only the weekly
     * free-trial product: it records billingSku, then launches the flow only if getSkuDetails has
     * cached that product's details. With no cached details it returns silently.
     */
    public static void startPurchaseProcess(BillingClient mBillingClient, Activity context, String upgradeSku, AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener) {
        if (PreferencesUtil.isPurchaseActive(context)) {
            Log.d(TAG, "Already purchased so updating profile");
            InAppPurchaseUtil.onPurchase(context, true);
            Toast.makeText(context, context.getString(R.string.already_purcahsed), Toast.LENGTH_LONG).show();
        } else if (FREE_TRAIL_SUBSCRIPTION.equals(upgradeSku)) {
            InAppPurchaseUtil.billingSku = upgradeSku;
            if (newSkusDetailList != null && newSkusDetailList.size() > 0 && newSkusDetailList.get(upgradeSku) != null) {
                BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(Objects.requireNonNull(newSkusDetailList.get(upgradeSku)));
                // Takes the offer token from the first subscription offer, when one exists, so the
                // flow buys that offer.
                if (newSkusDetailList.get(upgradeSku).getSubscriptionOfferDetails() != null
                        && newSkusDetailList.get(upgradeSku).getSubscriptionOfferDetails().size() > 0) {
                    if (newSkusDetailList.get(upgradeSku).getSubscriptionOfferDetails().get(0).getOfferToken() != null) {
                        productDetailsParamsBuilder.setOfferToken(newSkusDetailList.get(upgradeSku).getSubscriptionOfferDetails().get(0).getOfferToken());
                    }
                }
                ImmutableList productDetailsParamsList =
                        ImmutableList.of(
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                productDetailsParamsBuilder.build()
                        );
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();
                // The outcome goes to the PurchasesUpdatedListener given to the BillingClient;
                // this method does not return it.
                mBillingClient.launchBillingFlow(context, billingFlowParams);
            }
        }
    }

    /**
     * Decides from the stored isProActive flag alone and does not query billing. It copies the
     * result into launch_prefs through onPurchase and shows a toast either way. It returns true
     * only when the flag is set.
     */
    public static boolean restoreExistingPurchase(Activity activity) {
        if (PreferencesUtil.isPurchaseActive(activity)) {
            Log.v(TAG, "Already purchased so updating profile during restore");
            onPurchase(activity, true);
            Toast.makeText(activity, activity.getString(R.string.already_purcahsed), Toast.LENGTH_LONG).show();
            return true;
        } else {
            onPurchase(activity, false);
            Log.v(TAG, "Cannot restore subscription since it doesn't exist");
            Toast.makeText(activity, activity.getString(R.string.no_active_subscriptions_found), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Entry point for loading prices; it queries only the recurring subscription.
     */
    public static void getSkuDetails(BillingClient billingClient, final Context context, final SkuDetailsListener skuDetailsListener) {
        getRecurringSkuDetails(billingClient, context, skuDetailsListener);
    }

    /**
     * Builds one SUBS product query for each ID in skuList, which holds only the weekly trial.
     * newSkusDetailList is reset before the asynchronous call, so old details are gone while the
     * query runs.
     */
    private static void getRecurringSkuDetails(
            final BillingClient billingClient,
            final Context context,
            final SkuDetailsListener skuDetailsListener) {
        ArrayList<String> skuList = new ArrayList<> ();
        newSkusDetailList = new HashMap<>();
        skuList.add(FREE_TRAIL_SUBSCRIPTION);
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String skuData : skuList) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuData)
                    .setProductType(BillingClient.ProductType.SUBS) // Use BillingClient.ProductType.INAPP for in-app products
                    .build();
            products.add(product);
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> skuDetailsList) {
                        int responseCode = billingResult.getResponseCode();
                        String debugMessage = billingResult.getDebugMessage();
                        switch (responseCode) {
                            // Only products with at least one subscription offer are cached and
                            // priced. The listener fires after the loop even when the list is
                            // empty, but not when the list is null.
                            case BillingClient.BillingResponseCode.OK:
                                if (skuDetailsList != null) {
                                    for (ProductDetails skuDetails : skuDetailsList) {
                                        int size = skuDetails.getSubscriptionOfferDetails().size();
                                        if (size > 0) {
                                            newSkusDetailList.put(skuDetails.getProductId(), skuDetails);
                                            String sku = skuDetails.getProductId();
                                            // Price is taken from the last offer's first pricing phase
                                            String price = skuDetails.getSubscriptionOfferDetails().get(size - 1).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                            Log.e(TAG, "sku:" + sku + ",price:" + price);
                                            setPriceInfo(context, sku, price);
                                        }
                                    }
                                    skuDetailsListener.onSkuLoaded();
                                }
                                break;
                            // Cancels and errors only log and never call skuDetailsListener, so
                            // callers keep the stored or default price.
                            case BillingClient.BillingResponseCode.USER_CANCELED:
                                Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                            case BillingClient.BillingResponseCode.ERROR:
                                Log.e(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                                break;
                            default:
                                Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                        }
                    }
                });
    }

    /**
     * Returns the price that setPriceInfo stored in launch_prefs under the product ID. When none
     * is stored, the weekly trial falls back to a string resource and any other product gives
     * null. sku must not be null in that case, because equals is called on it.
     */
    public static String getPriceInfo(Context context, String sku) {
        SharedPreferences prefs = context.getSharedPreferences(LAUNCHPREFERENCES, Context.MODE_PRIVATE);
        String price = prefs.getString(sku, null);
        if(price == null) {
            if (sku.equals(FREE_TRAIL_SUBSCRIPTION)) {
                price = context.getString(R.string.txt_iap_weekly_default);
            }
        }
        return price;
    }

    /**
     * Stores the formatted price with the product ID itself as the key; failures are ignored.
     */
    public static void setPriceInfo(Context context, String sku, String price) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(LAUNCHPREFERENCES, Context.MODE_PRIVATE);

            SharedPreferences.Editor ed = prefs.edit();

            ed.putString(sku, price);
            ed.commit();
        } catch(Throwable e) {

        }
    }

    /**
     * Sends the purchase result to the backend server.
     */
    public static class SendPurchaseToServer extends AsyncTask<Void, Void, JSONObject> {

        /**
         * The codes and outcome are fixed at construction. Product, order IDs and payload are read
         * from the outer static fields only when the task runs, so they must be set before
         * execute.
         */
        private final int purchaseResponseCode;
        private final int acknowledgeResultCode;
        private final boolean paymentSuccess;
        private final Context mContext;

        public SendPurchaseToServer(Context appContext, int purchaseResponseCode, int acknowledgeResultCode,
                             boolean paymentSuccess) {
            this.purchaseResponseCode = purchaseResponseCode;
            this.acknowledgeResultCode = acknowledgeResultCode;
            this.paymentSuccess = paymentSuccess;
            this.mContext = appContext;
        }

        /**
         * Builds the report JSON. productId, orderId and developerPayload are added only when
         * their static fields are non-null, followed by RESULT as SUCCESS or FAIL, both codes and
         * the launch count. It then posts the JSON synchronously on the background thread and also
         * persists the order IDs with setOrderId. Any exception yields null.
         */
        @Override
        protected JSONObject doInBackground(Void... arg0) {

            try {

                JSONObject json = new JSONObject();
                if (billingSku != null) {
                    json.put("productId", billingSku);
                }
                if(orderIds != null) {
                    json.put("orderId", orderIds);
                    setOrderId(mContext, orderIds);
                }
                if (paymentInitiator != null) {
                    json.put("developerPayload", paymentInitiator);
                }
                json.put("RESULT", ( paymentSuccess ) ? "SUCCESS" : "FAIL");
                json.put("purchaseResponseCode", purchaseResponseCode);
                json.put("billingResponseCode", acknowledgeResultCode);
                json.put("launchNumber", getNumberOfLaunches(mContext));
                return postPurchaseJSON(json);
            } catch (Throwable e) {
                Log.v(TAG, "Error while creating connection: ", e);
                return null;
            }
        }

        /* Returns number of launches */

        private int getNumberOfLaunches(Context context) {
            // Reads from the app-name preferences file and returns 0 when no value is stored.
            SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

            return prefs.getInt("launchNumber", 0);
        }

        /**
         * Runs on the main thread and only logs the reply, which is null after any failure.
         */
        @Override
        protected void onPostExecute(JSONObject response) {
            Log.v(TAG, "Server response: " + response);
        }

    }

    /**
     * Blocking POST of the JSON to the report endpoint, so it must run off the main thread, as
     * doInBackground does. The reply body must parse as a JSON object; otherwise the exception is
     * logged and null is returned. try-with-resources closes the response.
     */
    private static JSONObject postPurchaseJSON(JSONObject jsonData) {
        try {
            MediaType json = MediaType.parse("application/json; charset=utf-8");
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(jsonData.toString(), json);

            try (Response response = client.newCall(new Request.Builder().url(PURCAHSE_REPORT).post(body).build()).execute()) {
                JSONObject data = new JSONObject(Objects.requireNonNull(response.body()).string());

                return data;
            }
        } catch (Throwable e) {
            Log.v(TAG, "Error while creating connection: ", e);
            return null;
        }
    }

    /**
     * Queries subscriptions first. The first PURCHASED purchase whose first product is the weekly
     * trial sets isProActive true, reports onDone(true) and stops. Otherwise it clears
     * isProActive, then queries one-time purchases, acknowledges them and stores their order IDs
     * before calling onDone(false). When the client is not ready nothing runs and the listener is
     * never called.
     */
    public static void isSubscriptionStillActive(BillingClient billingClient, Activity activity, AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener, PurchaseActionListener purchaseActionListener) {
        try {
            if (billingClient.isReady()) {
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(
                        BillingClient.ProductType.SUBS).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        // Acknowledgement runs before the state check, so a matching purchase is
                        // acknowledged even when the loop returns early.
                        processPurchases(billingClient, list, acknowledgePurchaseResponseListener);
                        for (Purchase purchase : list) {
                            String orderId = purchase.getOrderId();
                            // Each purchase overwrites the stored order ID, so the last one
                            // processed is the one kept.
                            setOrderId(activity, orderId);
                            List<String> products = purchase.getProducts();
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                    && purchase.getProducts().size() > 0
                                    && FREE_TRAIL_SUBSCRIPTION.equalsIgnoreCase(purchase.getProducts().get(0))) {
                                PreferencesUtil.setPurchaseActive(activity, true);
                                if (purchaseActionListener != null) {
                                    purchaseActionListener.onDone(true);
                                }
                                return;
                            }
                        }
                        PreferencesUtil.setPurchaseActive(activity, false);
                        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                                new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                InAppPurchaseUtil.processPurchases(billingClient, list, acknowledgePurchaseResponseListener);
                                for (Purchase purchase : list) {
                                    String orderId = purchase.getOrderId();
                                    setOrderId(activity, orderId);
                                    List<String> products = purchase.getProducts();
                                    if (purchase.getProducts().size() > 0) {
                                        String firstProductId = purchase.getProducts().get(0);
                                    }
                                }
                                if (purchaseActionListener != null) {
                                    purchaseActionListener.onDone(false);
                                }
                            }
                        });
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Acknowledges every purchased, unacknowledged purchase and rebuilds orderIds from those whose
     * first product equals billingSku; matching order IDs A and B give "A,B". A null billingSku
     * matches nothing and leaves orderIds null. A null list only logs.
     */
    public static void processPurchases(BillingClient mBillingClient, List<Purchase> allPurchases, AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener) {
        if (null != allPurchases) {
            Log.d(TAG, "processPurchases: " + allPurchases.size() + " purchase(s)");
        } else {
            Log.d(TAG, "processPurchases: with no purchases");
        }
        if(isUnchangedPurchaseList(allPurchases)) {
            Log.d(TAG, "processPurchases: Purchase list has not changed");
            return;
        }
        if(allPurchases != null) {
            String sku = billingSku;
            String orderIdList = null;
            for(Purchase purchase: allPurchases) {
                doPurchaseAcknowledge(mBillingClient, purchase, acknowledgePurchaseResponseListener);
                if(purchase.getProducts().size() > 0 && purchase.getProducts().get(0).equals(sku)) {
                    if(TextUtils.isEmpty(orderIdList)) {
                        orderIdList = purchase.getOrderId();
                    } else {
                        orderIdList = orderIdList + "," + purchase.getOrderId();
                    }
                }
            }
            Log.e(TAG, "productId:" + sku + ",orderId:" + orderIdList);
            // Overwritten on every call, so a run with no matches clears the previous IDs.
            orderIds = orderIdList;
            logAcknowledgementStatus(allPurchases);
        }
    }
    /**
     * Counts acknowledged and unacknowledged purchases for the debug log only. Each Purchase
     * reflects its state when the list was fetched, so acknowledgements sent just before are still
     * counted as unacknowledged.
     */
    private static void logAcknowledgementStatus(List<Purchase> listPurchases) {
        int ack_yes = 0;
        int ack_no = 0;
        for (Purchase purchase : listPurchases) {
            if (purchase.isAcknowledged()) {
                ack_yes++;
            } else {
                ack_no++;
            }
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes +
                " unacknowledged=" + ack_no);
    }

    private static boolean isUnchangedPurchaseList(List<Purchase> purchases) {
        return false;
    }
    /**
     * Pending or unspecified purchases are skipped. The acknowledgement result goes to the
     * caller's listener.
     */
    private static void doPurchaseAcknowledge(BillingClient mBillingClient, Purchase purchase, AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * Receives true when an active weekly trial subscription was found, and false after the
     * one-time purchase check.
     */
    public interface PurchaseActionListener {
        void onDone(boolean isActive);
    }


}
