/*
 * Shows a horizontal list of membership products, lets the user pick one and a payment method, and
 * then pays for it. The intent extra "order_no" sets the mode. With an order number, the screen
 * resumes an existing order: it fetches pay info through goPay and switches the method through
 * goChange. Without one, pay_go creates a new order from the chosen product. Presenter callbacks
 * store each server result in fields that later clicks read, and payMethod hands the stored
 * payment info to PayUtils. A PAY_SUCESS event bus event closes the screen.
 */
package com.pro.lindasynchrony.activity.VipOpen;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pro.lindasynchrony.Entity.OrderEntity;
import com.pro.lindasynchrony.Entity.VipListEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;
import com.pro.lindasynchrony.activity.BaseActivity;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.adapter.vipOpendapter;
import com.pro.lindasynchrony.utils.IntentUtils;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.PayUtils;
import com.pro.lindasynchrony.utils.ToastUtil;
import com.pro.lindasynchrony.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员开通
 */
public class VipOpenActivity extends BaseActivity<VipOpenPresenter> implements VipOpenContract.View, OnClickItemPositionLinster {
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wx_pay_item)
    FontIconView wx_pay_item;
    @BindView(R.id.zfb_pay_item)
    FontIconView zfb_pay_item;
    @BindView(R.id.price_pay)
    TextView price_pay;
    //0微信 1支付宝
    private int payType = 0;
    /**
     * Replaced by every setAdapter call; OnClick only moves its selection on the existing
     * instance.
     */
    private vipOpendapter vipOpendapter;
    private VipListEntity vipListEntity;
    /**
     * A non-empty order_no switches the screen into resume mode. id names the product to
     * preselect. type is set to "1" just before an order is created.
     */
    private String order_no, id, type, payment_method;
    /**
     * payment_code and openid always change together. products holds a one-entry JSON array such
     * as [{"id":"5","number":"1"}].
     */
    private String openid, products, payment_code;
    private VipListEntity.DataBean.ListsBean chooseBean;
    /**
     * Latest order response from orderOk, orderPay or orderChangePayType; payMethod reads it.
     */
    private OrderEntity orderEntity;


    @Override
    public VipOpenPresenter binPresenter() {
        return new VipOpenPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_open_layout;
    }

    @Override
    protected void init() {
        // All three extras may be absent, which gives a fresh purchase.
        id = getIntent().getStringExtra("id");
        order_no = getIntent().getStringExtra("order_no");
        payment_method = getIntent().getStringExtra("payment_method");
        if (Utility.isNotNull(order_no)) {
            // The server's stored method name picks the initial selection: a name ending in the
            // Alipay suffix selects payType 1, and anything else selects 0.
            if (payment_method.endsWith("支付宝APP支付")) {
                changePayType(1);
            } else {
                changePayType(0);
            }
            showLoading();
            // openid was already set by changePayType above. The response is only stored by
            // orderPay, so payment starts when the user taps pay_go.
            mPresenter.goPay(getToken(), order_no, openid);
        } else {
            // The same state that changePayType(0) sets, written out inline.
            payType = 0;
            payment_code = "weixin_app";
            openid = "YOUR_WECHAT_APP_ID";
            wx_pay_item.setText(getString(R.string.choose));
            zfb_pay_item.setText(getString(R.string.nochoose));
            wx_pay_item.setTextColor(getResources().getColor(R.color.ff7730));
            zfb_pay_item.setTextColor(getResources().getColor(R.color.q6q6));
        }
        headText.setText("会员开通");
        showLoading();
        // The product list is always loaded (type "1", page "1", 20 per page), whichever mode is
        // active.
        mPresenter.getProductList("1", "1", "20");
        // Products scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    //payType 0=微信 1=支付宝
    private void changePayType(final int payType) {
        // Keeps payType, payment_code, openid and both indicator labels and colours in step.
        // payType 1 clears openid to an empty string.
        if (payType == 0) {
            this.payType = 0;
            payment_code = "weixin_app";
            openid = "YOUR_WECHAT_APP_ID";
            wx_pay_item.setText(getString(R.string.choose));
            zfb_pay_item.setText(getString(R.string.nochoose));
            wx_pay_item.setTextColor(getResources().getColor(R.color.ff7730));
            zfb_pay_item.setTextColor(getResources().getColor(R.color.q6q6));
        } else {
            this.payType = 1;
            openid = "";
            payment_code = "alipay_app";
            wx_pay_item.setText(getString(R.string.nochoose));
            zfb_pay_item.setText(getString(R.string.choose));
            wx_pay_item.setTextColor(getResources().getColor(R.color.q6q6));
            zfb_pay_item.setTextColor(getResources().getColor(R.color.ff7730));
        }
    }

    @OnClick({R.id.returnBtn, R.id.wx_pay_click, R.id.zhifubao_pay_cliclk, R.id.pay_go})
    public void onclick(View view) {
        // The four ids match the bindings wired in VipOpenActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.pay_go:
                // Without a token, the user is sent to the login screen and nothing is ordered.
                if (Utility.isNotNull(getToken())) {
                    if (Utility.isNotNull(order_no)) {
                        // Resume mode pays with the orderEntity already returned by goPay or
                        // goChange; if that response has not arrived yet, nothing happens.
                        payMethod();
                    } else {
                        showLoading();
                        type = "1";
                        // Creates the order; orderOk then starts payment automatically.
                        mPresenter.goOrder(getToken(), products, payment_code, openid, type);
                    }
                } else {
                    IntentUtils.sendIntent(this, LoginActivity.class);
                }
                break;
            case R.id.returnBtn:
                finish();
                break;
            case R.id.wx_pay_click:
                // In resume mode, the server-side order is switched first and the local selection
                // is updated after. The response then replaces orderEntity.
                if (Utility.isNotNull(order_no)) {
                    showLoading();
                    payment_code = "weixin_app";
                    openid = "YOUR_WECHAT_APP_ID";
                    mPresenter.goChange(getToken(), order_no, payment_code, openid);
                    changePayType(0);
                } else {
                    changePayType(0);
                }
                break;
            case R.id.zhifubao_pay_cliclk:
                if (Utility.isNotNull(order_no)) {
                    showLoading();
                    payment_code = "alipay_app";
                    openid = "";
                    mPresenter.goChange(getToken(), order_no, payment_code, openid);
                    changePayType(1);
                } else {
                    changePayType(1);
                }
                break;

        }
    }

    /**
     * Does nothing until some order response has been stored.
     */
    private void payMethod() {
        if (orderEntity != null) {
            // The payment path follows the payment_code in the server's response, not the local
            // payType.
            if (orderEntity.getData().getPayment_code().endsWith("alipay_app")) {
                PayUtils.getSingleton().aliPay(orderEntity.getData().getPaymentInfo(), this);
            } else {
                // Empty payment info gives no map and nothing to pay with.
                HashMap<String, Object> map = JSON.parseObject(Utility.isNotNull(orderEntity.getData().getPaymentInfo()) ? orderEntity.getData().getPaymentInfo() : "", HashMap.class);
                // Expects the parsed payment info to hold partnerid, prepayid, noncestr, timestamp
                // and sign, and passes them to wechatPay as strings.
                if (map != null) {
                    PayUtils.getSingleton().wechatPay(map.get("partnerid").toString(), map.get("prepayid").toString(), map.get("noncestr").toString(), map.get("timestamp").toString(), map.get("sign").toString());
                }
            }
        }
    }

    @Override
    public void showMessage(String url, String message) {
        // Shared by all four requests. The url argument is not used, so every failure shows the
        // same toast and failed-load state.
        ToastUtil.showAll(message);
        showLoadFailed();
    }

    @Override
    public void getVipPrice(Object data) {
        showLoadSuccess();
        // Cast to VipListEntity, as the presenter routes only the "/products/get_lists" success
        // result here.
        vipListEntity = (VipListEntity) data;
        if (vipListEntity != null && vipListEntity.getData() != null) {
            // In resume mode, or for a product chosen before (the intent id), the item whose id is
            // the intent id is preselected; no match leaves the list empty.
            if (Utility.isNotNull(order_no) || Utility.isNotNull(id)) {
                // Every match calls setAdapter, so with duplicate ids the last match wins. For
                // example, ids ["3","5"] with id "5" selects position 1.
                for (int j = 0; j < vipListEntity.getData().getLists().size(); j++) {
                    if (vipListEntity.getData().getLists().get(j).getId().equals(id)) {
                        setAdapter(j);
                    }
                }
            } else {
                // A fresh purchase preselects the first product; an empty list leaves nothing
                // selected and products unset.
                if (vipListEntity.getData().getLists().size() > 0) {
                    setAdapter(0);
                }
            }
        }
    }

    /**
     * Makes the item at position the current choice and rebuilds the adapter over the full list
     * with that item marked.
     */
    private void setAdapter(int position) {
        chooseBean = vipListEntity.getData().getLists().get(position);
        Map<String, String> map = new HashMap<>();
        map.put("id", chooseBean.getId());
        map.put("number", "1");
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        // For an item with id "5", this gives [{"id":"5","number":"1"}], the body goOrder sends.
        products = JSON.toJSONString(list);
        LogPrint.printError("订单参数" + products);
        price_pay.setText("¥" + chooseBean.getPrice());
        // A new adapter is built each time, with this activity as its item-click listener.
        vipOpendapter = new vipOpendapter(R.layout.vip_open_item, vipListEntity.getData().getLists(), this);
        vipOpendapter.setPostion(position);
        vipOpendapter.setOnClickItemPositionLinster(VipOpenActivity.this);
        recyclerView.setAdapter(vipOpendapter);
    }

    @Override
    public void orderOk(Object data) {
        showLoadSuccess();
        orderEntity = (OrderEntity) data;
        // A newly created order is paid at once, with no second tap.
        payMethod();
    }

    @Override
    public void orderPay(Object data) {
        showLoadSuccess();
        // Only stores the response; the pay_go tap in resume mode uses it.
        orderEntity = (OrderEntity) data;
    }

    @Override
    public void orderChangePayType(Object data) {
        showLoadSuccess();
        // The refreshed order carries the new payment_code, which payMethod later reads.
        orderEntity = (OrderEntity) data;
    }

    @Override
    public void OnClick(int viewId, int position, Object item) {
        chooseBean = (VipListEntity.DataBean.ListsBean) item;
        Map<String, String> map = new HashMap<>();
        map.put("id", chooseBean.getId());
        map.put("number", "1");
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map);
        products = JSON.toJSONString(list);
        LogPrint.printError("订单参数" + products);
        price_pay.setText("¥" + chooseBean.getPrice());
        // Moves the highlight, then redraws all items.
        vipOpendapter.setClickPosition(position);
        vipOpendapter.notifyDataSetChanged();
    }

    @Override
    public void OnClick(int viewId, Object item) {
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // PAY_SUCESS closes this screen.
        if (event.getCode() == C.EventCode.PAY_SUCESS) {
            finish();
        }
    }

}
