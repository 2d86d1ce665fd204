/*
 * Shows a purchase screen for one book and takes payment by WeChat or Alipay. init reads the book
 * and an optional existing order number from the intent, and it always asks the presenter for book
 * details. For an existing order it also fetches that order's payment info. The presenter's
 * callbacks fill the views and store the server's order reply in orderEntity, which the pay button
 * then uses. changePayType keeps payType, payment_code and openid in step with the two selection
 * icons, and a PAY_SUCESS event closes the screen.
 */
package com.pro.lindasynchrony.activity.buyOne;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pro.lindasynchrony.Entity.ByIdBookEntity;
import com.pro.lindasynchrony.Entity.OrderEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;
import com.pro.lindasynchrony.activity.BaseActivity;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.utils.GlideUtils;
import com.pro.lindasynchrony.utils.IntentUtils;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.PayUtils;
import com.pro.lindasynchrony.utils.ToastUtil;
import com.pro.lindasynchrony.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class buyOneActivity extends BaseActivity<buyOnePresenter> implements buyOneContract.View, OnClickItemPositionLinster {
    /**
     * 微信支付
     */
    @BindView(R.id.wx_pay_item)
    FontIconView wx_pay_item;
    /**
     * 支付宝支付
     */
    @BindView(R.id.zfb_pay_item)
    FontIconView zfb_pay_item;
    /**
     * 支付金额
     */
    @BindView(R.id.price_pay)
    TextView price_pay;
    /**
     * 头部
     */
    @BindView(R.id.headText)
    TextView headText;
    /**
     * 商品名称
     */
    @BindView(R.id.name)
    TextView name;
    /**
     * 商品描述
     */
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.image_view)
    ImageView image_view;
    /**
     * 支付方式id
     */
    private String payment_code;
    /**
     * openid travels with payment_code into goOrder, goPay and goChange: it holds this value for
     * WeChat and is set to an empty string for Alipay.
     */
    private String openid = "WECHAT_APP_ID";
    /**
     * 支付方式
     * 当前为微信支付
     */
    private int payType = 0;//0为微信，1为支付宝
    /**
     * 商品id
     */
    private String book_id;
    /**
     * book_name, price and book_url are read from the intent but not shown; the displayed name,
     * price and image come from the getBook response instead, and only the description comes from
     * the intent.
     */
    private String book_name;
    private String price;
    private String book_desc;
    private String book_url;
    /**
     * 订单编号
     */
    private String order_no;
    /**
     * 支付信息
     */
    private OrderEntity orderEntity;
    /**
     * 商品信息
     */
    private String products;
    /**
     * Set to "2" just before an order is placed and passed unchanged to goOrder.
     */
    private String type;
    /**
     * 支付方式
     */
    private String payment_method;

    /**
     * The binding class routes clicks on the back button, both payment rows and the pay button
     * here.
     */
    @OnClick({R.id.returnBtn, R.id.wx_pay_click, R.id.zhifubao_pay_cliclk, R.id.pay_go})
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.wx_pay_click:
                //改变为微信支付
                if (Utility.isNotNull(order_no)) {
                    // With an existing order the server is asked to switch the method first. Its
                    // reply reaches orderChangePayType and replaces orderEntity, so a pay press
                    // uses the new method only after that reply has arrived.
                    showLoading();
                    payment_code = "weixin_app";
                    openid = "WECHAT_APP_ID";
                    mPresenter.goChange(getToken(), order_no, payment_code, openid);
                    // Repeats the payment_code and openid set above and also flips the icons;
                    // without an order only this local choice changes, and it is used later when
                    // the order is created.
                    changePayType(0);
                } else {
                    changePayType(0);
                }
                break;
            case R.id.zhifubao_pay_cliclk:
                //改变为支付宝支付
                if (Utility.isNotNull(order_no)) {
                    showLoading();
                    payment_code = "alipay_app";
                    // Alipay requests carry an empty openid.
                    openid = "";
                    mPresenter.goChange(getToken(), order_no, payment_code, openid);
                    changePayType(1);
                } else {
                    changePayType(1);
                }
                break;
            case R.id.pay_go:
                //发起订单
                if (Utility.isNotNull(getToken())) {
                    // An order already exists, so payment starts from the stored server reply and
                    // no new order is created.
                    if (Utility.isNotNull(order_no)) {
                        // While goPay or goChange is still pending, orderEntity is null or stale
                        // and a press does nothing or uses the earlier reply.
                        if (orderEntity != null) {
                            //方式
                            if (orderEntity.getData().getPayment_code().endsWith("alipay_app")) {
                                //支付宝支付
                                PayUtils.getSingleton().aliPay(orderEntity.getData().getPaymentInfo(), this);
                            } else {
                                // WeChat payment info is a JSON object. Empty info is parsed as
                                // "", which gives no map and nothing to pay with. Each of
                                // partnerid, prepayid, noncestr, timestamp and sign is read as a
                                // string.
                                Map<String, String> mapPay = JSON.parseObject(Utility.isNotNull(orderEntity.getData().getPaymentInfo()) ? orderEntity.getData().getPaymentInfo() : "", HashMap.class);
                                if (mapPay != null) {
                                    PayUtils.getSingleton().wechatPay(mapPay.get("partnerid").toString(), mapPay.get("prepayid").toString(), mapPay.get("noncestr").toString(), mapPay.get("timestamp").toString(), mapPay.get("sign").toString());
                                }
                            }
                        }
                    } else {
                        // With no order yet, one is created from the products JSON that getBook
                        // built and the current payment_code and openid. The reply goes to
                        // orderOk, which starts payment at once.
                        showLoading();
                        type = "2";
                        mPresenter.goOrder(getToken(), products, payment_code, openid, type);
                    }
                } else {
                    // Without a token the user is sent to log in.
                    IntentUtils.sendIntent(buyOneActivity.this, LoginActivity.class);
                }
                break;
            case R.id.returnBtn:
                finish();
                break;
        }
    }

    /**
     * i == 0 selects WeChat and any other value selects Alipay. The chosen row gets the choose
     * text in orange and the other gets nochoose in gray.
     */
    private void changePayType(int i) {
        if (i == 0) {
            payType = 0;
            payment_code = "weixin_app";
            openid = "WECHAT_APP_ID";
            wx_pay_item.setText(getString(R.string.choose));
            zfb_pay_item.setText(getString(R.string.nochoose));
            wx_pay_item.setTextColor(getResources().getColor(R.color.ff7730));
            zfb_pay_item.setTextColor(getResources().getColor(R.color.q6q6));
        } else {
            payType = 1;
            openid = "";
            payment_code = "alipay_app";
            wx_pay_item.setText(getString(R.string.nochoose));
            zfb_pay_item.setText(getString(R.string.choose));
            wx_pay_item.setTextColor(getResources().getColor(R.color.q6q6));
            zfb_pay_item.setTextColor(getResources().getColor(R.color.ff7730));
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration lets receiveEvent get the payment-success event.
        return true;
    }

    @Override
    public buyOnePresenter binPresenter() {
        return new buyOnePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_open_layout;
    }

    @Override
    protected void init() {
        book_id = getIntent().getStringExtra("book_id");
        book_name = getIntent().getStringExtra("book_name");
        price = getIntent().getStringExtra("price");
        book_desc = getIntent().getStringExtra("book_desc");
        book_url = getIntent().getStringExtra("book_url");
        order_no = getIntent().getStringExtra("order_no");
        payment_method = getIntent().getStringExtra("payment_method");
        // A present order number means an unpaid order is being resumed. If the passed method
        // label ends with the Alipay app label, Alipay is selected, otherwise WeChat.
        // changePayType runs before goPay so that goPay gets the matching openid, and the reply
        // arrives in orderPay.
        if (Utility.isNotNull(order_no)) {
            if (payment_method.endsWith("支付宝APP支付")) {
                changePayType(1);
            } else {
                changePayType(0);
            }
            showLoading();
            mPresenter.goPay(getToken(), order_no, openid);
        } else {
            // Same state as changePayType(0): WeChat is the default for a new order.
            payType = 0;
            payment_code = "weixin_app";
            openid = "WECHAT_APP_ID";
            wx_pay_item.setText(getString(R.string.choose));
            zfb_pay_item.setText(getString(R.string.nochoose));
            wx_pay_item.setTextColor(getResources().getColor(R.color.ff7730));
            zfb_pay_item.setTextColor(getResources().getColor(R.color.q6q6));
        }
        headText.setText("我的购买");
        // Book details are fetched on both paths; the reply lands in getBook, which also builds
        // the products needed to place an order.
        showLoading();
        mPresenter.getBook(getToken(), book_id);
    }


    @Override
    public void OnClick(int position, Object item) {

    }

    @Override
    public void OnClick(int position, int Type, Object item) {

    }

    @Override
    public void showMessage(String url, String message) {
        // Any failed request shows the failure state and a toast. A message saying the order is
        // already paid or finished also closes the screen.
        showLoadFailed();
        ToastUtil.showAll(message);
        if (message.endsWith("订单已支付或已结束")) {
            finish();
        }
    }

    @Override
    public void getBook(Object data) {
        showLoadSuccess();
        // Only the first item of the reply's data list is shown. The price is prefixed with the
        // yuan sign, so 9.9 displays as ¥9.9.
        ByIdBookEntity entity = (ByIdBookEntity) data;
        if (entity != null) {
            name.setText(entity.getData().get(0).getName());
            desc.setText(book_desc);
            price_pay.setText("¥" + entity.getData().get(0).getPrice());
            GlideUtils.getSingleton().setGlideImage(this, entity.getData().get(0).getThumb(), image_view, R.drawable.book);
            // products is a one-item list holding the book id and a quantity of "1". For book_id
            // "12" it is a JSON array with one object of id "12" and number "1". It is set only
            // here, so an order placed before this reply arrives sends no products.
            Map<String, String> productsMap = new HashMap<>();
            productsMap.put("id", book_id);
            productsMap.put("number", "1");
            List<Map<String, String>> listProducts = new ArrayList<Map<String, String>>();
            listProducts.add(productsMap);
            products = JSON.toJSONString(listProducts);
            LogPrint.printError("订单参数" + products);
        }
    }

    @Override
    public void orderOk(Object data) {
        showLoadSuccess();
        // The reply's payment_code decides the path. A code ending in alipay_app passes the raw
        // payment info string to aliPay, and anything else is treated as WeChat JSON.
        orderEntity = (OrderEntity) data;
        if (orderEntity != null) {
            //方式
            if (orderEntity.getData().getPayment_code().endsWith("alipay_app")) {
                //支付宝支付
                PayUtils.getSingleton().aliPay(orderEntity.getData().getPaymentInfo(), this);
            } else {
                // Empty payment info gives no map and nothing to pay with.
                Map<String, String> mapPay = JSON.parseObject(Utility.isNotNull(orderEntity.getData().getPaymentInfo()) ? orderEntity.getData().getPaymentInfo() : "", HashMap.class);
                if (mapPay != null) {
                    PayUtils.getSingleton().wechatPay(mapPay.get("partnerid").toString(), mapPay.get("prepayid").toString(), mapPay.get("noncestr").toString(), mapPay.get("timestamp").toString(), mapPay.get("sign").toString());
                }
            }
        }
    }

    @Override
    public void orderPay(Object data) {
        showLoadSuccess();
        // Only stores the resumed order's payment info; payment starts when the user presses pay.
        orderEntity = (OrderEntity) data;
    }

    @Override
    public void orderChangePayType(Object data) {
        showLoadSuccess();
        // Replaces the stored payment info with the one for the newly chosen method.
        orderEntity = (OrderEntity) data;
    }

    @Override
    protected void receiveEvent(Event event) {
        // The payment-success event ends the purchase screen; other event codes are ignored.
        if (event.getCode() == C.EventCode.PAY_SUCESS) {
            finish();
        }
    }
}
