/*
 * Lists the account's favorites, which come from the /account/favorites reply routed by
 * MyFavoritePresenter, in a pull-to-refresh list and deletes a row when it is swiped away. init
 * wires the refresh layout and calls refresh, which shows the loading state and asks the presenter
 * for the list. The presenter answers through showStatus, deletSuccesful or showMessage.
 * showStatus replaces listsBeans and builds a fresh adapter with drag and swipe on that same list,
 * and the swipe listener reads row ids from it. A successful delete calls refresh again, so the
 * rows are reloaded from the server.
 */
package com.pro.lindasynchrony.activity.myFavorite;

import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.kongzue.dialog.v3.TipDialog;
import com.pro.lindasynchrony.Entity.MyscEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.BaseActivity;
import com.pro.lindasynchrony.adapter.MyscAdapter;
import com.pro.lindasynchrony.utils.LogPrint;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyFavoriteActivity extends BaseActivity<MyFavoritePresenter> implements MyFavoriteContract.View {
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Rows of the latest reply; the adapter is built on this same list, so a position from a swipe
     * callback indexes it directly.
     */
    private List<MyscEntity.DataBean.ListsBean>listsBeans;
    /**
     * Kept in a field so the next reply can detach this helper from recyclerView before attaching
     * its own.
     */
    private ItemTouchHelper itemTouchHelper;
    @Override
    public MyFavoritePresenter binPresenter() {
        return new MyFavoritePresenter(this);
    }

    @Override
    protected void init() {
        headText.setText("我的收藏");
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more requests nothing; the footer is closed after a 2000 ms delay and a log
                // line is written.
                refreshLayout.finishLoadMore(2000);
                LogPrint.printError("加载了");
            }
        });
        // Set before refresh runs, so the layout manager is in place whenever showStatus sets an
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refresh();
    }
    /**
     * Shared by the first load, pull-to-refresh and the reload after a delete; "1" is handed to
     * the presenter as the type argument.
     */
    private void refresh(){
        showLoading();
        mPresenter.getMyshouC(getToken(),"1");
    }
    @OnClick(R.id.returnBtn)
    public void onclick(View view){
        if (view.getId()==R.id.returnBtn){
            finish();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.refresh_loadmore_layout;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void showStatus(Object data) {

        // The header is finished and the success state shown before the null check, so a null
        // reply still ends the refresh.
        refreshLayout.finishRefresh(true);
        showLoadSuccess();
        // data is msg.obj of a success message on the favorites url, so it is expected to be a
        // MyscEntity.
        MyscEntity myscEntity = (MyscEntity) data;
        if( myscEntity!=null ){
            listsBeans = myscEntity.getData().getLists();
            // Every reply builds a new adapter and a new ItemTouchHelper, including the reload
            // after a delete; the previous helper is taken off the list first.
            MyscAdapter adapter = new MyscAdapter(R.layout.mysc_layout_item,listsBeans,this);
            ItemDragAndSwipeCallback itemDragAndSwipeCallback=new ItemDragAndSwipeCallback(adapter);
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            itemTouchHelper=new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            // Dragging starts from the item view with id click_my_play_video; the drag callbacks
            // below only log.
            adapter.enableDragItem(itemTouchHelper, R.id.click_my_play_video, true);
            adapter.setOnItemDragListener(new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                    LogPrint.printError("拖拽了第"+i);
                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder t1, int i1) {
                    LogPrint.printError("onItemDragMoving"+i);
                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                    LogPrint.printError(" onItemDragEnd"+i);
                }
            });
            adapter.enableSwipeItem();
            adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
                // Id of the row being swiped, carried from onItemSwipeStart to onItemSwiped; each
                // reply's adapter gets its own listener and so its own copy.
                private String swipedId;

                @Override
                public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {
                    LogPrint.printError(" onItemSwipeStart"+i);
                    // Here i still indexes the row in listsBeans; for example, swiping the third
                    // row reads listsBeans.get(2).getId().
                    swipedId = listsBeans.get(i).getId();
                }

                @Override
                public void clearView(RecyclerView.ViewHolder viewHolder, int i) {
                    LogPrint.printError("clearView"+i);
                }

                @Override
                public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                    LogPrint.printError("onItemSwiped"+i);
                    // The adapter has already taken the row out of listsBeans, so its id is the
                    // one kept at swipe start. The rows are reloaded from the server only in
                    // deletSuccesful, after the delete succeeds.
                    mPresenter.delet(getToken(),swipedId);
                }

                @Override
                public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                    LogPrint.printError("onItemSwipeMovingd"+dX);
                }
            });
            recyclerView.setAdapter(adapter);
            // For an empty reply the adapter is bound and the empty_view layout shown; a
            // RuntimeException here is caught and ignored, and the adapter stays set.
            if (listsBeans.size()==0){
                try {
                    adapter.bindToRecyclerView(recyclerView);
                    adapter.setEmptyView(R.layout.empty_view);
                }catch (RuntimeException ex){

                }
            }
        }
    }

    @Override
    public void deletSuccesful(Object data) {
        // The success tip shows for 1000 ms while refresh requests the list again.
        TipDialog.show(this, "删除成功", TipDialog.TYPE.SUCCESS).setTipTime(1000);
        refresh();
    }

    @Override
    public void showMessage(String msg) {
        // Failures of both the list and the delete request end here; msg is not displayed, only
        // the failed state.
        showLoadFailed();
    }
}
