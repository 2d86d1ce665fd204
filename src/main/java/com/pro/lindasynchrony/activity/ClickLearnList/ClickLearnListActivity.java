/*
 * Shows a paged list of click-to-read textbooks, filtered by subject and grade, and lets the user
 * add a book to the shelf or open it for reading. init seeds the subject choices and calls
 * refreshData. Both refresh and load-more call the presenter's getTuij, and its reply lands in
 * getBookData, which replaces the adapter rows when thisKTListBean is empty and appends them
 * otherwise. Row taps record positionAddBookList and item, which showBookaddOK and showDownLoadUrl
 * read later to update that row. Filter picks arrive in OnClick(int, Object), which uses the type
 * field set by loadViewPopup to tell a subject pick from a grade pick.
 */
package com.pro.lindasynchrony.activity.ClickLearnList;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.pro.lindasynchrony.Entity.bookSxEntitty;
import com.pro.lindasynchrony.Entity.downLoadEntity;
import com.pro.lindasynchrony.Entity.ktEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.Fragment.Curriculum.changePopup;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.BaseActivity;
import com.pro.lindasynchrony.activity.ClickLearn.ClickLearnActivity;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.adapter.dianDListAdapter;
import com.pro.lindasynchrony.utils.DownLoadingUtils.DownLoadUtilsAll;
import com.pro.lindasynchrony.utils.DownLoadingUtils.DownloadCircleDialog;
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

/**
 * Serves as the presenter's view and as the click listener for adapter rows and the filter popup,
 * so the two OnClick overloads handle different sources.
 */
public class ClickLearnListActivity extends BaseActivity<ClickLearnListPresenter> implements ClickLearnListContract.View, OnClickItemPositionLinster {

    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.change_text)
    TextView change_text;
    @BindView(R.id.change_nj_text)
    TextView change_nj_text;
    @BindView(R.id.havesx_layout)
    LinearLayout havesx_layout;
    /**
     * Rebuilt by loadViewPopup on every filter tap and dismissed in OnClick(int, Object) once a
     * value is picked.
     */
    private changePopup changePopup;
    private dianDListAdapter dianDListAdapter;
    /**
     * Page index starting at 1. loadMore raises it before requesting, refreshData resets it, and
     * showMessage steps it back after a failed load-more.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * JSON of bookSxEntitties, rebuilt on each grade pick. It stays an empty string until the
     * first grade pick and is sent with every list request.
     */
    private String attr = "";
    /**
     * Subject category id sent with every list request. It starts at "3", the same id as the
     * English entry added in init, and a subject pick replaces it.
     */
    private String id = "3";
    private int type;//0等于科目1等于年级
    /**
     * Parsed from the reply's total; loadMore treats it as the highest page it may request.
     */
    private int totalNumber;
    private DownloadCircleDialog dialogProgress;
    /**
     * Row index of the last tapped book, set before the token check. The shelf and download
     * replies read it when they arrive, so a second tap before a reply changes which row they
     * update.
     */
    private int positionAddBookList = 0;
    private List<ktEntity.DataBean.AttrBean.ValuesBean> kmList = new ArrayList<>();
    /**
     * Grade choices start empty and are replaced from the first attr group of a list reply.
     */
    private List<ktEntity.DataBean.AttrBean.ValuesBean> classList = new ArrayList<>();
    /**
     * Grade filter entries. OnClick keeps a single entry whose attr_id ends in "4" and updates it
     * instead of adding another.
     */
    private List<bookSxEntitty> bookSxEntitties = new ArrayList<>();
    /**
     * Holds only the rows of the latest reply. Whether it is empty when getBookData runs decides
     * between replacing and appending.
     */
    private List<ktEntity.DataBean.ListsBean> thisKTListBean = new ArrayList<>();
    /**
     * Looked up by row index in showBookaddOK and showDownLoadUrl; a refresh reply sets it to that
     * reply's lists.
     */
    private List<ktEntity.DataBean.ListsBean> thisKTListBeanAll = new ArrayList<>();

    @Override
    public ClickLearnListPresenter binPresenter() {
        return new ClickLearnListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_loadmore_layout;
    }


    @Override
    protected void init() {
        // Shows the subject/grade filter row of the shared refresh layout; the VdsAgent call
        // reports the same visibility change.
        havesx_layout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(havesx_layout, View.VISIBLE);
        // Subject choices are fixed here as three entries whose ids become category_id when
        // picked, while grade choices come from the server in getBookData.
        ktEntity.DataBean.AttrBean.ValuesBean chineseBean = new ktEntity.DataBean.AttrBean.ValuesBean();
        chineseBean.setId("5");
        chineseBean.setValue("语文");
        kmList.add(chineseBean);
        ktEntity.DataBean.AttrBean.ValuesBean mathBean = new ktEntity.DataBean.AttrBean.ValuesBean();
        mathBean.setId("6");
        mathBean.setValue("数学");
        kmList.add(mathBean);
        ktEntity.DataBean.AttrBean.ValuesBean englishBean = new ktEntity.DataBean.AttrBean.ValuesBean();
        englishBean.setId("3");
        englishBean.setValue("英语");
        kmList.add(englishBean);
        // Built once and reused as the progress dialog for every zip download started from
        // showDownLoadUrl.
        dialogProgress = new DownloadCircleDialog(this);
        headText.setText("小学课本点读");
        //刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //加载更多
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load runs after the listeners are attached, with page 1, id "3" and an empty
        // attr.
        refreshData();
    }

    /**
     * Empties thisKTListBean before the request so getBookData treats the response as a
     * replacement. It gets a new list, because the one it held may be the adapter's own, which
     * keeps its rows until the reply comes. Refresh sends "2" and the current attr.
     */
    public void refreshData() {
        // Clears any earlier no-more-data state, so load-more works again after a list that had
        // reached its last page.
        refreshLayout.resetNoMoreData();
        page = 1;
        if (thisKTListBean != null) {
            thisKTListBean = new ArrayList<>();
        }
        showLoading();
        mPresenter.getTuij(getToken(), id, "2", "" + page, "" + limit, attr);
    }

    /**
     * Example: with totalNumber 3, two load-mores fetch pages 2 and 3, and the third marks no more
     * data. Load-more sends "2" and the current attr, as refresh does.
     */
    private void loadMore() {
        if (page < totalNumber) {
            this.page = page + 1;//页码先加一
            // No showLoading here; the footer indicator is the only progress shown, and
            // getBookData or showMessage closes it.
            mPresenter.getTuij(getToken(), id, "2", "" + page, "" + limit, attr);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    @OnClick({R.id.returnBtn, R.id.change_kemu, R.id.changenianji})
    public void onclick(View v) {
        // The int handed to loadViewPopup becomes the type field, which OnClick(int, Object) reads
        // to tell a subject pick (0) from a grade pick (1).
        switch (v.getId()) {
            case R.id.returnBtn:
                finish();
                break;
            case R.id.change_kemu:
                if (kmList != null) {
                    loadViewPopup(0, v, kmList);
                }
                break;
            case R.id.changenianji:
                // Until a reply carries attr values, classList is the empty list from the field
                // initializer, and that empty list is what reaches the popup.
                if (classList != null) {
                    loadViewPopup(1, v, classList);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A failed list request ends loading in the failed state, closes the refresh or load-more
     * indicator, steps back the page that load-more had counted, and toasts the server text.
     */
    @Override
    public void showMessage(String url, String massage) {
        showLoadFailed();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Undoes the increment from a failed load-more so the next one retries the same page.
        // Example: after page 2 loads, load-more sets page to 3; if that fails, page goes back to
        // 2 and the next load-more asks for 3 again. A failed refresh leaves page at 1.
        if (page > 1) {
            page--;
        }
        ToastUtil.showAll(massage);
    }


    @Override
    public void getBookData(Object t) {
        ktEntity ktEntity = (ktEntity) t;
        showLoadSuccess();
        if (ktEntity != null) {
            // total arrives as a string, and parseInt throws if it is not numeric.
            totalNumber = Integer.parseInt(ktEntity.getData().getTotal());
            // Only the first attr group is read, and its values become the grade choices; a reply
            // without attr keeps the previous classList.
            if (ktEntity.getData().getAttr() != null) {
                if (ktEntity.getData().getAttr().size() > 0) {
                    classList = ktEntity.getData().getAttr().get(0).getValues();
                }
            }
            // An empty thisKTListBean means refreshData just ran, so this reply replaces the rows
            // and closes the header. Otherwise it is a load-more page, which is appended and
            // closes the footer.
            if (thisKTListBean.size() == 0) {
                refreshLayout.finishRefresh();
                thisKTListBean = ktEntity.getData().getLists();
                thisKTListBeanAll.clear();
                thisKTListBeanAll = ktEntity.getData().getLists();
                goTuiJList();
            } else {
                refreshLayout.finishLoadMore();
                thisKTListBean = ktEntity.getData().getLists();
                thisKTListBeanAll.containsAll(ktEntity.getData().getLists());
                // Appends only this page's rows; afterwards thisKTListBean holds just this page,
                // not every row on screen.
                dianDListAdapter.addData(thisKTListBean);
            }
            LogPrint.printError("总条数" + thisKTListBean.size());
        }
    }

    /**
     * Marks the tapped row as on the shelf ("1"), redraws only that row, then posts EventBus event
     * REFRESH_HOME.
     */
    @Override
    public void showBookaddOK(Object t) {
        showLoadSuccess();
        TipDialog.show(ClickLearnListActivity.this, "已添加书架", TipDialog.TYPE.SUCCESS).setTipTime(1000);
        LogPrint.printError("总共有多少值：" + thisKTListBeanAll.size() + "当前点击事件" + positionAddBookList);
        thisKTListBeanAll.get(positionAddBookList).setIs_bookrack("1");
        LogPrint.printError(JSON.toJSONString(thisKTListBeanAll.get(positionAddBookList)));
        dianDListAdapter.setData(positionAddBookList, thisKTListBeanAll.get(positionAddBookList));
        EventBusUtil.sendEvent(new Event(C.EventCode.REFRESH_HOME));
    }

    /**
     * Handles the download-URL reply for the book stored in item, and does nothing when
     * click_book_url is empty or item is null. If the cache directory already has an entry named
     * by the book id, it opens ClickLearnActivity at once. Otherwise it asks the user, then
     * downloads and unpacks the zip, marks the row as on the shelf and opens the reader.
     */
    @Override
    public void showDownLoadUrl(Object t) {
        showLoadSuccess();
        downLoadEntity downLoadEntity = (downLoadEntity) t;
        if (downLoadEntity != null) {
            if (Utility.isNotNull(downLoadEntity.getData().getClick_book_url())) {
                if (dialogProgress != null && item != null) {
                    // Looks for the unpacked book at the SD cache dir plus "/" plus the book id;
                    // for book id 12 it checks ".../12", so a book unpacked earlier skips the
                    // download.
                    if (!SDCardUtils.fileIsExists(SDCardUtils.getSDCardCacheDir(ClickLearnListActivity.this) + "/" + item.getId())) {
                        Utility.alertDialog("温馨提示", "点读资源包需要下载", "下载", "取消", ClickLearnListActivity.this, new Utility.ClickCustomInterface() {
                            @Override
                            public void cancle() {

                            }

                            @Override
                            public void Ok() {
                                // Passes the cover thumb, the shared progress dialog and the zip
                                // URL. Both callbacks wrap their dialog and list work in
                                // runOnUiThread, so they may be invoked from a worker thread.
                                DownLoadUtilsAll.getSingleton().downloadZip(item.getThumb(), dialogProgress, ClickLearnListActivity.this, downLoadEntity.getData().getClick_book_url(), new DownLoadUtilsAll.jyCLoadingInterface() {
                                    @Override
                                    public void xizOk() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // This wait dialog stays up until jyCLoadingOk
                                                // dismisses it after unpacking.
                                                WaitDialog.show(ClickLearnListActivity.this, "解压中,请稍后...");
                                            }
                                        });
                                    }

                                    @Override
                                    public void jyCLoadingOk() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                WaitDialog.dismiss();
                                                // Takes the row and book from positionAddBookList
                                                // and item as they are when unpacking ends.
                                                thisKTListBeanAll.get(positionAddBookList).setIs_bookrack("1");
                                                LogPrint.printError(JSON.toJSONString(thisKTListBeanAll.get(positionAddBookList)));
                                                dianDListAdapter.setData(positionAddBookList, thisKTListBeanAll.get(positionAddBookList));
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("book_id", item.getId());
                                                IntentUtils.sendIntent(ClickLearnListActivity.this, ClickLearnActivity.class, map);
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void buyOne() {

                            }
                        });
                    } else {
                        // The book is already unpacked: the reader opens directly and the row's
                        // shelf flag is left unchanged.
                        Map<String, Object> map = new HashMap<>();
                        map.put("book_id", item.getId());
                        IntentUtils.sendIntent(ClickLearnListActivity.this, ClickLearnActivity.class, map);
                    }
                }
            }
        }
    }

    /*设置推荐列表*/
    private void goTuiJList() {
        if (recyclerView != null) {
            // The adapter is built once from the first list; later lists replace its data through
            // setNewData.
            if (dianDListAdapter == null) {
                dianDListAdapter = new dianDListAdapter(R.layout.dd_item_layout, thisKTListBean, this);
                dianDListAdapter.setOnClickItemPositionLinster(this);
                recyclerView.setAdapter(dianDListAdapter);
            } else {
                dianDListAdapter.setNewData(thisKTListBean);
            }
            // When the list is empty, the empty view is attached; any RuntimeException from
            // binding or setting that view is ignored and the list stays as it is.
            if (thisKTListBean.size() == 0) {
                try {
                    dianDListAdapter.bindToRecyclerView(recyclerView);
                    dianDListAdapter.setEmptyView(R.layout.empty_view);
                } catch (RuntimeException e) {
                }
            }
        }
    }

    /**
     * The int argument is not used here; the type field from loadViewPopup decides. A subject pick
     * only replaces id, a grade pick updates the attr entries and re-encodes attr, and either way
     * the popup closes and the list reloads from page 1.
     */
    @Override
    public void OnClick(int type, Object t) {
        LogPrint.printError("当前环境" + this.type);
        ktEntity.DataBean.AttrBean.ValuesBean data = (ktEntity.DataBean.AttrBean.ValuesBean) t;
        if (this.type == 0) {
            change_text.setText(data.getValue());
            id = data.getId();
        } else if (this.type == 1) {
            change_nj_text.setText(data.getValue());
            // Picking a grade with id 9 twice leaves a single entry with value id 9, because the
            // second pick overwrites the existing entry instead of adding a new one.
            if (haveItem(this.type)) {
                for (int i = 0; i < bookSxEntitties.size(); i++) {
                    if (bookSxEntitties.get(i).getAttr_id().endsWith("4")) {
                        bookSxEntitties.get(i).setAttr_value_id(data.getId());
                    }
                }
            } else {
                bookSxEntitty entitty = new bookSxEntitty();
                entitty.setAttr_id("4");
                entitty.setAttr_value_id(data.getId());
                bookSxEntitties.add(entitty);
            }

            // The subject filter is not part of attr; it travels separately as id.
            attr = JSON.toJSONString(bookSxEntitties);
        }
        changePopup.dismiss();
        refreshData();
    }

    /**
     * Book row from the last reading tap; showDownLoadUrl does nothing while it is null.
     */
    private ktEntity.DataBean.ListsBean item;

    /**
     * Row callback from the adapter: type 0 requests the book's download URL and type 1 adds the
     * book to the shelf. Both record the position first, and without a token both open
     * LoginActivity instead of sending a request.
     */
    @Override
    public void OnClick(int type, int position, Object t) {
        if (type == 0) {//书点读
            this.positionAddBookList = position;
            if (Utility.isNotNull(getToken())) {
                LogPrint.printError("开始获取点读下载url");
                item = (ktEntity.DataBean.ListsBean) t;
                showLoading();
                mPresenter.downLoadUrl(getToken(), item.getId());
            } else {
                startActivity(new Intent(ClickLearnListActivity.this, LoginActivity.class));
            }
        } else if (type == 1) {//添加到书架
            this.positionAddBookList = position;
            if (Utility.isNotNull(getToken())) {
                LogPrint.printError("开始添加到书架");
                showLoading();
                // For the shelf action, t is sent as the book id through toString, unlike type 0,
                // where t is cast to the row object.
                mPresenter.addBookList(getToken(), t.toString());
            } else {
                startActivity(new Intent(ClickLearnListActivity.this, LoginActivity.class));
            }
        }
    }

    /*弹出专属分类入口*/
    private void loadViewPopup(int type, View view, List<ktEntity.DataBean.AttrBean.ValuesBean> leibiList) {
        // Stored so that OnClick(int, Object) knows which list the picked value came from.
        this.type = type;
        changePopup = new changePopup(ClickLearnListActivity.this, leibiList, ClickLearnListActivity.this);
        changePopup.setBlurBackgroundEnable(true);
        changePopup.setClipChildren(true);
        changePopup.showPopupWindow(view);
    }


    /**
     * Returns true when an entry's attr_id ends in "4" (type 1) or "5" (type 2). Any other type,
     * or a null or empty list, gives false, and a suffix match such as "14" also counts. OnClick
     * only ever passes type 1.
     */
    private boolean haveItem(int type) {
        if (bookSxEntitties != null) {
            if (bookSxEntitties.size() > 0) {
                for (int i = 0; i < bookSxEntitties.size(); i++) {
                    if (type == 1) {
                        if (bookSxEntitties.get(i).getAttr_id().endsWith("4")) {
                            return true;
                        }
                    } else if (type == 2) {
                        if (bookSxEntitties.get(i).getAttr_id().endsWith("5")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
