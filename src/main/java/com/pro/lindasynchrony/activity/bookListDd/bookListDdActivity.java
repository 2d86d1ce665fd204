/*
 * Shows the books whose files are already on the device, gathered from three category requests.
 * init sets up the refresh layout and calls refreshData, which clears the list and asks the
 * presenter for page 1 of categories 3, 5 and 6. Each reply comes back through the presenter to
 * showStatus. showStatus keeps only the items that have a matching file in the SD card cache
 * directory, and either fills the adapter or appends to it. Tapping an item opens the learning
 * screen for that book, or the login screen when there is no token.
 */
package com.pro.lindasynchrony.activity.bookListDd;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.lindasynchrony.Entity.ktEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.BaseActivity;
import com.pro.lindasynchrony.activity.ClickLearn.ClickLearnActivity;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.adapter.dianDListAdapter1;
import com.pro.lindasynchrony.utils.DownLoadingUtils.SDCardUtils;
import com.pro.lindasynchrony.utils.IntentUtils;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.ToastUtil;
import com.pro.lindasynchrony.utils.Utility;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class bookListDdActivity extends BaseActivity<bookListDdPresenter> implements bookListDdContract.View, OnClickItemPositionLinster {
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Position of the last tapped item, set in OnClick before the token check.
     */
    private int positionAddBookList = 0;
    /**
     * Reset to 1 by refreshData and sent with each request as a string; nothing here moves it past
     * 1.
     */
    private int page = 1;
    /**
     * Page size; every request asks for up to 50 books.
     */
    private int limit = 50;
    /**
     * Attribute filter passed unchanged to each request; stays empty here.
     */
    private String attr = "";
    /**
     * Category id of the request being built; after refreshData it holds "6", the last one sent.
     */
    private String id = "";
    /**
     * Set from the total field of the latest reply; Integer.parseInt throws NumberFormatException
     * if that text is not a whole number.
     */
    private int totalNumber;
    /**
     * Holds the raw list of the latest reply, not the filtered rows. showStatus uses its size to
     * choose between the replace and the append branch.
     */
    private List<ktEntity.DataBean.ListsBean> thisKTListBean = new ArrayList<>();
    /**
     * Values of the first attribute group in the latest reply that carried one.
     */
    private List<ktEntity.DataBean.AttrBean.ValuesBean> classList = new ArrayList<>();
    /**
     * Book tapped last; it supplies the book_id sent to the learning screen.
     */
    private ktEntity.DataBean.ListsBean item;
    /**
     * Created on the first reply that reaches the replace branch while the RecyclerView is bound;
     * later replies reuse it.
     */
    private dianDListAdapter1 dianDListAdapter;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_loadmore_layout;
    }

    @Override
    public bookListDdPresenter binPresenter() {
        return new bookListDdPresenter(this);
    }

    @Override
    protected void init() {
        headText.setText("已经下载点读课本");
        // The header and footer must be attached before the listeners, so that pull-to-refresh and
        // load-more have indicators to show.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }

        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No further page is requested here; the footer just closes after 2000 ms.
                refreshLayout.finishLoadMore(2000);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load runs as soon as the views are bound, so the screen fills without a pull.
        refreshData();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Clears any no-more-data state and empties the list first, so the next reply takes the
        // replace branch in showStatus. It then sends three page-1 requests with type "2", for
        // categories 3, 5 and 6. All three use the same token, limit and attr, and each reply
        // arrives separately.
        refreshLayout.resetNoMoreData();
        page = 1;
        if (thisKTListBean != null) {
            thisKTListBean.clear();
        }
        showLoading();
        id = "3";
        mPresenter.booList(getToken(), id, "2", page + "", limit + "", attr);
        id = "5";
        mPresenter.booList(getToken(), id, "2", page + "", limit + "", attr);
        id = "6";
        mPresenter.booList(getToken(), id, "2", page + "", limit + "", attr);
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
     * Handles one category reply. The replace branch sets the list and can show the empty view,
     * while the append branch adds its filtered rows to the existing adapter. For example, if
     * category 3 returns 10 books with 4 on disk, the first call shows 4 rows. If category 5 then
     * returns 7 books with 2 on disk, those 2 rows are added.
     */
    @Override
    public void showStatus(Object data) {
        showLoadSuccess();
        ktEntity entity = (ktEntity) data;
        showLoadSuccess();
        if (entity != null) {
            totalNumber = Integer.parseInt(entity.getData().getTotal());
            if (entity.getData().getAttr() != null) {
                if (entity.getData().getAttr().size() > 0) {
                    classList = entity.getData().getAttr().get(0).getValues();
                }
            }
            // An empty list is treated as the first page. Because thisKTListBean is replaced by
            // each response's list, a later response takes the append branch whenever an earlier
            // one returned items. A later response with no items adds nothing and keeps
            // thisKTListBean, so the one after it still appends.
            if (thisKTListBean.size() == 0) {
                // Ends the pull-to-refresh animation that was started by a pull or by the first
                // request.
                refreshLayout.finishRefresh();
                thisKTListBean = entity.getData().getLists();
                List<ktEntity.DataBean.ListsBean> mList = chuliDownLoadList();
                if (recyclerView != null) {
                    if (dianDListAdapter == null) {
                        dianDListAdapter = new dianDListAdapter1(R.layout.dd_item_layout, mList, this);
                        dianDListAdapter.setOnClickItemPositionLinster(this);
                        recyclerView.setAdapter(dianDListAdapter);
                    } else {
                        dianDListAdapter.setNewData(mList);
                    }
                    // When none of the books are on disk, the adapter is bound and given the empty
                    // layout. Any RuntimeException from these calls is ignored, so the screen
                    // still updates.
                    if (mList.size() == 0) {
                        try {
                            dianDListAdapter.bindToRecyclerView(recyclerView);
                            dianDListAdapter.setEmptyView(R.layout.empty_view);
                        } catch (RuntimeException ignored) {
                        }
                    }

                }

            } else if (entity.getData().getLists().size() > 0) {
                // Closes the load-more footer in case it is showing, then adds only the rows that
                // are on disk.
                refreshLayout.finishLoadMore();
                thisKTListBean = entity.getData().getLists();
                List<ktEntity.DataBean.ListsBean> mList = chuliDownLoadList();
                dianDListAdapter.addData(mList);
            }

        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showAll(message);
        showLoadFailed();
    }

    /**
     * Builds the path by adding each book id straight onto the cache directory returned by
     * SDCardUtils, with no separator added here. Only items whose path exists are kept, in their
     * original order. An empty reply list gives an empty result.
     */
    private List<ktEntity.DataBean.ListsBean> chuliDownLoadList() {
        List<ktEntity.DataBean.ListsBean> downList = new ArrayList<>();
        for (int i = 0; i < thisKTListBean.size(); i++) {
            String path = SDCardUtils.getSDCardCacheDir(this) + thisKTListBean.get(i).getId();
            LogPrint.printError("当前sd卡目录" + path);
            if (SDCardUtils.fileIsExists(path)) {
                LogPrint.printError("添加" + thisKTListBean.get(i).getId());
                downList.add(thisKTListBean.get(i));
            }
        }
        LogPrint.printError("狗日滴" + thisKTListBean.size());
        return downList;

    }

    /**
     * Only type 0 is handled; other types do nothing. Utility.isNotNull on the token decides
     * between opening ClickLearnActivity with a book_id extra and opening LoginActivity.
     */
    @Override
    public void OnClick(int type, int position, Object item) {
        if (type == 0) {
            this.positionAddBookList = position;
            if (Utility.isNotNull(getToken())) {
                this.item = (ktEntity.DataBean.ListsBean) item;
                Map<String, Object> map = new HashMap<>();
                map.put("book_id", this.item.getId());
                IntentUtils.sendIntent(this, ClickLearnActivity.class, map);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    @Override
    public void OnClick(int type, Object item) {

    }
}
