/*
 * Holds one shared Play Billing session for looking up a product, purchasing it and confirming it,
 * and sends results to a GooglepayResultV5 callback. Init stores the activity and callback and
 * connects; setM_CurPayItem picks the product id and type; querySkuDetails then fetches that
 * product and opens the purchase screen. The purchase result lands in purchasesUpdatedListener,
 * which re-queries owned subscriptions and hands each one to consumePurchase to consume or
 * acknowledge it. The isback flag, reset by each querySkuDetails, lets the acknowledgment path
 * report only one success per purchase attempt.
 */
package com.ralteto.hub.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ralteto.hub.Interface.GooglepayResultV5;

import java.util.ArrayList;
import java.util.List;

public class GooglePayV5 {
    private String TAG = "GooglePayV";
    private BillingClient m_BillingClient;
    private Activity mactivity;
    private GPPayItem m_CurPayItem;
    /**
     * Set once toPlatformNotifyOrder has sent a success; cleared at the start of each
     * querySkuDetails.
     */
    private boolean isback = false;
    /**
     * Set when setup succeeds; nothing here clears it on disconnect.
     */
    private boolean m_IsInit = false;
    /**
     * Cleared when a purchase result arrives or when a purchase query throws.
     */
    private boolean m_IsStartPay = false;
    private static GooglePayV5 instance;
    private GooglepayResultV5 googlepayResult;

    /**
     * Lazily creates one shared instance on first call. Init must be called on it before any
     * billing method, since the client is built there.
     */
    public static GooglePayV5 getInstance() {
        if (instance == null) {
            instance = new GooglePayV5();
        }
        return instance;
    }

    /**
     * Builds a sign-in client that asks for the email on top of the default profile, then starts
     * its sign-in screen from the given context. It returns nothing, so any result arrives through
     * that screen, not here.
     */
    public void isGooglePlayLogin(Context activity) {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivity(signInIntent);
    }

    /**
     * Looks up the Play Store package; returns true only if it is found with a non-null label
     * other than "Market".
     */
    public static boolean isGooglePlayInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            String applicationInfoStr = (String) packageInfo.applicationInfo.loadLabel(pm);
            if (applicationInfoStr != null) {
                if (!applicationInfoStr.equals("Market"))
                    installed = true;
            } else {
                installed = false;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            installed = false;
        }
        return installed;
    }

    /**
     * Replaces the current item on each call. Its sku is what later success callbacks report, and
     * its skuType picks the offer path in querySkuDetails; returns this for chaining.
     */
    public GooglePayV5 setM_CurPayItem(String sku, String skuType) {
        m_CurPayItem = new GPPayItem();
        m_CurPayItem.sku = sku;
        m_CurPayItem.skuType = skuType;
        return this;
    }

    //设置回调对象和Activity
    public GooglePayV5 setGooglepayResult(Activity activity, GooglepayResultV5 googlepayResult) {
        this.googlepayResult = googlepayResult;
        mactivity = activity;
        return this;
    }

    //初始化谷歌sdk
    public GooglePayV5 Init(Activity activity, GooglepayResultV5 googlepayResult) {
        this.googlepayResult = googlepayResult;
        mactivity = activity;
        starUp();
        return this;
    }

    private void starUp() {
        // Purchases from every launched flow are delivered to purchasesUpdatedListener.
        m_BillingClient = BillingClient.newBuilder(mactivity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        // A freshly built client has not connected yet, so this starts the connection.
        if (!m_BillingClient.isReady()) {
            m_BillingClient.startConnection(billingClientStateListener);
        }
    }

    /**
     * On success it marks the session ready and calls connectSucess; on failure it passes the
     * debug message to fail.
     */
    private BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            int code = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            Log.d(TAG, "onBillingSetupFinished: " + code + " " + debugMessage);
            if (code == BillingResponseCode.OK) {
                m_IsInit = true;
                if (googlepayResult != null) {
                    googlepayResult.connectSucess();
                } else {
                    Log.d(TAG, "googlepayResult: err");
                }
            } else {
                googlepayResult.fail(debugMessage);
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            Log.d(TAG, "onBillingServiceDisconnected");
        }
    };

    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
            // Guards against a null result before reading its code and reports it as a failure.
            if (billingResult == null) {
                Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
                googlepayResult.fail("order err:12");
                return;
            }
            int responseCode = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            Log.i(TAG, "onPurchasesUpdated:" + responseCode + " debugMessage：" + debugMessage);
            // Any result ends the current pay attempt.
            m_IsStartPay = false;
            switch (responseCode) {
                case BillingResponseCode.OK:
                    Log.i(TAG, "onPurchasesUpdated: BillingClient.BillingResponseCode.OK" + "  " + ",clear m_CurPayItem size:" + purchases.size());
                    Purchase p1 = purchases.get(0);
                    String orderid = p1.getAccountIdentifiers().getObfuscatedAccountId();
                    Log.d(TAG, "buy success" + "  " + "purchase orderid : " + orderid + " " + "getPurchaseState：" + p1.getPurchaseState());
                    queuePurchasSUBS();
                    break;
                case BillingResponseCode.USER_CANCELED:
                    Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                    googlepayResult.fail("user canceled");
                    //用户取消支付
                    break;
                // An already owned item also re-runs the subscription query, so an owned
                // subscription can still reach a success callback.
                case BillingResponseCode.ITEM_ALREADY_OWNED:
                    //购买的商品已经拥有
                    queuePurchasSUBS();
                    Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                    break;
                case BillingResponseCode.DEVELOPER_ERROR:
                    //开发者错误
                    googlepayResult.fail("order err fail:" + responseCode);
                    Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                    );
                    break;
                // Any other code sends no callback.
                default:
                    break;
            }
        }
    };


    /**
     * 查询已购买的订阅商品并逐个处理
     */
    public void queuePurchasSUBS() {
        // Each purchased subscription goes to consumePurchase with the library's SUBS constant
        // itself, which consumePurchase matches by reference. If the query throws, it only clears
        // m_IsStartPay and logs.
        try {
            m_BillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(
                                BillingResult billingResult,
                                List<Purchase> list) {
                            Log.d(TAG, "queryPurchases: SUBS " + " count :" +  list.size());

                            // An empty result sends no callback.
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    Log.d(TAG, "consumePurchase: subb " + " count :" + list.size());
                                    consumePurchase(BillingClient.ProductType.SUBS, list.get(i));
                                }
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (m_IsStartPay) {
                m_IsStartPay = false;
            }
            Log.d(TAG, "consumePurchase: subb " + " count :");
        }
    }

    /**
     * 查询已购买的消耗型商品并逐个消耗
     */
    private void queuePurchasINAPP() {
        // Same as the subscription query but for one-time products, which consumePurchase
        // consumes.
        try {
            m_BillingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(
                                BillingResult billingResult,
                                List<Purchase> list) {
                            Log.d(TAG, "queryPurchases: INAPP " + " count :" +  list.size());

                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    consumePurchase(BillingClient.ProductType.INAPP, list.get(i));
                                }
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (m_IsStartPay) {
                m_IsStartPay = false;
            }
        }
    }

    /**
     * 消耗型商品发起异步消耗，订阅商品发起确认。
     *
     * @param purchaseType
     * @param purchase
     */
    private void consumePurchase(String purchaseType, Purchase purchase) {
        Log.d(TAG, "comsumePurchase params : " + purchaseType);
        // Types are compared by reference, so callers must pass the BillingClient.ProductType
        // constants themselves, as both query methods do; an equal string built elsewhere matches
        // neither branch.
        if (purchaseType == BillingClient.ProductType.INAPP) {
            Log.d(TAG, "comsumePurchase BillingClient.ProductType.INAPP ");
            // Consuming frees a one-time product to be bought again. Success reports the consumed
            // token with the current item's sku, not the purchase's own product id.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            m_BillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        int code = billingResult.getResponseCode();
                        String debugMessage = billingResult.getDebugMessage();
                        Log.d(TAG, "onConsumeResponse: " + code + " " + debugMessage);
                        googlepayResult.sucess(purchaseToken, m_CurPayItem.sku);
                    } else {
                        Log.d(TAG, "onConsumeResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                        googlepayResult.fail("pay fail!:" + +billingResult.getResponseCode());
                    }

                }
            });
        }

        if (purchaseType == BillingClient.ProductType.SUBS) {
            // Pending or other non-purchased subscriptions are only logged.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                Log.d(TAG, "comsumePurchase BillingClient.ProductType.SUBS ");
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().
                            setPurchaseToken(purchase.getPurchaseToken());
                    // The notify runs whatever code the acknowledgment returns, so a non-OK
                    // acknowledge still reaches toPlatformNotifyOrder.
                    m_BillingClient.acknowledgePurchase(acknowledgePurchaseParams.build(), new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            int code = billingResult.getResponseCode();
                            String debugMessage = billingResult.getDebugMessage();
                            Log.d(TAG, "onAcknowledgePurchaseResponse: " + code + " " + debugMessage);
                            toPlatformNotifyOrder(purchase.getPurchaseToken());
                        }
                    });
                } else {
                    // Already acknowledged subscriptions report directly, outside the isback
                    // guard, so each one found by a query reports.
                    Log.d(TAG, "onAcknowledgePurchaseResponse:123 ");
                    googlepayResult.sucess(purchase.getPurchaseToken(), m_CurPayItem.sku);
                }
            } else {
                Log.d(TAG, "buy err" + "  " + "purchase getPurchaseState：" + purchase.getPurchaseState());
            }
        }
    }

    /**
     * 通知平台订单信息
     *
     * @param orders
     */
    public void toPlatformNotifyOrder(String orders) {
        // Reports the token once per purchase attempt: the first call sets isback and later calls
        // are ignored until querySkuDetails clears it. For example, two unacknowledged
        // subscriptions acknowledged after one purchase give one success, for whichever
        // acknowledgment returns first.
        Log.d(TAG, "toPlatformNotifyOrder1 : " + "isback：" + isback);
        if (!isback) {
            googlepayResult.sucess(orders, m_CurPayItem.sku);
            isback = true;
            Log.d(TAG, "toPlatformNotifyOrder2 : " + "isback：" + isback);
        }
    }

    /**
     * Product id and type chosen by setM_CurPayItem; it is an inner, non-static class, so each
     * item holds a reference to its enclosing instance.
     */
    public class GPPayItem {
        public String sku;
        public String skuType;
    }

    public void querySkuDetails() {
        // Clears the single-report flag before the new attempt; with no item set, it returns
        // without any callback.
        isback = false;
        if (m_CurPayItem == null) {
            return;
        }
        Log.d(TAG, "querySkuDetails : " + m_CurPayItem.sku + "   " + m_CurPayItem.skuType);
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        skuList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(m_CurPayItem.sku)
                .setProductType(m_CurPayItem.skuType)
                .build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build();
        // Success here is judged by the list size alone: an empty list reports "pay fail!", and
        // any entry starts the flow.
        m_BillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {
                        if (productDetailsList.size() > 0) {
                            ProductDetails productDetails = productDetailsList.get(0);
                            Log.i(TAG, "onSkuDetailsResponse:  productDetails :" + productDetails.getProductId());
                            Log.i(TAG, "onSkuDetailsResponse:  m_CurPayItem.sku :" + m_CurPayItem.sku);
                            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                            // For subscriptions, the first offer's token goes into the flow. The
                            // type is compared by reference to the ProductType constant, so the
                            // item must have been set with that constant to take this branch.
                            if (m_CurPayItem.skuType == BillingClient.ProductType.SUBS && productDetails.getSubscriptionOfferDetails() != null) {
                                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails) //商品传入
                                        .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                        .build()
                                );
                            } else {
                                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails) //商品传入
                                        .build()
                                );
                            }

                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productDetailsParamsList).build();
                            // The returned result is only logged; the purchase outcome comes later
                            // through purchasesUpdatedListener.
                            BillingResult billingResult1 = m_BillingClient.launchBillingFlow(mactivity, billingFlowParams);
                            Log.d(TAG, "queryProductDetailsAsync BillingResult : " + billingResult1.getResponseCode() + "         " + billingResult1.getDebugMessage());
                        } else {
                            Log.d(TAG, "queryProductDetailsAsync BillingResult : list 0 ");
                            googlepayResult.fail("pay fail!");
                        }
                    }
                }
        );
    }

    //获取谷歌上商品数据
    public void queryProductDetailsAsync() {
        // Looks up details for a fixed product id using the current item's type, so
        // setM_CurPayItem must be called first. On OK the list goes to getProducts; any other code
        // goes to fail.
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        skuList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId("v5_vip_month")
                .setProductType(m_CurPayItem.skuType)
                .build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build();
        m_BillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(
                            BillingResult billingResult,
                            List<ProductDetails> productDetailsList) {
                        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                            googlepayResult.getProducts(productDetailsList);
                        }
                        else {
                            googlepayResult.fail("Query product fail:" + billingResult.getResponseCode());
                        }
                    }
                }
        );
    }
}
