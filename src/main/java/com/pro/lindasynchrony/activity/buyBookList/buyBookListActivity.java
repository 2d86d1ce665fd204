/*
 * Sets up the purchased-books screen with pull-to-refresh, load-more and a list. The list shows a
 * fixed set of strings, and neither listener fetches data: each only closes its indicator after
 * 2000 ms. Presenter results only switch the page to its loaded state, and errors show a toast
 * before switching it to its failed state.
 */
package com.pro.lindasynchrony.activity.buyBookList;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.BaseActivity;
import com.pro.lindasynchrony.adapter.MyaddFavoritAdapter;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class buyBookListActivity extends BaseActivity<buyBookListPresenter> implements buyBookListContract.View {
@BindView(R.id.headText)
TextView headText;
@BindView(R.id.refreshLayout)
RefreshLayout refreshLayout;
@BindView(R.id.recyclerView)
RecyclerView recyclerView;


@Override
protected int getLayoutId() {
    return R.layout.refresh_loadmore_layout;
}

@Override
public buyBookListPresenter binPresenter() {
    return new buyBookListPresenter(this);
}

@Override
protected void init() {
    // The activity sets its own title, because the layout is shared with the downloaded-books
    // screen.
    headText.setText("已购买课本");
    refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The spinner stops after 2000 ms; no request is made.
            refreshLayout.finishRefresh(2000);
            LogPrint.printError("刷新了");
        }

    });
    //加载更多
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            refreshLayout.finishLoadMore(2000);
            LogPrint.printError("加载了");
        }
    });

    // The adapter gets three fixed strings, not data from the presenter.
    List<String> strings = new ArrayList<>();
    strings.add("ceshi ");
    strings.add("啦啦");
    strings.add("狗日的");
    MyaddFavoritAdapter myaddFavoritAdapter = new MyaddFavoritAdapter(R.layout.my_favorit_adapter, strings);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(myaddFavoritAdapter);
}

@OnClick({R.id.returnBtn})
public void onclick(View view) {
    switch (view.getId()) {
        case R.id.returnBtn:
            finish();
            break;
    }
}

@Override
protected void onDestroy() {
    super.onDestroy();
}

/**
 * The reply object is ignored; only the success state is shown.
 */
@Override
public void showStatus(Object data) {
    showLoadSuccess();
}

@Override
public void showMessage(String message) {
    ToastUtil.showAll(message);
    showLoadFailed();
}


}
