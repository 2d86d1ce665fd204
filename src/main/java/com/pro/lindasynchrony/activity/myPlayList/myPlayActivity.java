/*
 * Shows the play history from /course/my_play in a pull-to-refresh list and deletes an entry when
 * its row is swiped away. Pull-to-refresh and load-more both call refreshData, which resets to
 * page 1, drops the adapter and clears dataBeanList before asking the presenter for a page of 20.
 * showStatus builds a new adapter and drag and swipe helper from a reply only while dataBeanList
 * is empty. A swipe sends a delete by course id, and DelteStatus reloads the list from page 1.
 */
package com.pro.lindasynchrony.activity.myPlayList;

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
import com.pro.lindasynchrony.Entity.MyPlayerEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.BaseActivity;
import com.pro.lindasynchrony.adapter.MyPlayerAdapter;
import com.pro.lindasynchrony.utils.LogPrint;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class myPlayActivity extends BaseActivity<myPlayPresenter> implements myPlayContract.View {
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Sent as the page size of each request; 20 goes out as "20".
     */
    private int pageSize = 20;// 每一页展示多少条数据
    /**
     * refreshData sets this back to 1 before each request, so every request made here asks for the
     * first page.
     */
    private int pageNumber = 1;// 当前页码
    private int totalNumber;// 总数
    /**
     * null means the next reply builds a new adapter with its own drag and swipe helper;
     * refreshData sets it to null.
     */
    private MyPlayerAdapter myPlayerAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Starts empty; after the first accepted reply it refers to that reply's own list.
     */
    private List<MyPlayerEntity.DataBean> dataBeanList = new ArrayList<>();
    @Override
    public myPlayPresenter binPresenter() {
        return new myPlayPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.refresh_loadmore_layout;
    }
    @Override
    protected void init() {
        headText.setText("播放历史列表");
        refreshData();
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
                // Load more runs the same full reload from page 1 and does not fetch a further
                // page.
                refreshData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
    private void refreshData() {
        pageNumber = 1;
        myPlayerAdapter = null;

        // Emptied before the request so that showStatus accepts the coming reply.
        if (dataBeanList != null) {
            dataBeanList.clear();
        }
        showLoading();
        // Status "1" and the page values go as strings; page 1 and size 20 become "1" and "20".
        mPresenter.getPlayerList(getToken(),"1", pageNumber + "", pageSize + "");

    }
    private void loadMore() {
        if (pageNumber < totalNumber) {
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
    @OnClick(R.id.returnBtn)
    public void onclick(View view){
        if (view.getId()==R.id.returnBtn){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showStatus(Object mydata) {
        showLoadSuccess();
        MyPlayerEntity myPlayerEntity = (MyPlayerEntity) mydata;
        // Every reply finishes the refresh and marks the footer as having no more data, whether or
        // not it carries rows.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
        if (myPlayerEntity!=null) {
            // A reply that arrives while dataBeanList still holds rows is ignored; refreshData
            // empties it before each request.
            if (dataBeanList.size()==0){
                dataBeanList = myPlayerEntity.getData();
                if (myPlayerAdapter==null){
                    myPlayerAdapter = new MyPlayerAdapter(R.layout.myplay_layout_item,dataBeanList,this);
                    ItemDragAndSwipeCallback itemDragAndSwipeCallback=new ItemDragAndSwipeCallback(myPlayerAdapter);
                    // refreshData drops the adapter, so the helper of the previous one is taken
                    // off the list before the new one is attached.
                    if (itemTouchHelper != null) {
                        itemTouchHelper.attachToRecyclerView(null);
                    }
                    itemTouchHelper=new ItemTouchHelper(itemDragAndSwipeCallback);
                    itemTouchHelper.attachToRecyclerView(recyclerView);
                    // Dragging starts from the item view with id click_my_play_video; the drag
                    // callbacks only log.
                    myPlayerAdapter.enableDragItem(itemTouchHelper, R.id.click_my_play_video, true);
                    myPlayerAdapter.setOnItemDragListener(new OnItemDragListener() {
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
                    myPlayerAdapter.enableSwipeItem();
                    myPlayerAdapter.setOnItemSwipeListener(new OnItemSwipeListener() {
                        // Course id of the row being swiped, held from onItemSwipeStart until
                        // onItemSwiped sends the delete.
                        private String swipedCourseId;

                        @Override
                        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {
                            LogPrint.printError(" onItemSwipeStart"+i);
                            // Here i still indexes dataBeanList; swiping the first row reads
                            // dataBeanList.get(0).getCourse_id().
                            swipedCourseId = dataBeanList.get(i).getCourse_id();
                        }

                        @Override
                        public void clearView(RecyclerView.ViewHolder viewHolder, int i) {
                            LogPrint.printError("clearView"+i);
                        }

                        @Override
                        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                            LogPrint.printError("onItemSwiped"+i);
                            // The loading state stays until DelteStatus or showMessage replaces
                            // it.
                            showLoading();
                            // The delete is keyed by the row's course id, not by its position; the
                            // adapter has already taken the row out of dataBeanList, so the id is the
                            // one kept at swipe start.
                            mPresenter.deletVedio(getToken(),swipedCourseId);
                        }

                        @Override
                        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                            LogPrint.printError("onItemSwipeMovingd"+dX);
                        }
                    });
                    recyclerView.setAdapter(myPlayerAdapter);
                    // An empty history shows the empty_view layout in the bound list.
                    if (dataBeanList.size()==0){
                        myPlayerAdapter.bindToRecyclerView(recyclerView);
                        myPlayerAdapter.setEmptyView(R.layout.empty_view);
                    }
                }else {
                    // Reached only when an adapter is still set while the list is empty; that
                    // adapter keeps its helper and takes the reply's list.
                    myPlayerAdapter.setNewData(dataBeanList);
                    recyclerView.setAdapter(myPlayerAdapter);
                }
            }
        } else {
            // A null reply only closes the load-more footer.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void DelteStatus(Object data) {
        showLoadSuccess();
        // The success tip shows for 1000 ms while refreshData reloads from page 1.
        TipDialog.show(this, "删除成功", TipDialog.TYPE.SUCCESS).setTipTime(1000);
        refreshData();
    }

    @Override
    public void showMessage(String msg) {
        // Failures of both the list and the delete request end here; msg is not displayed, only
        // the failed state.
        showLoadFailed();
    }
}
