/*
 * Holds one order from the Intent extras for the activity's whole life. Three flags order the
 * steps: handedOff is set only once the pay URL is opened, querying limits the result query to one
 * per activity, and reported lets report() run once. Every step's handler goes through
 * CheckoutHandler, so a refused answer, a broken answer or a network error ends the checkout with
 * a failure. Between the order answer and a paid query, the order is kept in the "pay_order"
 * preference under its outTradeNo.
 */
package com.bravitor.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bravitor.account.net.HttpResponseHandler;
import com.bravitor.account.net.YdPayHttpUsage;
import com.bravitor.account.util.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The checkout started by YdPay.pay: lists the pay ways, submits the order with the chosen one,
 * hands the pay URL to the system and, back from it, queries the order and reports the result
 * through YdPay.onPayResult (0 paid, 1 not paid, 2 cancel, -1 failure).
 */
public class YdCheckoutActivity extends Activity {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_UNPAID = 1;
    public static final int PAY_CANCEL = 2;
    public static final int PAY_FAILURE = -1;

    private String userId;
    private String orderId;
    private String orderName;
    private String productNo;
    /**
     * The amount in hundredths: onCreate shows price / 100.0 with two decimals, so 600 appears as
     * 6.00. A missing extra gives 0.
     */
    private int price;
    private String userpara;

    private RadioGroup payList;
    private Button payButton;
    private String outTradeNo;
    /**
     * Guards onResume: the first resume after onCreate happens before any order exists, so it must
     * not query.
     */
    private boolean handedOff;
    /**
     * Never cleared, so a second return from the pay page sends no new query while one has been
     * sent.
     */
    private boolean querying;
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        userId = it.getStringExtra("userId");
        orderId = it.getStringExtra("orderId");
        orderName = it.getStringExtra("orderName");
        productNo = it.getStringExtra("productNo");
        price = it.getIntExtra("price", 0);
        userpara = it.getStringExtra("userpara");

        // This resId takes (name, type), the reverse of the login screen's helper.
        setContentView(resId("yd_pay", "layout"));
        ((TextView) findViewById(resId("activity_user_order_info_name", "id"))).setText(orderName);
        ((TextView) findViewById(resId("activity_user_order_info_price", "id")))
                .setText(String.format("%.2f元", price / 100.0));
        payList = findViewById(resId("pay_list", "id"));
        payButton = findViewById(resId("pay_button", "id"));
        // Stays disabled until the pay ways arrive, so an order cannot be submitted with an empty
        // list.
        payButton.setEnabled(false);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
        // The handler fields are set up before onCreate runs, so the answer always finds
        // payWayHandler ready.
        YdPayHttpUsage.post(AppConfig.ACTION_GETALLPAYWAY, YdPay.APPID, YdPay.DEVELOPER_KEY, "{}", payWayHandler);
    }

    private int resId(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    /**
     * One checkout request's answer: a refusal, a broken answer or a network failure reports a
     * failure of that step; a statusCode 200 answer goes to onAnswer.
     */
    private abstract class CheckoutHandler extends HttpResponseHandler {
        private final String step;

        CheckoutHandler(String step) {
            super(Looper.getMainLooper());
            this.step = step;
        }

        abstract void onAnswer(JSONObject obj) throws Exception;

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject obj = new JSONObject(content);
                // A missing statusCode throws and is caught below, so the report carries the
                // exception message instead.
                if (obj.getInt("statusCode") != 200) {
                    report(PAY_FAILURE, step + " failure: " + obj.optString("statusInfo"));
                    return;
                }
                // Exceptions from onAnswer, such as a missing key, are caught too and reported as
                // a failure of this step.
                onAnswer(obj);
            } catch (Exception e) {
                report(PAY_FAILURE, step + " failure: " + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode) {
            // The code is -1 when the request produced no HTTP status.
            report(PAY_FAILURE, "network error: " + statusCode);
        }
    }

    private final HttpResponseHandler payWayHandler = new CheckoutHandler("get pay way") {
        @Override
        void onAnswer(JSONObject obj) throws Exception {
            JSONArray payWays = obj.getJSONObject("content").getJSONArray("payWays");
            for (int i = 0; i < payWays.length(); i++) {
                JSONObject way = payWays.getJSONObject(i);
                RadioButton button = new RadioButton(YdCheckoutActivity.this);
                button.setId(View.generateViewId());
                // The label falls back to the payWay code when name is absent. The tag keeps the
                // code that submitOrder sends.
                button.setText(way.optString("name", way.getString("payWay")));
                button.setTag(way.getString("payWay"));
                payList.addView(button);
                if (i == 0) {
                    payList.check(button.getId());
                }
            }
            // Checked after the loop: an empty list reports a failure and leaves the button
            // disabled.
            if (payWays.length() == 0) {
                report(PAY_FAILURE, "no pay way");
                return;
            }
            payButton.setEnabled(true);
        }
    };

    private void submitOrder() {
        // With nothing checked the id is -1, findViewById returns null, and the toast asks for a
        // choice.
        View checked = payList.findViewById(payList.getCheckedRadioButtonId());
        if (checked == null || checked.getTag() == null) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled against a double submit. It is not enabled again, because every failure ends in
        // report(), which finishes.
        payButton.setEnabled(false);
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("orderName", orderName);
            json.put("userId", userId);
            json.put("productNo", productNo);
            json.put("price", price);
            json.put("payWay", checked.getTag().toString());
            json.put("userpara", userpara == null ? "" : userpara);
        } catch (Exception e) {
            Log.e("hz", "submitOrder error:" + e);
        }
        YdPayHttpUsage.post(AppConfig.ACTION_SUBMITORDER, YdPay.APPID, YdPay.DEVELOPER_KEY, json.toString(), orderHandler);
    }

    private final HttpResponseHandler orderHandler = new CheckoutHandler("submit order") {
        @Override
        void onAnswer(JSONObject obj) throws Exception {
            JSONObject order = obj.getJSONObject("content");
            String tradeNo = order.getString("outTradeNo");
            String payUrl = order.getString("payUrl");
            JSONObject record = new JSONObject();
            record.put("orderId", orderId);
            record.put("price", price);
            record.put("time", System.currentTimeMillis());
            // The record lets the order be found by outTradeNo later; it is removed only when the
            // query finds the order paid.
            PreferenceUtils.setPrefJsonNoWriteOver("pay_order", tradeNo, record);
            outTradeNo = tradeNo;
            // Set before the pay page starts, so the resume on return sends the query.
            handedOff = true;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (handedOff && !querying && !reported) {
            querying = true;
            YdPayHttpUsage.orderResultQuery(YdPay.APPID, YdPay.DEVELOPER_KEY, outTradeNo, queryHandler);
        }
    }

    private final HttpResponseHandler queryHandler = new CheckoutHandler("query pay result") {
        @Override
        void onAnswer(JSONObject obj) throws Exception {
            // Only the first order is read. Status 1 counts as paid; any other status reports
            // unpaid and keeps the stored record.
            JSONArray orders = obj.getJSONArray("orders");
            if (orders.length() == 0) {
                report(PAY_FAILURE, "order not found");
                return;
            }
            JSONObject order = orders.getJSONObject(0);
            if (order.optInt("status") == 1) {
                PreferenceUtils.removeJsonKey("pay_order", outTradeNo);
                YdPay.getInstance().dealWithPayResult(order);
                report(PAY_SUCCESS, "pay success");
            } else {
                report(PAY_UNPAID, "pay not finished");
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not call super: report() finishes the activity, and once a result was reported
        // Back does nothing.
        report(PAY_CANCEL, "pay cancel");
    }

    private void report(int code, String msg) {
        if (reported) {
            return;
        }
        reported = true;
        Log.e("hz", "pay result " + code + ": " + msg);
        YdPay.getInstance().onPayResult(code, msg);
        finish();
    }
}
