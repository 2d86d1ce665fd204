/*
 * Shows one course category as a pull-to-refresh page: an outer RecyclerView holds a single item
 * row whose inner two-column grid lists the courses fetched page by page through
 * CurriculumPresenter.getTuij. refreshData and loadMore send the requests, and getBookData
 * receives each reply, replacing the grid's data when thisKTListBean is empty and appending
 * otherwise. Two popups let the user choose values from the attribute lists each reply carries;
 * every choice is serialized into attr and triggers a reload from page 1. Tapping a grid item's
 * add action calls addBookList, and showBookaddOK then marks that row and posts a home refresh
 * event.
 */
package com.pro.lindasynchrony.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kongzue.dialog.v3.TipDialog;
import com.pro.lindasynchrony.Entity.bookSxEntitty;
import com.pro.lindasynchrony.Entity.ktEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.Fragment.Curriculum.CurriculumContract;
import com.pro.lindasynchrony.Fragment.Curriculum.CurriculumPresenter;
import com.pro.lindasynchrony.Fragment.Curriculum.changePopup;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.RecyclerViewNoBugLinearLayoutManager;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.adapter.MainAdapter;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.adapter.ketangAdapter;
import com.pro.lindasynchrony.adapter.loadingInterface;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.Utility;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class curriculumItemFragment extends BaseFragment<CurriculumPresenter> implements CurriculumContract.View, OnClickItemPositionLinster {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sx_head)
    LinearLayout sx_head;
    @BindView(R.id.change_text)
    TextView change_text;
    @BindView(R.id.change_cbs_text)
    TextView change_cbs_text;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.head_layout)
    ClassicsHeader head_layout;
    /**
     * Text views inside the inner item row that mirror change_cbs_text and change_text in the
     * fragment's header; each pair is updated together when a popup choice is made.
     */
    private TextView change_cbs_text1;
    private TextView change_text1;
    /**
     * Request page, starting at 1 and reset by refreshData; limit is the page size sent with every
     * getTuij call.
     */
    private int page = 1;
    private int limit = 20;
    private RecyclerView recyclerView_kt;
    private ketangAdapter ketangAdapter;
    private String id;
    private String name;
    private List<ktEntity.DataBean.ListsBean> thisKTListBean = new ArrayList<>();
    private List<ktEntity.DataBean.ListsBean> thisKTListBeanAll = new ArrayList<>();
    /**
     * Set from the reply's total and compared with page in loadMore, so it bounds how many pages
     * are requested.
     */
    private int totalNumber;
    /**
     * Values of the first and second attribute groups in the latest reply; they stay null until a
     * reply carries those groups, and the popup buttons do nothing until then.
     */
    private List<ktEntity.DataBean.AttrBean.ValuesBean> classList;
    private List<ktEntity.DataBean.AttrBean.ValuesBean> cbsList;
    private changePopup changePopup;
    /**
     * JSON array of the current filter choices, built from bookSxEntitties in OnClick(int,
     * Object); empty until the first choice, and sent with every request.
     */
    private String attr = "";
    /**
     * Index of the grid row whose add button was tapped last; showBookaddOK uses it when the add
     * request succeeds.
     */
    private int positionAddBookList = 0;
    private RelativeLayout no_have_more;
    private LinearLayout sx_head_title;
    private String typeThis;

    /**
     * Static, so every instance shares this one callback and each newInstance call replaces it for
     * all of them.
     */
    private static  loadingInterface loadingInterface;


    /**
     * The three strings travel in the arguments Bundle so onAttach can read them back; the
     * callback cannot go there and is kept in the static field instead.
     */
    public static curriculumItemFragment newInstance(String id,String name,String type,loadingInterface lI) {

        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", name);
        args.putString("type", type);
        curriculumItemFragment fragment = new curriculumItemFragment();
        fragment.setArguments(args);
        loadingInterface = lI;
        return fragment;
    }

    @Override
    CurriculumPresenter binPresenter() {
        return new CurriculumPresenter(this);
    }


    @Override
    public int setLayoutId() {
        return R.layout.ketang_layout;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        id = getArguments().getString("id");
        name = getArguments().getString("name");
        typeThis = getArguments().getString("type");
        LogPrint.printError("id:"+id+"name:"+name);
    }

    @Override
    protected boolean isMainActivity() {

        // A type argument ending in "0" marks the page as shown from the main activity, so "10"
        // gives true and "11" gives false.
        if(typeThis.endsWith("0")){
            return true;
        }
        return false;
    }

    @Override
    protected void init() {

        // Pull-to-refresh is wired to refreshData and load-more to loadMore; the outer list then
        // gets one MainAdapter whose content row uses main_layout_ketang, and ItemInit receives
        // that row as type 1 and starts the first load.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //刷新的代理
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        RecyclerViewNoBugLinearLayoutManager mLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        MainAdapter mainAdapter = new MainAdapter(R.layout.main_layout, null);
        /**
         * 课堂的item ID:main
         * R.layout.main_layout_ketang
         * */
        setItemLayoutRecycleAdapter(mainAdapter, R.layout.main_layout_ketang,1);
        recyclerView.setAdapter(mainAdapter);
        // The outer header is hidden and the change reported to the GrowingIO agent through
        // VdsAgent, a pairing every visibility change in this class repeats.
        head_layout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(head_layout, View.GONE);
    }

    @OnClick({R.id.change_class, R.id.changecbs})
    public void onclick(View view) {
        // Both buttons open the same popup; the first argument to loadViewPopup records which
        // attribute the choice will belong to.
        switch (view.getId()) {
            case R.id.change_class:
                if (classList != null) {
                    loadViewPopup(0, view, classList);
                }
                break;
            case R.id.changecbs:
                if (cbsList != null) {
                    loadViewPopup(1, view, cbsList);
                }
                break;
        }
    }
    /**
     * 0 while the class popup is open, 1 while the changecbs popup is open.
     */
    private int type;
    /**
     * type is stored before the popup shows because the popup reports a choice back through
     * OnClick(int, Object), which reads this field to know which filter changed.
     */
    private void loadViewPopup(int type, View view, List<ktEntity.DataBean.AttrBean.ValuesBean> list) {
        this.type = type;
        changePopup = new changePopup(getActivity(), list, curriculumItemFragment.this);
        changePopup.setBlurBackgroundEnable(true);
        changePopup.setClipChildren(true);
        changePopup.showPopupWindow(view);

    }

    /**
     * An empty thisKTListBean is what makes getBookData treat the next response as a first page,
     * replacing the data rather than appending to it. It gets a new list, because the one it held
     * may be the adapter's own, which keeps its rows until the reply comes.
     */
    public void refreshData() {

        // resetNoMoreData re-enables load-more after an earlier last page, and page returns to 1.
        refreshLayout.resetNoMoreData();
        page = 1;
        if (thisKTListBean != null) {
            thisKTListBean = new ArrayList<>();
        }
        showLoading();
        LogPrint.printError("当前的id"+id+"当前的name:"+name);
        mPresenter.getTuij(getToken(), this.id, "1", page + "", limit + "",attr);

    }

    private void loadMore() {
        // With totalNumber 3, calls at page 1 and 2 request the next page; at page 3 the footer
        // shows that no more data exists.
        if (page < totalNumber) {
            page++;
            mPresenter.getTuij(getToken(), this.id, "1", page + "", limit + "",attr);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }



    @Override
    protected void ItemInit(View rootView, int ItemType) {

        // ItemType 1 is the value passed with main_layout_ketang in init, so this branch runs when
        // the outer list builds its content row; it looks up the row's views, sets a two-column
        // grid and ends with refreshData, which makes the first request.
        if (ItemType == 1) {
            /**
             * 课堂的item ID:main
             * R.layout.main_layout_ketang
             * */
            recyclerView_kt = rootView.findViewById(R.id.recyclerView_kt);
            no_have_more = rootView.findViewById(R.id.no_have_more);
            sx_head_title = rootView.findViewById(R.id.sx_head);
            change_text1 = rootView.findViewById(R.id.change_text);
            change_cbs_text1 = rootView.findViewById(R.id.change_cbs_text);
            recyclerView_kt.setLayoutManager(new GridLayoutManager(getActivity(), 2));

            // 120 is the top margin in pixels that leaves room for the filter header; setMarginTop
            // applies it only when isShowSx is true.
            setMarginTop(120);
            // The outer list's scroll state drives the filter header: idle shows it, dragging and
            // settling hide it, and dragging also drops the grid's top margin to 0 until
            // onScrolled finds the list back at its top.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            //停止滑动
                            LogPrint.printError("滑动停止");
                            if (isShowSx() && sx_head != null) {
                                sx_head.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(sx_head, View.VISIBLE);
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            //正在拖拽
                            LogPrint.printError("正在拖拽");
                            if (isShowSx()) {
                                sx_head.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(sx_head, View.GONE);
                            }
                            if (refreshLayout.isRefreshing()) {
                                LogPrint.printError("正在刷新");
                            } else {
                                LogPrint.printError("没有刷新");
                            }
                            setMarginTop(0);
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            LogPrint.printError("惯性滑动中");
                            //触摸后松开
                            if (isShowSx() && sx_head != null) {
                                sx_head.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(sx_head, View.GONE);
                            }
                            break;
                    }
                }


                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //我们现在看到的view中的第一项
                    int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    //我们现在看到的view中的最后一项
                    int lastCompletelyVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                    int firstChildTop = 0;
                    // firstChildTop is the top edge of the first attached child, and 0 when nothing is
                    // attached. When it is 0, the list is at its top and the margin is restored.
                    if (recyclerView == null || recyclerView.getChildCount() == 0)
                        firstChildTop = 0;
                    else firstChildTop = recyclerView.getChildAt(0).getTop();
                    if (firstChildTop == 0) {
                        setMarginTop(120);
                    }
                    LogPrint.printError("touchonScroll:" + firstChildTop);
                }
            });



            // These listeners belong to the buttons inside the item row, separate from the
            // fragment-level buttons bound through @OnClick, and open the same popups.
            rootView.findViewById(R.id.changecbs).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (cbsList != null) {
                        loadViewPopup(1, v, cbsList);
                    }
                }
            });

            rootView.findViewById(R.id.change_class).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (classList != null) {
                        loadViewPopup(0, v, classList);
                    }
                }
            });

            refreshData();

        }
    }

    /**
     * Replaces recyclerView_kt's layout params with full width and height plus the given top
     * margin; when isShowSx is false the grid is left as it is.
     */
    private void setMarginTop(int topMargin) {
        if(isShowSx()){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, topMargin, 0, 0); // 设置上部边距

            recyclerView_kt.setLayoutParams(layoutParams);
        }



    }




    @Override
    public void getBookData(Object data) {
        // Called with each getTuij reply. totalNumber and both attribute lists are refreshed on
        // every reply; an empty thisKTListBean selects the first-page branch, anything else the
        // append branch.
        ktEntity entity = (ktEntity) data;
        showLoadSuccess();

        if(loadingInterface != null){
            loadingInterface.loadingOk();
        }

        if (entity != null) {
            // Integer.parseInt throws NumberFormatException on a total that is not a decimal
            // integer.
            totalNumber = Integer.parseInt(entity.getData().getTotal());
            if (entity.getData().getAttr() != null) {
                if(entity.getData().getAttr().size() > 0){
                    classList =  entity.getData().getAttr().get(0).getValues();
                }
                if(entity.getData().getAttr().size() > 1) {
                    cbsList = entity.getData().getAttr().get(1).getValues();
                }

            }
            // First page: ends the refresh, restores the header and margin, and replaces the
            // grid's data. An empty first page leaves thisKTListBean empty, so the following reply
            // takes this branch again.
            if (thisKTListBean.size() == 0) {
                refreshLayout.finishRefresh();
                setMarginTop(120);
                no_have_more.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(no_have_more, View.GONE);
                if(isShowSx()){
                    sx_head.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(sx_head, View.VISIBLE);
                }else {
                    sx_head.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(sx_head, View.GONE);
                }


                thisKTListBean = entity.getData().getLists();

                thisKTListBeanAll.clear();
                thisKTListBeanAll = entity.getData().getLists();

                if (recyclerView_kt != null) {
                    // The adapter is created on the first reply and reused afterwards; later first
                    // pages swap its data and scroll the grid back to the top.
                    if (ketangAdapter == null) {
                        ketangAdapter = new ketangAdapter(R.layout.kt_item_layout, thisKTListBean, getActivity());
                        ketangAdapter.setOnClickItemPositionLinster(this);
                        recyclerView_kt.setAdapter(ketangAdapter);
                    }else {
                        ketangAdapter.setNewData(thisKTListBean);
                        recyclerView_kt.scrollToPosition(0);
                    }


                    // With no rows the adapter shows empty_view; a RuntimeException from binding
                    // is caught so the rest of the reply handling still runs.
                    if (thisKTListBean.size() == 0) {
                        try {
                            ketangAdapter.bindToRecyclerView(recyclerView_kt);
                            ketangAdapter.setEmptyView(R.layout.empty_view);
                        }catch (RuntimeException e){

                        }


                    }
                }
            } else {
                // Later page: the reply's rows are appended to the adapter after the rows already
                // shown.
                refreshLayout.finishLoadMore();
                thisKTListBean = entity.getData().getLists();

                thisKTListBeanAll.containsAll(entity.getData().getLists());
                ketangAdapter.addData(thisKTListBean);
            }

            LogPrint.printError("总条数" + thisKTListBean.size());
        }

    }

    @Override
    public void showMessage(String errorCode, String message) {

    }


    @Override
    public void showBookaddOK(Object data) {
        showLoadSuccess();
        TipDialog.show(((AppCompatActivity) getActivity()), "已添加书架", TipDialog.TYPE.SUCCESS).setTipTime(1000);

        LogPrint.printError("总共有多少值："+thisKTListBeanAll.size()+"当前点击事件"+positionAddBookList);

        // positionAddBookList is the position stored when the add button was tapped. The same
        // index selects the row in thisKTListBeanAll and in the adapter.
        thisKTListBeanAll.get(positionAddBookList).setIs_bookrack("1");
        LogPrint.printError(JSON.toJSONString(thisKTListBeanAll.get(positionAddBookList)));
        ketangAdapter.setData(positionAddBookList,thisKTListBeanAll.get(positionAddBookList));
        EventBusUtil.sendEvent(new Event<>(C.EventCode.REFRESH_HOME));

    }
    /**
     * Filter choices, at most one entry per attribute: ids ending in "4" come from the
     * change_class popup, ids ending in "5" from the changecbs popup.
     */
    private List<bookSxEntitty> bookSxEntitties = new ArrayList<>();
    /**
     * Reports whether bookSxEntitties already holds an entry for the popup kind: type 0 looks for
     * an attr_id ending in "4", type 1 for one ending in "5"; any other type, or an empty list,
     * gives false.
     */
    private boolean haveItem(int type){
        if (bookSxEntitties != null && bookSxEntitties.size() > 0){
                for (int i = 0; i< bookSxEntitties.size();i++){
                    if(type == 0){
                        if(bookSxEntitties.get(i).getAttr_id().endsWith("4")){
                            return true;
                        }
                    }else if (type == 1){
                        if(bookSxEntitties.get(i).getAttr_id().endsWith("5")){
                            return true;
                        }
                    }
                }
        }
        return false;
    }
    @Override
    public void OnClick(int position, Object data) {
        LogPrint.printError("当前环境"+type);
        ktEntity.DataBean.AttrBean.ValuesBean values = (ktEntity.DataBean.AttrBean.ValuesBean)data;
        if(type == 0){
            change_text.setText(values.getValue());
            change_text1.setText(values.getValue());
            if(haveItem(type)){
                for(int i = 0; i< bookSxEntitties.size();i++){
                    if(bookSxEntitties.get(i).getAttr_id().endsWith("4")){
                        bookSxEntitties.get(i).setAttr_value_id(values.getId());
                    }
                }
            }else {
                bookSxEntitty bookSxEntitty = new bookSxEntitty();
                bookSxEntitty.setAttr_id("4");
                bookSxEntitty.setAttr_value_id(values.getId());
                bookSxEntitties.add(bookSxEntitty);
            }

            attr = JSON.toJSONString(bookSxEntitties);

        }else if (type == 1){
            change_cbs_text.setText(values.getValue());
            change_cbs_text1.setText(values.getValue());
            if(haveItem(type)){
                for(int i = 0; i< bookSxEntitties.size();i++){
                    if(bookSxEntitties.get(i).getAttr_id().endsWith("5")){
                        bookSxEntitties.get(i).setAttr_value_id(values.getId());
                    }
                }
            }else {
                bookSxEntitty bookSxEntitty = new bookSxEntitty();
                bookSxEntitty.setAttr_id("5");
                bookSxEntitty.setAttr_value_id(values.getId());
                bookSxEntitties.add(bookSxEntitty);
            }
            attr = JSON.toJSONString(bookSxEntitties);
        }

        changePopup.dismiss();

        refreshData();
    }

    @Override
    public void OnClick(int code, int position, Object data) {
        positionAddBookList = position;
        if (Utility.isNotNull(getToken())) {
            LogPrint.printError("开始添加到书架");
            showLoading();
            mPresenter.addBookList(getToken(), data.toString());
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }



    /**
     * True when name ends with one of three fixed subject suffixes; only those pages show the
     * filter header and give the grid its top margin.
     */
    private boolean isShowSx(){
        if(name.endsWith("小学语文")||name.endsWith("小学数学")||name.endsWith("小学英语")){
            return true;
        }
        return false;
    }


}
