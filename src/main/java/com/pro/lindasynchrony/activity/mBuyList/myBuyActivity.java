/*
 * Lists the user's orders with pull-to-refresh and paged loading. refreshData resets to page 1,
 * and getList asks myBuyPresenter for page pageNumber of pageSize rows. The reply comes back
 * through showStatus, which builds or replaces the adapter on page 1 and appends on later pages,
 * then tells SmartRefreshLayout whether more pages remain. Errors reach showMessage, which ends
 * both refresh and load-more. Tapping an unpaid row reopens the matching payment screen.
 */
package com.pro.lindasynchrony.activity.mBuyList;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.myBuyEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.BaseActivity;
import com.pro.lindasynchrony.activity.VipOpen.VipOpenActivity;
import com.pro.lindasynchrony.activity.buyOne.buyOneActivity;
import com.pro.lindasynchrony.adapter.MyBuyAdapter;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.utils.IntentUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My orders. The "type" extra picks the orders: "0" all, "2" single books. An unpaid order
 * (order_status "0") can be paid again from its row.
 */
public class myBuyActivity extends BaseActivity<myBuyPresenter> implements myBuyContract.View, OnClickItemPositionLinster {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private String type;
    /**
     * Also the last-page threshold: a reply with fewer rows than this stops load-more.
     */
    private int pageSize = 20;// 每一页展示多少条数据
    /**
     * Counts from 1. showStatus treats 1 as a fresh list and any higher value as a page to append.
     */
    private int pageNumber = 1;// 当前页码
    private MyBuyAdapter myBuyAdapter;

    @Override
    public myBuyPresenter binPresenter() {
        return new myBuyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_loadmore_layout;
    }

    @Override
    protected void init() {
        // type is sent unchanged as the list filter and also picks the title; null or any value
        // other than "2" shows 我的订单.
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.headText)).setText("2".equals(type) ? "已购课本" : "我的订单");
        findViewById(R.id.returnBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request because showStatus reads pageNumber
                // to choose between append and replace, so it must already hold the requested
                // page.
                pageNumber++;
                getList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshData();
    }

    private void refreshData() {
        pageNumber = 1;
        // resetNoMoreData turns load-more back on after an earlier short page switched it off.
        refreshLayout.resetNoMoreData();
        showLoading();
        getList();
    }

    /**
     * Both refresh and load-more go through here, and the int fields are sent as strings.
     */
    private void getList() {
        // order_status "" asks for every status.
        mPresenter.getMyBuyList(getToken(), "", type, pageNumber + "", pageSize + "");
    }

    @Override
    public void showStatus(Object data) {
        showLoadSuccess();
        myBuyEntity entity = (myBuyEntity) data;
        List<myBuyEntity.DataBean.ListsBean> lists = entity.getData().getLists();
        // Page 1 covers both the first load and a pull-to-refresh, so the refresh animation is
        // ended here.
        if (pageNumber == 1) {
            refreshLayout.finishRefresh();
            if (myBuyAdapter == null) {
                // The adapter is built once. Its convert override adds the pay-button state on top
                // of MyBuyAdapter's own row binding, and the activity is registered as its row
                // click listener.
                myBuyAdapter = new MyBuyAdapter(R.layout.my_buy_item, lists, this) {
                    @Override
                    protected void convert(BaseViewHolder helper, myBuyEntity.DataBean.ListsBean item) {
                        super.convert(helper, item);
                        // Only an unpaid order offers payment.
                        boolean unpaid = "0".equals(item.getOrder_status());
                        helper.setText(R.id.click_pay_go, unpaid ? "去支付" : "已支付");
                        helper.getView(R.id.click_pay_go).setEnabled(unpaid);
                        // The enabled state and the colour both follow order_status, so a paid
                        // row's button looks inactive and can't be pressed.
                        helper.getView(R.id.click_pay_go).setBackgroundColor(getResources().getColor(unpaid ? R.color.ff7730 : R.color.txt_999999));
                    }
                };
                myBuyAdapter.setOnlcik(this);
                recyclerView.setAdapter(myBuyAdapter);
            } else {
                // On a refresh, setNewData replaces the old rows instead of appending to them.
                myBuyAdapter.setNewData(lists);
            }
            if (lists.size() == 0) {
                try {
                    // Only an empty first page gets the empty view. A RuntimeException from
                    // bindToRecyclerView ends this block quietly instead of crashing the screen.
                    myBuyAdapter.bindToRecyclerView(recyclerView);
                    myBuyAdapter.setEmptyView(R.layout.empty_view);
                } catch (RuntimeException e) {
                }
            }
        } else {
            // Later pages are appended after the rows already shown.
            myBuyAdapter.addData(lists);
        }
        // A short page is the last one.
        if (lists.size() < pageSize) {
            // Example: with pageSize 20, a reply of 13 rows ends load-more here. A reply of
            // exactly 20 leaves load-more on, so the next request may return 0 rows.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Both are finished because the failed request may have been a refresh or a load-more, and
        // showLoadFailed replaces the loading view.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showLoadFailed();
        super.showMessage(msg);
    }

    /**
     * 去支付: VIP orders (type "1") resume in VipOpenActivity, book orders (type "2") in
     * buyOneActivity, with the extras those screens read.
     */
    @Override
    public void OnClick(int position, Object data) {
        myBuyEntity.DataBean.ListsBean item = (myBuyEntity.DataBean.ListsBean) data;
        // A row click is ignored for any order_status other than "0", which matches the 已支付 label
        // on those rows.
        if (!"0".equals(item.getOrder_status())) {
            return;
        }
        // Only the first product of the order supplies the payment screen's extras.
        myBuyEntity.DataBean.ListsBean.ProductsBean product = item.getProducts().get(0);
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", item.getOrder_no());
        map.put("payment_method", item.getPayment_method());
        // Order types other than "1" and "2" match neither branch and open nothing.
        if ("1".equals(item.getType())) {
            map.put("id", product.getId());
            IntentUtils.sendIntent(this, VipOpenActivity.class, map);
        } else if ("2".equals(item.getType())) {
            map.put("book_id", product.getId());
            map.put("book_name", product.getName());
            map.put("price", product.getPrice());
            map.put("book_desc", product.getDesc());
            // bookinfo may be null, and then book_url is sent as an empty string.
            map.put("book_url", product.getBookinfo() != null ? product.getBookinfo().getThumb() : "");
            IntentUtils.sendIntent(this, buyOneActivity.class, map);
        }
    }

    /**
     * This screen does not use the three-argument click callback.
     */
    @Override
    public void OnClick(int position, int type, Object entity) {
    }
}
