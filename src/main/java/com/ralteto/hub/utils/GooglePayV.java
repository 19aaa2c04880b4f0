/*
 * Wraps the Play Billing client for one purchase or one subscription check at a time, and reports
 * the outcome through a GooglepayResult callback. pay or check stores the product code, type and
 * callback in fields, sets the action, then opens a billing connection. Once setup succeeds, the
 * action decides which query runs next. Completed purchases arrive in purchasesUpdatedListener
 * and, like those found by the queries, are either consumed or acknowledged; each success reports
 * the purchase token and the first product id. The callback and type fields are replaced by every
 * pay or check call, so results still in flight go to the latest callback.
 */
package com.ralteto.hub.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class GooglePayV{
	private String TAG = "GooglePayV";
	private BillingClient billingClient;
	private Activity mactivity ;
	private GooglepayResult googlepayResult;
	private String payCode ;
	/**
	 * Values for the action field; init reads them once the connection is ready to choose the
	 * follow-up query.
	 */
	private static int ACTION_PAY = 1;
	private static int ACTION_CHECK = 2;
	private int action  ;
	/**
	 * Product type used by the detail query, both purchase queries and the branch in
	 * purchasesUpdatedListener; check forces it to subscriptions.
	 */
	private String skutype;
	private int retryNum;

	/**
	 * Both report helpers only forward to googlepayResult, so pay or check must have set it first.
	 */
	protected void return_ok(String purchaseToken, String productID) {
		googlepayResult.sucess(purchaseToken,productID);
	}
	protected void return_fail(String errorMsg) {
		googlepayResult.fail(errorMsg);
	}
	private Handler handler = new Handler();

	/**
	 * Looks up the Play Store package by name. Returns true only when the package exists and its
	 * label is non-null and not "Market"; a missing package gives false.
	 */
	public static boolean isGooglePlayInstalled(Context context){
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try{
			PackageInfo packageInfo = pm.getPackageInfo("com.android.vending",PackageManager.GET_ACTIVITIES);
			String applicationInfoStr = (String)packageInfo.applicationInfo.loadLabel(pm);
			if (applicationInfoStr != null){
				if(!applicationInfoStr.equals("Market"))
					installed = true;
			}else{
				installed = false;
			}
		}catch(PackageManager.NameNotFoundException ex){
			installed = false;
		}
		return installed;
	}

	/**
	 * Field initializers run before this body, so purchasesUpdatedListener is already set when
	 * passed in. If building throws, the client stays null and pay and check fail at once instead
	 * of connecting.
	 */
	public GooglePayV(Activity activity) {
		mactivity = activity ;
		try {
			billingClient = BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
		} catch (Exception e) {
			billingClient = null;
		}
	}
	
	private void close() {
		billingClient = null;
	}

	private void init() {
		// Opens a connection on each call; the listener runs later, so action and skutype must
		// already be set by pay or check.
		billingClient.startConnection(new BillingClientStateListener() {
	      public void onBillingSetupFinished(BillingResult billingResult) {
	        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
				// Pay looks up product details to start the flow, and check looks up owned
				// purchases. In both cases queryInappPurchasesAsync also runs with the same
				// skutype, so already owned items get consumed too.
				if(action == ACTION_PAY)
					querySkuDetailsAsync();
				else if(action == ACTION_CHECK)
					queryPurchasesAsync();
				queryInappPurchasesAsync();

	        }else {
				return_fail(billingResult.getDebugMessage());
			}
	      }
	      // A dropped connection is reported as a failure; nothing here reconnects.
	      public void onBillingServiceDisconnected() {
			return_fail("Payment is not available");
			Log.i(TAG,"onBillingServiceDisconnected");
	      }
	    });
	}



	/**
	 * The code, callback and type are stored before the null check so that return_fail reaches
	 * this call's callback.
	 */
	public void pay(final String code,GooglepayResult googlepayResult, String type){
		this.payCode = code ;
		this.googlepayResult = googlepayResult ;
		skutype = type ;
		action  = ACTION_PAY;
		if (billingClient == null) {
			return_fail("Google play Payment is not available!");
			return;
		}
		init() ;
	}
	
	/**
	 * Requests details for the single stored payCode and launches the billing flow for each
	 * returned entry; the purchase outcome arrives later in purchasesUpdatedListener, not here.
	 */
	public void querySkuDetailsAsync() {
	    List<String> skuList = new ArrayList<String>();
	    skuList.add(payCode);
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(skutype);
		billingClient.querySkuDetailsAsync(params.build(),
         new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
            	if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
					Log.w(TAG,"onSkuDetailsResponse fail code:" + billingResult.getResponseCode());
					return_fail("onSkuDetailsResponse fail code:" + billingResult.getResponseCode());
					return ;
				}		                   
				// An empty list means the code was not found for this type, so no flow is
				// launched.
				if (skuDetailsList.size() <= 0) {
					Log.w(TAG,"SkuDetails size 0");
					return_fail("SkuDetails size");
					return ;
				}
				for (SkuDetails skuDetails : skuDetailsList) {
					BillingFlowParams b2 =   BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build() ;
					int code = billingClient.launchBillingFlow(mactivity, b2).getResponseCode() ;
					if (code==BillingClient.BillingResponseCode.OK) {
						Log.i(TAG,"成功启动google支付");
					}else {
						Log.i(TAG,"LaunchBillingFlow Fail,code=" + code);
						return_fail("LaunchBillingFlow Fail,code=" + code);
					}
				}
            }
       });
	}
	


	/**
	 * Checks owned subscriptions; skutype is fixed to subscriptions whatever type the last pay
	 * used.
	 */
	public void check(GooglepayResult googlepayResult){
		 this.googlepayResult = googlepayResult;
		 action = ACTION_CHECK ;
		 skutype = BillingClient.SkuType.SUBS;
		if (billingClient == null) {
			return_fail("no pay service");
			return;
		}
		init() ;
	}
	
    public void queryPurchasesAsync(){
    	billingClient.queryPurchasesAsync(skutype,new PurchasesResponseListener() {
			@Override
			public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
				// A failed query ends without any callback.
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return ;
					for (Purchase purchase : purchases) {
						// Only completed purchases count; pending ones are skipped. Unacknowledged
						// ones report through acknowledgePurchase and acknowledged ones report at
						// once, so several owned items give several callbacks.
						if(purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
						if(!purchase.isAcknowledged()) {
							acknowledgePurchase(purchase);
						}else{
							return_ok(purchase.getPurchaseToken(),purchase.getSkus().get(0));
						}
					}	
			}
       });
    }
    
    /**
     * Queries purchases of the current skutype and passes each completed one to handlePurchase,
     * which consumes it and reports success.
     */
    public void queryInappPurchasesAsync(){
    	billingClient.queryPurchasesAsync(skutype,new PurchasesResponseListener() {
			@Override
			public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return ;
					for (Purchase purchase : purchases) {
						if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
							handlePurchase(purchase);
					}	
			}
       });
    }
    
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        	// Result of a launched flow: one-time products are consumed and unacknowledged
        	// subscriptions acknowledged. An already acknowledged subscription produces no
        	// callback here.
        	if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
        		for (Purchase purchase : purchases) {
        			if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
					if (skutype.equals(BillingClient.SkuType.INAPP)) {
						handlePurchase(purchase);
					} else if ((skutype.equals(BillingClient.SkuType.SUBS)) && !purchase.isAcknowledged()) {
						acknowledgePurchase(purchase);
					}
        		}
			} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
				return_fail("user ITEM_ALREADY_OWNED");
        	} else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED){
				return_fail("user canceled");
        	} else {
				return_fail("order fail:"+ billingResult.getResponseCode() );
       	    }
        }
    };
    
    
    private final int consumeDelay = 1 ;
    private final int consumeImmediately = 0 ;
    /**
     * Consumes the purchase by its token. Success reports the token and the first product id from
     * the purchase; a non-OK consume produces no callback.
     */
    private void handlePurchase(final Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
              if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
	              if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
            		  Log.i(TAG,"Acknowledge purchase success");
            		  return_ok(purchase.getPurchaseToken(),purchase.getSkus().get(0));
              	  } else {
            		  String errorMsg = "Acknowledge purchase failed,code=" + billingResult.getResponseCode() + ",\nerrorMsg="+billingResult.getDebugMessage();
            		  Log.i(TAG,errorMsg);
           			  return_fail(errorMsg);
              	  }
              }
            }
          };
      	
          billingClient.consumeAsync(consumeParams, listener);

    }
    
    /**
     * Acknowledges by token. OK reports success with the token and the first product id; any other
     * code reports failure with the code and the debug message.
     */
    private void acknowledgePurchase(final Purchase purchase) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
    		AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = 
        	new AcknowledgePurchaseResponseListener() {
	        @Override
	        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
	        	if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
	        		Log.i(TAG,"Acknowledge purchase success");
					return_ok(purchase.getPurchaseToken(),purchase.getSkus().get(0));
	        	} else {
	        		String errorMsg = "Acknowledge purchase failed,code=" + billingResult.getResponseCode() + ",\nerrorMsg="+billingResult.getDebugMessage();
	        		Log.i(TAG,errorMsg);
	 			   return_fail(errorMsg);
	        	}
	        }	           
        };
        
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);

    }
	
}
