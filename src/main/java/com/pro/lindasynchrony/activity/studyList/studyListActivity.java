/*
 * Shows a list of downloaded study material. init titles the screen, sets up pull-to-refresh and
 * load-more on the bound refresh layout, and fills the list with fixed strings through
 * MyaddFavoritAdapter. The refresh and load-more handlers fetch nothing: each only closes its
 * indicator after a delay and logs. studyListPresenter calls back through showStatus and
 * showMessage, which switch the page to its loaded or failed state. The return button closes the
 * screen.
 */
package com.pro.lindasynchrony.activity.studyList;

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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class studyListActivity extends BaseActivity<studyListPresenter> implements studyListContract.View {

    /**
     * These fields are filled by studyListActivity_ViewBinding and are null before it runs, so
     * init may only use them after binding.
     */
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_loadmore_layout;
    }

    @Override
    public studyListPresenter binPresenter() {
        return new studyListPresenter(this);
    }

    @Override
    protected void init() {
        headText.setText("已经下载学习资料");
        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));//设置头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));//设置脚部
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh with 2000 closes the header after a 2000 ms delay; no data is
                // reloaded, so the list stays as it is.
                refreshLayout.finishRefresh(2000);
                LogPrint.printError("刷新了");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                LogPrint.printError("加载了");
            }
        });
        //测试数据
        List<String> data = new ArrayList<>();
        data.add("ceshi ");
        data.add("啦啦");
        data.add("狗日的");

        // The adapter never reads each string's content, so these three entries only set the row
        // count to three.
        MyaddFavoritAdapter adapter = new MyaddFavoritAdapter(R.layout.my_favorit_adapter, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.returnBtn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn://返回
                finish();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The payload is not read; any successful reply only switches the page to its loaded state.
     */
    @Override
    public void showStatus(Object data) {
        //请求回来成功了
        showLoadSuccess();

    }

    /**
     * Shows the message through the base class, then switches the page to its failed state.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        showLoadFailed();

    }
}
