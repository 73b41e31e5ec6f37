/*
 * Runs a Google Play in-app purchase for one product request at a time. purchaseIntentReq parses
 * the JSON request, connects the shared BillingClient, queries the SKU and launches the billing
 * flow; the purchase listener set up in init then hands the result to onPurchasesUpdatedCallBack.
 * A successful purchase is posted to a verify server, and it is consumed only when the server
 * reports it as purchased and not yet consumed, which lets the item be bought again. Every path
 * ends in callBack, which clears pid and reports to the JNIHelper remove-ad callback or else to
 * the IPayListeners. setConfig must run before init, and each step is logged and sent as an
 * analytics event through JNIHelper.
 */
package com.velsavex.googleplay.pays;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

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
import com.velsavex.configs.PayConfig;
import com.velsavex.jni.AdParamUtil;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IPay;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.tenjin.statistics.TenJin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IPay with plain instance fields (pid, skuDetails, userToken, consumeCallBack and the
 * consume counters) that each new request overwrites, so only one purchase can be tracked at a
 * time.
 */
public class GooglePlayPay implements IPay {
    /**
     * google支付提供的类，单例
     */
    private static BillingClient billingClient;
    /**
     * sdk config 配置
     */
    PayConfig payConfig = null;
    /**
     * Set in init. buyIt casts it to Activity, so init must receive an Activity or launching the
     * billing flow throws ClassCastException.
     */
    Context context = null;
    IPayListeners iPayListeners = null;
    boolean isInit = false;
    /**
     * Product id of the purchase in progress, with an empty string meaning none. The listener in
     * init ignores updates while it is empty, and callBack resets it, so a billing update that
     * arrives after a result was already reported is dropped.
     */
    String pid = "";
    /**
     * Last SKU returned by checkSku. The consume callbacks read it later for logging, for tokenMap
     * and for the TenJin purchase event, so it always reflects the most recent query.
     */
    SkuDetails skuDetails;

    /**
     * 保存当前订单id和商品
     */
    Map<String, SkuDetails> tokenMap = new HashMap<>();
    /**
     * 多商品消耗计数
     */
    int finshCount = 0;
    /**
     * 标记多商品消耗完成是否有成功商品
     */
    boolean hasSuccess = false;

    /**
     * 消耗后回调
     */
    ConsumeCallBack consumeCallBack;
    /**
     * Taken from the request's optional "token" key (optString, so a missing key gives an empty
     * string) and sent to the verify server under the same key.
     */
    private String userToken = "";

    @Override
    public void init(Context context, IPayListeners iPayListeners) {
        // showLog reads payConfig.id here, so setConfig must be called first or init throws
        // NullPointerException.
        showLog("init GooglePlayPay  id=" + payConfig.id);
        this.context = context;
        this.iPayListeners = iPayListeners;
        isInit = true;
        // The client is static and built only once. Its listener is an anonymous class bound to
        // the instance that built it, so purchase updates always go to that first instance's pid
        // and callbacks.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                            sendEvent("收到支付回调");

                            //如果当前有支付请求则执行回调，否则忽略这次回调
                            if (!pid.equals("")) {
                                // A purchase is in flight, so the result is processed. The else
                                // branch covers updates that arrive after callBack has already
                                // cleared pid.
                                onPurchasesUpdatedCallBack(billingResult, list);
                            } else {
                                showLog("延迟回调，不做处理");
                            }
                        }
                    })
                    .enablePendingPurchases()
                    .build();
        }
    }

    @Override
    public void setConfig(PayConfig config) {
        // Must be called before init, because init dereferences payConfig.
        this.payConfig = config;
        showLog("setConfig  id=" + payConfig.id);
    }

    /**
     * These lifecycle hooks are required by IPay. Here they only log or do nothing.
     */
    @Override
    public void doAttachBaseContext(Context context) {
        showLog("doAttachBaseContext");
    }

    @Override
    public void doApplication(Context context) {
        showLog("doApplication");
    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        showLog("onActivityResult requestCode=" + requestCode);
    }

    @Override
    public void purchaseIntentReq(String productInfo) {
        showLog("HuaweiPay  purchaseIntentReq productInfo=" + productInfo);

        sendEvent("发起支付：" + productInfo);
        // The request JSON must contain "pid". getString throws JSONException when it is missing,
        // and that reports pay_fail. For example, {"pid":"coins_100","token":"abc"} sets pid to
        // coins_100 and userToken to abc.
        try {
            JSONObject keObject = new JSONObject(productInfo);
            pid = keObject.getString("pid");
            userToken = keObject.optString("token");
            //先连接到GooglePay
            connectGooglePay(pid);
        } catch (JSONException e) {
            callBack(false, getString(R.string.pay_fail));
        }
    }

    /**
     * Resolves a resource string through the stored context, so it works only after init has set
     * context.
     */
    private String getString(int id) {
        return context.getString(id);
    }

    /**
     * The terminal step of every path. It clears pid so later listener updates are ignored, then
     * delivers the result to exactly one receiver.
     */
    public void callBack(boolean isSuccess, String msg) {
        showLog("callBack: isSuccess=" + isSuccess + " msg=" + msg);
        pid = "";
        // A remove-ad purchase started by JNIHelper.client_purchaseIntentReq reports to its own callback.
        JNIHelper.RemoveAdCallback removeAdCallback = JNIHelper.clientRemoveAdCallback;
        JNIHelper.clientRemoveAdCallback = null;
        if (isSuccess) {
            //支付成功
            sendEvent("pay_success：" + msg);
            if (removeAdCallback != null) removeAdCallback.onSuccess(msg); else iPayListeners.doComplete(msg);
        } else {
            //支付失败
            sendEvent("pay_fail：" + msg);
            if (removeAdCallback != null) removeAdCallback.onFail(msg); else iPayListeners.doFail(msg);
        }
    }

    /**
     * Sends a named analytics event with a string value through JNIHelper; the overload below
     * sends the name alone.
     */
    public void sendEvent(String eventName, String orderId) {
        JNIHelper.eventWithNameAndValue(eventName, orderId);
    }

    public void sendEvent(String eventName) {
        JNIHelper.eventWithName(eventName);
    }

    /**
     * 连接google play
     */
    private void connectGooglePay(final String skiId) {
        showLog("connectGooglePay skiId:" + skiId);
        // startConnection is called on every purchase request. The listener's setup callback
        // decides whether the flow continues to checkSku.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                int responseCode = result.getResponseCode();
                //BILLING_RESPONSE_RESULT_OK = 0;  支付请求成功
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    showLog("连接到GooglePay成功");
                    sendEvent("连接到GooglePay成功");
                    //查询商品
                    checkSku(skiId);
                } else {
                    String errroMsg = result.getDebugMessage();
                    showLog("连接到GooglePay失败 " + "   code = " + responseCode + "    msg = " + errroMsg);
                    sendEvent("连接到GooglePay失败" + "    code: " + responseCode + "    msg: " + errroMsg);
                    callBack(false, getString(R.string.connect_fail));
                }
            }

            /**
             * Called to notify that the connection to the billing service was lost.
             */
            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection reports connect_fail. Because callBack clears pid, a billing
                // update arriving afterwards is ignored.
                callBack(false, getString(R.string.connect_fail));
                sendEvent("谷歌支付异常：链接GooglePlay服务失败");
                showLog("连接到GooglePay失败，请重试");
            }
        });
    }

    /**
     * Queries details for exactly one INAPP SKU. The first returned entry is stored in skuDetails
     * and bought.
     */
    private void checkSku(final String skuId) {
        showLog("checkSku： #id=" + skuId);
        sendEvent("查询商品");
        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        SkuDetailsParams.Builder p = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(p.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                int responseCode = billingResult.getResponseCode();
                showLog("查询商品    code = " + responseCode + "    SkuDetails = "
                        + (skuDetailsList != null && !skuDetailsList.isEmpty()));
                // An OK code with a null or empty list still counts as failure (query_fail). This
                // happens when the id is unknown to Play.
                if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    showLog("查询商品成功");
                    sendEvent("查询商品成功");
                    //查询成功就购买商品
                    skuDetails = skuDetailsList.get(0);
                    buyIt(skuDetails);
                } else {
                    String errroMsg = billingResult.getDebugMessage();
                    showLog("查询商品失败" + "    code = " + responseCode + "    msg = " + errroMsg);
                    //查询失败
                    callBack(false, getString(R.string.query_fail));
                    sendEvent("查询商品失败" + "    code = " + responseCode + "    msg = " + errroMsg);
                }
            }
        });
    }

    /**
     * 购买商品
     *
     * @param skuDetails skuDetails
     */
    private void buyIt(SkuDetails skuDetails) {
        showLog("buyIt： #id=" + skuDetails.toString());
        sendEvent("展示当前商品窗口");
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // The cast requires that the context passed to init is an Activity.
        Activity activity = (Activity) context;
        //启动支付流程
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        int responseCode = result.getResponseCode();
        String msg = result.getDebugMessage();
        showLog("展示商品    code：" + responseCode + "    msg：" + msg);

        // OK only logs here, and the flow continues in onPurchasesUpdatedCallBack. A failure to
        // launch ends the request with the code and debug message appended.
        if (responseCode == BillingClient.BillingResponseCode.OK)
            sendEvent("展示商品成功");
        else {
            sendEvent("展示商品失败 code：" + responseCode + " msg：" + msg);
            callBack(false, getString(R.string.pay_fail) + " code=" + responseCode + " msg=" + msg);
            showLog("展示商品" + skuDetails.toString());
        }
    }

    /**
     * 调用{@link BillingClient#consumeAsync(ConsumeParams, ConsumeResponseListener)}消耗列表中的所有商品
     */
    private void consume(List<Purchase> list) {
        showLog("consumeList list:" + list.isEmpty());
        sendEvent("消耗商品：" + (list != null && !list.isEmpty()));
        // When the list is empty, or when there is no client, nothing is consumed and no callBack
        // is made.
        if (!(list == null || list.isEmpty())) {
            if (billingClient != null) {
                // Each purchase gets its own consumeAsync, and every response calls callBack. A
                // list of three purchases therefore reports three results, and every TenJin event
                // pairs skuDetails with the list's first purchase.
                for (Purchase purchase : list) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String s) {
                            showLog("onConsumeResponse    code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage() + " , purchaseToken = " + s);
                            int responseCode = billingResult.getResponseCode();
                            String msg = billingResult.getDebugMessage();
                            sendEvent("消耗商品：#code：" + responseCode + " #msg：" + msg);
                            if (responseCode == BillingClient.BillingResponseCode.OK) {
                                sendEvent("消耗商品成功：" + skuDetails.toString());
                                callBack(true, getString(R.string.pay_success));
                                //只在消耗成功时上报tenjin
                                TenJin.getInstance().sendPurchaseEvent(skuDetails, list.get(0));
                            } else {
                                callBack(false, getString(R.string.pay_fail));
                                sendEvent("消耗商品失败：#code:" + responseCode + " #msg:" + msg);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 消耗单个商品，完成后通过consumeCallBack回调结果
     *
     * @param purchase        purchase
     * @param consumeCallBack 回调
     */
    private void consume(final Purchase purchase, ConsumeCallBack consumeCallBack) {
        sendEvent("发起消耗单个商品");
        // With no purchase or no client, the method returns without calling consumeCallBack at
        // all.
        if (purchase == null || billingClient == null) {
            sendEvent("消耗商品失败，商品或初始化异常");
            return;
        }
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                //如何区分当前是否消耗了多次同一token的商品： purchaseToken的值是否出现过
                showLog("onConsumeResponse    code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage() + " , purchaseToken = " + s);
                int responseCode = billingResult.getResponseCode();
                String msg = billingResult.getDebugMessage();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // tokenMap remembers consumed purchase tokens and is never cleared in this
                    // class. If token A is confirmed twice, the first response reports true and
                    // the second reports false, so each token counts as a success only once.
                    if (!tokenMap.containsKey(s)) {
                        //如果没有消耗过该商品则执行成功回调
                        consumeCallBack.finsh(purchase, true);
                        // The stored SKU is the current skuDetails from the last checkSku. It is
                        // not looked up from the purchase itself.
                        tokenMap.put(s, skuDetails);
                        sendEvent("消耗单个商品成功");
                        sendEvent("消耗单个商品成功：" + skuDetails.toString());
                    } else {
                        consumeCallBack.finsh(purchase, false);
                    }
                } else {
                    sendEvent("消耗商品失败");
                    consumeCallBack.finsh(purchase, false);
                    sendEvent("消耗商品失败：#code:" + responseCode + " #msg:" + msg);
                }

            }
        });
    }

    /**
     * 查询最近的购买交易，有已确认的记录就消耗
     */
    private void queryHistoryAsync() {
        // Lists owned INAPP purchases and consumes them if at least one is acknowledged. Otherwise
        // it reports cancel.
        showLog("查询最近的购买交易");
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                int responseCode = billingResult.getResponseCode();
                String msg = billingResult.getDebugMessage();
                showLog("queryPurchasesAsync #code=" + responseCode + " #msg=" + msg
                        + " #listIsEmpty=" + ((list == null || list.isEmpty()) ? "true" : ("false #size=" + list.size())));
                List<Purchase> reCordsList = new ArrayList<>();
                // Only acknowledged purchases are collected, and only to decide whether to
                // consume.
                if (responseCode == BillingClient.BillingResponseCode.OK && !(list == null || list.isEmpty())) {
                    for (int i = 0; i < list.size(); i++) {
                        showLog("queryPurchasesAsync result:" + list.get(i).toString());
                        showLog("queryPurchasesAsync result: " + list.get(i).getSkus()
                                + " #isAcknowledged=" + list.get(i).isAcknowledged());
                        if (list.get(i).isAcknowledged()) {
                            reCordsList.add(list.get(i));
                        }
                    }
                }

                if (!reCordsList.isEmpty()) {
                    showLog("支付完后，查询到有支付过的商品信息：" + reCordsList.size());
                    sendEvent("支付完后，查询到有支付过的商品信息：" + reCordsList.size());
                    //支付成功且查找到对应商品记录就消耗
                    consume(list);
                } else {
                    showLog("支付完后，未查询到有支付过的商品信息");
                    sendEvent("支付完后，未查询到有支付过的商品信息");
                    callBack(false, getString(R.string.cancel));
                }
            }
        });
    }

    /**
     * 调用服务器验证订单并且消耗
     *
     * @param purchase purchase
     * @throws Exception e
     */
    private void checkOrderAndConsumeAsync(final Purchase purchase) throws Exception {
        showLog("发起服务器验证订单");
        sendEvent("发起服务器验证订单");
        // Request body for the verify server. product_id is the pid from the request, and token is
        // the user token from the request JSON.
        JSONObject object = new JSONObject();
        object.put("package_name", context.getPackageName());
        object.put("product_id", pid);
        object.put("purchase_token", purchase.getPurchaseToken());
        object.put("order_id", purchase.getOrderId());
        object.put("token", userToken);

        // Posts the body asynchronously. The listener either starts a consume or ends the request
        // through callBack.
        AdParamUtil.PostRequest(AdParamUtil.serverUrl("https://pay-verify.example/gp/checkOrder"), object.toString(),
                new AdParamUtil.RequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            showLog("Demo订单验证完成： #result=" + result);
                            JSONObject object = new JSONObject(result);

                            //code为-1时为错误返回
                            if (object.has("code") && object.getInt("code") == -1) {
                                callBack(false, getString(R.string.bad_request));
                            } // 消耗状态为0时才算真实完成
                            else if (object.has("purchaseState") && object.getInt("purchaseState") == 0
                                    && object.getInt("consumptionState") == 0) {
                                // Assigned to the field that queryHistoryConsumeAsync also writes.
                                // The consume call receives it as an argument, so an in-flight
                                // consume keeps its own callback even if the field is replaced.
                                consumeCallBack = new ConsumeCallBack() {
                                    @Override
                                    public void finsh(Purchase mPurchase, boolean yes) {
                                        showLog("消耗完成回调：#isOk=" + yes);
                                        if (yes) {
                                            callBack(true, getString(R.string.pay_success));
                                            TenJin.getInstance().sendPurchaseEvent(skuDetails, mPurchase);
                                        } else {
                                            callBack(false, getString(R.string.bad_request));
                                        }
                                    }
                                };
                                //验证成功且为新交易
                                showLog("触发消耗商品");
                                consume(purchase, consumeCallBack);
                            } else {
                                showLog("订单验证：消耗状态异常");
                                callBack(false, getString(R.string.bad_request));
                            }

                        } catch (Exception ex) {
                            showLog("订单验证： 解析异常-#Msg=" + ex.getMessage());
                            callBack(false, getString(R.string.bad_request));
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        //请求失败
                        showLog("Demo订单验证： #请求异常 code=" + code);
                        // A failed request reports pay_fail_yw_server and leaves the purchase
                        // unconsumed. ITEM_ALREADY_OWNED handling then consumes it on a later
                        // attempt.
                        callBack(false, getString(R.string.pay_fail_yw_server));
                    }
                });

    }

    /**
     * 查询支付记录并且消耗查询到的所有记录
     */
    private void queryHistoryConsumeAsync(final boolean flag) {
        // Consumes every owned INAPP purchase. When flag is true it reports one combined result
        // once all consume responses are in; when false it stays silent.
        showLog("查询最近的购买交易");
        sendEvent("发起消耗");
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, final List<Purchase> list) {
                int responseCode = billingResult.getResponseCode();
                String msg = billingResult.getDebugMessage();
                showLog("queryPurchasesAsync #code=" + responseCode + " #msg=" + msg
                        + " #listIsEmpty=" + ((list == null || list.isEmpty()) ? "true" : ("false #size=" + list.size())));
                if (responseCode == BillingClient.BillingResponseCode.OK && (list != null && !list.isEmpty())) {

                    // The counters are reset for each query. They are shared fields, so two
                    // overlapping runs would count into the same totals.
                    finshCount = 0;
                    hasSuccess = false;

                    sendEvent("开始消耗");
                    consumeCallBack = new ConsumeCallBack() {
                        @Override
                        public void finsh(Purchase mPurchase, boolean yes) {
                            showLog("消耗完成回调：#isOk=" + yes);
                            // The result is reported when the count reaches list.size(), so this
                            // depends on every consume calling finsh once. For example, three
                            // purchases returning false, true, false reach 3 on the third response
                            // with hasSuccess true, which reports success when flag is set.
                            finshCount++;

                            if (yes)
                                hasSuccess = true;


                            if (finshCount == list.size()) {
                                showLog("所有记录触发消耗完成！");
                                if (hasSuccess) {
                                    showLog("有产品消耗成功！");
                                    if (flag) {
                                        callBack(true, getString(R.string.pay_success));
                                        // The TenJin event uses the purchase whose consume
                                        // response happened to arrive last, together with the
                                        // current skuDetails.
                                        TenJin.getInstance().sendPurchaseEvent(skuDetails, mPurchase);
                                    }
                                } else {
                                    showLog("没有产品消耗成功！");
                                    if (flag)
                                        callBack(false, getString(R.string.pay_fail));
                                }

                            }

                        }
                    };

                    for (int i = 0; i < list.size(); i++) {
                        Purchase p = list.get(i);
                        showLog("queryPurchasesAsync result:" + p.toString());
                        showLog("queryPurchasesAsync result: " + p.getSkus()
                                + " #isAcknowledged=" + p.isAcknowledged());
                        showLog("触发消耗商品");
                        //支付成功且查找到对应商品记录就消耗
                        consume(p, consumeCallBack);
                    }

                } else {
                    sendEvent("消耗失败，列表为空");
                    showLog("查询近期支付的列表失败！#code:" + responseCode + " #msg:" + msg);
                    sendEvent("查询近期支付的列表失败！#code:" + responseCode + " #msg:" + msg);
                    // Reports failure only when flag is true; an empty or failed query otherwise
                    // just logs.
                    if (flag)
                        callBack(false, getString(R.string.pay_fail));
                }
            }
        });
    }

    /**
     * Dispatches on the billing response code. Only OK can lead to a success report, and every
     * branch ends through callBack or starts a step that does.
     */
    public void onPurchasesUpdatedCallBack(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        String msg = billingResult.getDebugMessage();
        sendEvent("收到支付回调：" + " #code:" + responseCode + " #msg:" + msg + " #listIsEmpty=" + ((list == null || list.isEmpty())));
        //BILLING_RESPONSE_RESULT_OK = 0;  支付请求成功
        showLog("onPurchasesUpdated：code = " + responseCode + "    msg = " + msg);
        if (list != null)
            for (Purchase p : list) {
                showLog("onPurchasesUpdated：" + p.toString());
            }
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                //当支付成功后，消耗逻辑
                if (list != null) {
                    //成功时执行消耗
                    showLog("支付成功，去消耗！");
                    sendEvent("支付成功");
                    //服务器验证订单后消耗
                    if (list != null && list.size() > 0) {
                        try {
                            // Only the first purchase in the list is verified and consumed.
                            checkOrderAndConsumeAsync(list.get(0));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callBack(false, getString(R.string.bad_request));
                        }
                    } else {
                        showLog("订单获取失败！");
                        // An OK response with an empty list is treated as a failed order lookup.
                        callBack(false, getString(R.string.bad_request));
                    }
                } else {
                    callBack(false, getString(R.string.pay_fail) + " code=" + responseCode + " msg=" + msg);
                    showLog("onPurchasesUpdated: null purchase list");
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                // Handle an error caused by a user cancelling the purchase flow.
                showLog("onPurchasesUpdated: User canceled the purchase");
                // Cancellation reports the cancel string, so callers can tell it apart from other
                // failures.
                callBack(false, getString(R.string.cancel));
                sendEvent("支付失败：用户取消支付");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                //用户已经拥有该商品(有未消耗记录)
                showLog("onPurchasesUpdated: The user already owns this item");
                sendEvent("支付失败：存在未消耗成功的商品");
                // Consumes the owned, unconsumed purchases silently (flag false) and reports
                // failure right away. The next purchase attempt can then succeed once consumption
                // has finished.
                queryHistoryConsumeAsync(false);
                callBack(false, getString(R.string.pay_fail) + " code=" + responseCode + " msg=" + msg);
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                // DEVELOPER_ERROR means Play rejected the app or product configuration. The
                // guidance text is sent as an event and logged, and the code is appended to the
                // failure message.
                sendEvent("支付失败：onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );

                showLog("onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                callBack(false, getString(R.string.pay_fail) + " code=" + responseCode + " msg=" + msg);
                break;
            default:
                // Every other code ends the request with pay_fail plus the code and debug message.
                sendEvent("支付失败，检测到其他异常： code=" + responseCode + " msg=" + msg);
                callBack(false, getString(R.string.pay_fail) + " code=" + responseCode + " msg=" + msg);
                break;
        }
    }

    /**
     * Prefixes each message with the SDK's adName and appends the arguments with no separator. It
     * logs at warning level under the tag adName-[GooglePlayPay].
     */
    private void showLog(Object... objects) {
        StringBuilder builder = new StringBuilder();
        builder.append(JNIHelper.getSdkConfig().adName).append("：");
        for (Object object : objects) {
            builder.append(object);
        }
        Log.w(JNIHelper.getSdkConfig().adName + "-[" + "GooglePlayPay" + "]", builder.toString());
    }

    /**
     * 交给java
     */
    private interface PayCallBack {
        /**
         * 支付成功，通知java
         */
        void onSuccess();

        /**
         * 支付失败
         *
         * @param msg msg
         */
        void onFail(String msg);
    }

    /**
     * 消耗后回调
     */
    private interface ConsumeCallBack {
        /**
         * Called once for each consume response that is reached. flag is true only for an OK
         * response whose token was not already in tokenMap.
         */
        void finsh(Purchase purchase, boolean flag);
    }
}
