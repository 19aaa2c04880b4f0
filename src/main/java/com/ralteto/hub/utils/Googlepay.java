/*
 * Runs one Google Play Billing subscription purchase for a single product id and reports the
 * outcome through a GooglepayResult. Pay stores the activity, callback and id, then calls init,
 * which builds the BillingClient and connects. A successful connection leads to
 * querySkuDetailsAsync, which launches the purchase flow, and the purchase result arrives in the
 * listener set in init. An ITEM_ALREADY_OWNED result is settled by queryAndConsumePurchase, which
 * searches subscription history. Every outcome passes through return_ok or return_fail, which
 * share the isreturn latch so that the callback fires at most once per instance.
 */
package com.ralteto.hub.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class Googlepay {
    private final static String TAG = "Googlepay";

    /**
     * Application context of the paying activity, used only to build the BillingClient.
     */
    private Context context;
    /**
     * Activity that the purchase screen is launched over.
     */
    private Activity mactivity;
    /**
     * Product id being bought; it is the only sku queried and the one matched in purchase history.
     */
    private String payCode;

    private BillingClient billingClient;
    private com.ralteto.hub.utils.GooglepayResult googlepayResult;
    private int consumeDelay = 1;
    private final int consumeImmediately = 0;
    /**
     * Latch shared by return_ok and return_fail. It is never cleared, so after the first result
     * any later result on this instance is only logged.
     */
    private boolean isreturn = false;
    private Handler handler;


        /**
         * Reports success with the purchase token and payCode, unless a result was already
         * reported.
         */
        protected void return_ok(String tomap) {
        if (isreturn)
        {
            Log.i(TAG, tomap);
            return;
        }
        isreturn = true;
        googlepayResult.sucess(tomap,payCode);
    }
        /**
         * Shares the latch with return_ok, so a failure that follows a success, such as a later
         * disconnect, is only logged.
         */
        protected void return_fail(String msg) {
        if (isreturn)
        {
            Log.i(TAG, msg);
            return;
        }
        isreturn = true;
        googlepayResult.fail(msg);
    }

    /**
     * Must run after Pay has set context, mactivity, payCode and googlepayResult, because the
     * listeners built here use all of them.
     */
    protected void init() {
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                // Only the first purchase token reaches the callback; the latch turns any further
                // token in the list into a log line.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
                for(Purchase purchase : list){
                            return_ok(purchase.getPurchaseToken());
                }
                }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
                 // Handle an error caused by a user cancelling the purchase flow.
                    return_fail("canceled");
                    Log.i(TAG,"Purchase cancel");
                }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    // An owned subscription is not reported here. The history lookup reports
                    // success if it finds a purchased record for payCode, and reports nothing
                    // otherwise.
                    queryAndConsumePurchase();
                    Log.e(TAG, "onPurchasesUpdated err code:" + billingResult.getResponseCode() + " \nmsg:" + billingResult.getDebugMessage());
                }else{
                 // Handle any other error codes.
                    return_fail("Billing err");
                    Log.e(TAG, "onPurchasesUpdated err code:" + billingResult.getResponseCode() + " \nmsg:" + billingResult.getDebugMessage());
                }
            }
        }).build();

        //链接到谷歌支付平台
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e(TAG, "msg:" + billingResult.getDebugMessage());
                // The sku query needs a ready client, so it starts only from this callback.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "connect success: billingClient");
                    //成功后加载掉起支付方法
                    querySkuDetailsAsync();
                }else {
                    return_fail("connect fail!!");
                    Log.e(TAG, "connect fail: billingClient");
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect is tried; the disconnect is reported as a failure.
                return_fail("connect disconnected!!");
                Log.i(TAG, "Init failed,Billing Service Disconnected,The BillingClient is not ready");

            }
        });

    }


    public void querySkuDetailsAsync() {

        List<String> skuList = new ArrayList<>();
        skuList.add(payCode);

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        // Only the SUBS sku type is queried, the same type the history lookup searches.
        builder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

        billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    //skuDetailsList 是可以用的支付列表
                    if(list.size() > 0) {
                        // A flow is launched for each returned SkuDetails, and any launch that
                        // fails reports a failure through the latch.
                        for (SkuDetails skuDetails : list) {
                            Log.i(TAG, "Sku=" + skuDetails.getSku() + ",price=" + skuDetails.getPrice());
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            //成功后，调用launchBillingFlow()并返回响应代码。
                            BillingResult responseCode = billingClient.launchBillingFlow(mactivity, flowParams);
                            // OK only means the purchase screen was shown; the outcome arrives
                            // later in onPurchasesUpdated.
                            if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.i(TAG, "成功启动google支付");
                            } else {
                                return_fail("LaunchBillingFlow Fail");
                                Log.i(TAG, "LaunchBillingFlow Fail,code=" + responseCode.getResponseCode());
                            }
                        }

                    }else{
                        return_fail("skuDetailsList is empty");
                        Log.i(TAG, "skuDetailsList is empty.");
                    }

                }else{
                    return_fail("Get SkuDetails Failed");
                    Log.i(TAG, "Get SkuDetails Failed,Msg=" + billingResult.getDebugMessage());

                }
            }
        });


    }

    /**
     * Returns at once, and all further work runs in billing callbacks. Calling it again on the
     * same instance builds a new client, but with the latch already set it reports nothing.
     */
    public void Pay(String buyproductid,Activity mactivity,com.ralteto.hub.utils.GooglepayResult googlepayResult) {
        UserBean me = DataCreate.me;

        this.mactivity = mactivity;
        this.context = mactivity.getApplication();
        this.googlepayResult = googlepayResult;
        this.payCode  = buyproductid;
        init();

    }

    /**
     * Rebuilds a Purchase from the JSON and signature of each subscription history record. It
     * reports the token of the first record whose skus include payCode and whose state is
     * PURCHASED. A failed query or no match reports nothing.
     */
    public void queryAndConsumePurchase() {
        //这里测试的是SubscriptionSKU，也就是商店中的订阅SKu，不是应用内商品SKU,若换成.INAPP，则获取的是应用内商品SKU列表

        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
                    for(PurchaseHistoryRecord purchaseHistoryRecord : list){
                        try {
                            // A record whose JSON cannot be parsed is printed and skipped, and the
                            // loop moves on.
                            Purchase purchase = new Purchase(purchaseHistoryRecord.getOriginalJson(),purchaseHistoryRecord.getSignature());
                            if(purchase.getSkus().contains(payCode) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                //历史记录中有相同产品id且已支付成功的订单，直接按成功返回
                                    return_ok(purchase.getPurchaseToken());

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Acknowledges by purchase token; the outcome is only logged and never reaches
     * googlepayResult.
     */
    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
       
        AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    Log.i(TAG,"Acknowledge purchase success");
                }else{
                    Log.i(TAG,"Acknowledge purchase failed,code="+billingResult.getResponseCode() + ",\nerrorMsg="+billingResult.getDebugMessage());
                }
            }
        };
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
    }
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
