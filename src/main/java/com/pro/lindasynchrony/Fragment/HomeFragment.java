/*
 * Runs the home screen: a pull-to-refresh list whose two item layouts hold an ad banner and a book
 * section (classes, recommendations or rankings, and the user's bookshelf), plus a floating menu
 * and an app update check. refreshData sends several presenter requests. Each result callback
 * stores its list in a field and calls ChuliDataAll, which rebuilds the list through loadData;
 * ItemInit then binds whatever the fields hold at that moment. Bookshelf results bypass the
 * rebuild and go to chuliBookListData, which only acts once the type-2 views exist. Tapping a
 * shelf book fetches a resource package URL, then opens the book from the cache directory or
 * downloads and unpacks it first.
 */
package com.pro.lindasynchrony.Fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.utils.ThreadUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.pro.lindasynchrony.Entity.BookListEntity;
import com.pro.lindasynchrony.Entity.BookkwkEntity;
import com.pro.lindasynchrony.Entity.UserMsgEntity;
import com.pro.lindasynchrony.Entity.VersionEntity;
import com.pro.lindasynchrony.Entity.bannerEntity;
import com.pro.lindasynchrony.Entity.downLoadEntity;
import com.pro.lindasynchrony.Entity.isShowEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.Fragment.Home.HomeContract;
import com.pro.lindasynchrony.Fragment.Home.HomePresenter;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.BaseDialog;
import com.pro.lindasynchrony.View.FontIconView;
import com.pro.lindasynchrony.activity.BookList.BookListActivity;
import com.pro.lindasynchrony.activity.ClickLearn.ClickLearnActivity;
import com.pro.lindasynchrony.activity.ClickLearnList.ClickLearnListActivity;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.activity.SearchActivity;
import com.pro.lindasynchrony.activity.WebviewActivity;
import com.pro.lindasynchrony.adapter.MainAdapter;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.adapter.bookListAdapter;
import com.pro.lindasynchrony.adapter.kwkAdapter;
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
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.yw.game.floatmenu.FloatItem;
import com.yw.game.floatmenu.FloatLogoMenu;
import com.yw.game.floatmenu.FloatMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view (HomeContract.View) and as the item-click listener for the
 * bookshelf adapter, so both network results and row taps come back into this class.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, OnClickItemPositionLinster {


    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built in init. onHiddenChanged shows or hides it, and onDestroyView destroys it, so init
     * must have run before either is called.
     */
    FloatLogoMenu mFloatMenu;

    /**
     * Says whether the bookshelf shows every entry (true) or only the first three. It survives
     * rebuilds, so chuliBookListData restores the same expanded or collapsed state each time.
     */
    private boolean isOpen = false;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * These views come from the type-2 item and stay null until ItemInit handles that type;
     * chuliBookListData checks them before use.
     */
    private RecyclerView recyclerView_kwk;
    private RecyclerView recyclerView_book_list;
    private Banner banner;
    private bookListAdapter bookListAdapter;
    private LinearLayout add_top_layout;
    private RelativeLayout cent_add_layout;
    private RelativeLayout sq_layout;
    private TextView sqzk_text;
    private FontIconView tb_sq_icon;
    /**
     * Allows the one-time user-info or recommendation request in isShow. It starts true and is set
     * back to true by pull-to-refresh and the REFRESH_HOME event.
     */
    private boolean isrunningOne = true;
    /**
     * Created in init and passed to the zip download; showDownLoadUrl does nothing while it is
     * null.
     */
    private DownloadCircleDialog dialogProgress;

    /**
     * Passes this fragment as the view, so every presenter result comes back through the callbacks
     * below.
     */
    @Override
    HomePresenter binPresenter() {
        return new HomePresenter(this);
    }


    /**
     * Starts a download-only mission for url through the version checker. Both of its dialogs are
     * replaced by BaseDialog layouts, and mess is the text shown in the prompt.
     */
    private void startUpdateApk(String url,String mess) {

        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(url));

        // The version prompt shows mess in tv_msg; the library handles the dialog's buttons from
        // the returned dialog.
        builder.setCustomVersionDialogListener((context, versionBundle) -> {
            final BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);

           TextView tv = baseDialog.findViewById(R.id.tv_msg);
           tv.setText(mess);
            return baseDialog;
        });
        builder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tv = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                tv.setText(getString(R.string.versionchecklib_progress, progress));

            }
        });
        // Needs a live activity; the mission is tied to getActivity() at this moment.
        builder.executeMission(getActivity());
    }



    /**
     * Creates the download dialog, starts the first data load, wires pull-to-refresh and
     * load-more, and builds the floating menu.
     */
    @Override
    protected void init() {
        dialogProgress=new DownloadCircleDialog(getActivity());
        refreshData();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));//为itl设置下拉刷新
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));//为itl设置上拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header is closed at once, without waiting for data; the showLoading call in
                // refreshData covers the wait instead.
                refreshlayout.finishRefresh();//处理下拉刷新结束后的逻辑
                // Re-arms isShow so the user-info or recommendation request runs again after this
                // refresh.
                isrunningOne=true;
                refreshData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only closes the footer; this screen has no paging.
                refreshlayout.finishLoadMore();//处理上拉刷新结束后的逻辑

            }
        });
        //构建菜单项列表
        List<FloatItem> mFloatMenuItems = new ArrayList<>();
        // Titles and icons are paired by index, so both arrays must keep the same length.
        String[] mTitles = new String[]{"翻译"};
        int[] mIcons = new int[]{R.drawable.fanyi_tab};

        for (int i = 0; i < mTitles.length; i++) {
            mFloatMenuItems.add(new FloatItem(mTitles[i], 0x99000000, 0x99000000, BitmapFactory.decodeResource(getResources(), mIcons[i]), "0"));
        }
        mFloatMenu = new FloatLogoMenu.Builder().withActivity(getActivity())
                .logo(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.menu))
                .drawCicleMenuBg(true)
                .backMenuColor(Color.WHITE)
                .setBgDrawable(getActivity().getResources().getDrawable(R.color.toumingF2))
                .setFloatItems(mFloatMenuItems)
                .defaultLocation(1)
                .drawRedPointNum(false)
                .showWithListener(new FloatMenuView.OnMenuClickListener() {
                    @Override
                    public void onItemClick(int position, String title) {
                        // The tapped item's position is sent as a string "type" extra to
                        // SearchActivity.
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", position + "");
                        IntentUtils.sendIntent(getActivity(), SearchActivity.class, map);

                    }


                    @Override
                    public void dismiss() {
                    }
                });
    }

    /**
     * Every request here is asynchronous, and results can arrive in any order. Each result
     * triggers its own rebuild, so early rebuilds show whichever lists are still null as empty or
     * missing.
     */
    private void refreshData() {
        showLoading();
        mPresenter.getAdList("001");
        mPresenter.getBookkwkTop(getToken(), "1", "24");
        mPresenter.getVersionCode(getToken(),"1");
        Map<String, String> listsParams = new HashMap<>();
        listsParams.put("book_id", "11");

            HashMap<String, String> topParams = new HashMap<>();
            // topParams is empty, so get_top is sent with no parameters, while get_lists is sent
            // with book_id.
            mPresenter.getTest( "/category/get_lists",listsParams);
            mPresenter.getTest( "/category/get_top",topParams);

        // The result arrives in getBookRackList, which updates only the shelf rows.
        mPresenter.getBookRackList(getToken(), "0");

    }




    /**
     * Receives each registered item view along with the type set in loadData: 1 is the banner and
     * 2 is the book section. New adapters are built from the current fields, so data that arrives
     * later appears only after the next rebuild.
     */
    @Override
    protected void ItemInit(View item, int type) {
        if (type == 1) {
            banner = item.findViewById(R.id.banner);
            useBanner();
        } else if (type == 2) {
            recyclerView_kwk = item.findViewById(R.id.recyclerView_kwk);
            recyclerView_kwk.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // listsBeans may still be null here if getBookKwKfData has not answered yet.
            kwkAdapter kwkAdapter = new kwkAdapter(R.layout.kwk_item_layout, listsBeans, getActivity());
            recyclerView_kwk.setAdapter(kwkAdapter);
            recyclerView_book_list = item.findViewById(R.id.recyclerView_book_list);
            cent_add_layout = item.findViewById(R.id.cent_add_layout);
            add_top_layout = item.findViewById(R.id.add_top_layout);//初始话标题布局
            sq_layout = item.findViewById(R.id.sq_layout);
            sqzk_text = item.findViewById(R.id.sqzk_text);
            tb_sq_icon = item.findViewById(R.id.tb_sq_icon);
            recyclerView_book_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            item.findViewById(R.id.add_center_btm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "5");
                    IntentUtils.sendIntent(getActivity(), BookListActivity.class, map);
                }
            });
            add_top_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "5");
                    IntentUtils.sendIntent(getActivity(), BookListActivity.class, map);
                }
            });//初始话标题布局
            sq_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding passes the full list; collapsing passes the first three entries.
                    // subList(0,3) needs at least three entries, and chuliBookListData shows this
                    // toggle only when there are more than three.
                    if (!isOpen) {
                        isOpen = true;
                        //展开状态
                        sqzk_text.setText("收起");
                        tb_sq_icon.setText(getString(R.string.sq));
                        if (bookListAdapter != null) {
                            bookListAdapter.setNewData(listsBeansBookList);
                        }

                    } else {
                        isOpen = false;
                        //折叠状态
                        sqzk_text.setText("展开");
                        tb_sq_icon.setText(getString(R.string.zk));
                        if (bookListAdapter != null) {
                            bookListAdapter.setNewData(listsBeansBookList.subList(0,3));
                        }
                    }
                }
            });
            // Applies shelf data that may have arrived before these views existed.
            chuliBookListData();
            RecyclerView recyclerView_tj = item.findViewById(R.id.recyclerView_tj);
            recyclerView_tj.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // Recommendations are used when present; while listsBeansTj is null, for example
            // before getTuij answers, the ranking list fills the grid instead.
            kwkAdapter kwkAdapterTjazhi = null;
            if (listsBeansTj == null) {
                kwkAdapterTjazhi = new kwkAdapter(R.layout.kwk_item_layout, listsBeansPh, getActivity());
            } else {
                kwkAdapterTjazhi = new kwkAdapter(R.layout.kwk_item_layout, listsBeansTj, getActivity());
            }
            recyclerView_tj.setAdapter(kwkAdapterTjazhi);
            // Kept in a field so isShow can hide this entry when the server's app_version matches.
            Diandu=item.findViewById(R.id.small_diandu);
            Diandu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    IntentUtils.sendIntent(getActivity(), ClickLearnListActivity.class);
                }
            });
            //读取当前版本数据
            mPresenter.getIsShow("小学英语同步学");

            // Each entry opens BookListActivity with its own "type" code: small_video 1,
            // middle_video 2, kewai_viedo 4, and the add buttons above 5.
            item.findViewById(R.id.small_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "1");
                    IntentUtils.sendIntent(getActivity(), BookListActivity.class, map);

                }
            });
            item.findViewById(R.id.middle_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "2");
                    IntentUtils.sendIntent(getActivity(), BookListActivity.class, map);

                }
            });
            item.findViewById(R.id.kewai_viedo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "4");
                    IntentUtils.sendIntent(getActivity(), BookListActivity.class, map);

                }
            });
            item.findViewById(R.id.study_ziliao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Bound in ItemInit type 2 and hidden by isShow.
     */
    RelativeLayout Diandu;
    /**
     * Returns early when no shelf data has arrived, and skips everything if the type-2 views are
     * not bound yet. When the shelf is empty, the centre add layout shows instead of the title
     * row. The toggle shows only above three entries. For example, with five books and isOpen
     * false, the adapter gets entries 0 to 2 and the toggle reads 展开.
     */
    private void  chuliBookListData(){
        if(listsBeansBookList==null){
            return;
        }
        if(add_top_layout!=null&&cent_add_layout!=null&&sq_layout!=null&&recyclerView_book_list!=null){//初始化
            if (listsBeansBookList.size() > 0) {
                add_top_layout.setVisibility(View.VISIBLE);
                cent_add_layout.setVisibility(View.GONE);
            } else {
                add_top_layout.setVisibility(View.GONE);
                cent_add_layout.setVisibility(View.VISIBLE);

            }
            if (listsBeansBookList.size() > 3) {
                sq_layout.setVisibility(View.VISIBLE);
            } else {
                sq_layout.setVisibility(View.GONE);

            }
            if (isOpen) {
                //展开状态
                sqzk_text.setText("收起");
                tb_sq_icon.setText(getString(R.string.sq));
                // A new adapter is built on every call, and this fragment is registered as its
                // click listener, so taps reach the OnClick overloads below.
                bookListAdapter = new bookListAdapter(R.layout.my_book_list_layout, listsBeansBookList, getActivity());
                 bookListAdapter.setOnItemClickListenerL(this);
                recyclerView_book_list.setAdapter(bookListAdapter);
            } else {
                //折叠状态
                sqzk_text.setText("展开");
                tb_sq_icon.setText(getString(R.string.zk));
                bookListAdapter = new bookListAdapter(R.layout.my_book_list_layout, listsBeansBookList.size() > 3 ? listsBeansBookList.subList(0, 3) : listsBeansBookList, getActivity());
                bookListAdapter.setOnItemClickListenerL(this);
                recyclerView_book_list.setAdapter(bookListAdapter);
            }

        }

    }

    /**
     * Builds a new MainAdapter with an empty data list on every call. The screen content comes
     * from the two layouts registered as types 1 and 2, so each call rebuilds everything from the
     * current fields.
     */
    private void loadData() {
        showLoadSuccess();
        List<String> list = new ArrayList<>();
        MainAdapter mainAdapter = new MainAdapter(R.layout.main_layout, list);

        // recyclerView is null until the view binding has run, so early results skip building.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            setItemLayoutRecycleAdapter(mainAdapter, R.layout.ad_layout, 1);
            setItemLayoutRecycleAdapter(mainAdapter, R.layout.kwk_layout, 2);

            recyclerView.setAdapter(mainAdapter);
        }

    }

    /**
     * Slides for useBanner; set by getAdData.
     */
    private List<bannerEntity.DataBean> bannerImageList;
    /**
     * Filled by getBookTop; the recommendation grid falls back to this list while listsBeansTj is
     * null.
     */
    private List<BookkwkEntity.DataBean.ListsBean> listsBeansPh;//排行榜
    private List<BookkwkEntity.DataBean.ListsBean> listsBeans;//课外课
    /**
     * Filled by getTuij after isShow or getUsersInfo asks for recommendations.
     */
    private List<BookkwkEntity.DataBean.ListsBean> listsBeansTj;//推荐

    /**
     * When the cast result is null, the previous list is kept; a rebuild runs either way.
     */
    @Override
    public void getBookKwKfData(Object book) {

        BookkwkEntity bookkwkEntity = (BookkwkEntity) book;
        if (bookkwkEntity != null) {
            listsBeans = bookkwkEntity.getData().getLists();
        }
        ChuliDataAll();

    }

    /**
     * The menu was built on the activity, so it is destroyed here rather than left behind when
     * this view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mFloatMenu!=null){
            mFloatMenu.destoryFloat();
        }
    }


    /**
     * The current bookshelf entries; the collapse toggle shows a view of the first three.
     */
    private List<BookListEntity.DataBean.ListsBean> listsBeansBookList;//书架

    /**
     * Stores the slides and rebuilds, which re-runs useBanner with the new list.
     */
    @Override
    public void getAdData(Object data) {
        bannerEntity bannerEntity = (bannerEntity) data;
        bannerImageList = bannerEntity.getData();
        ChuliDataAll();

    }

    /**
     * Unlike the other results, this one re-binds only the shelf rows and does not rebuild the
     * whole list.
     */
    @Override
    public void getBookRackList(Object book) {
        BookListEntity bookListEntity = (BookListEntity) book;
        if (bookListEntity != null) {
            listsBeansBookList = bookListEntity.getData().getLists();
        }
        chuliBookListData();
    }

    /**
     * Clears the loading state started in OnClick, shows a one-second success tip, and then
     * reloads the shelf so the removed book disappears.
     */
    @Override
    public void deletBookItem(Object book) {
       showLoadSuccess();
        TipDialog.show((AppCompatActivity) getActivity(), "移除成功", TipDialog.TYPE.SUCCESS).setTipTime(1000);
        //移除后重新请求数据
        mPresenter.getBookRackList(getToken(), "0");
    }

    /**
     * Acts only on code 200. It saves the user JSON and uses userkey as the new token, then
     * requests recommendations for the user's grade, falling back to "一年级" when the grade is
     * empty.
     */
    @Override
    public void getUsersInfo(Object userEntity) {
        UserMsgEntity userMsgEntity = (UserMsgEntity) userEntity;
        if (userMsgEntity.getCode()==200) {///处理信息
            saveUsersMsg(JSON.toJSONString(userMsgEntity));
            saveToken(userMsgEntity.getData().getUserkey());
            if(Utility.isNotNull(userMsgEntity.getData().getGrade())){
                mPresenter.getTuij(getToken(),userMsgEntity.getData().getGrade(), "1", "12");

            }else{
                mPresenter.getTuij(getToken(),"一年级", "1", "12");

            }
        }
    }

    /**
     * Stores the recommendations that replace the ranking fallback in the grid, then rebuilds.
     */
    @Override
    public void getTuij(Object obj) {
        BookkwkEntity bookkwkEntity = (BookkwkEntity) obj;
        if (bookkwkEntity != null) {
            listsBeansTj = bookkwkEntity.getData().getLists();
        }
        ChuliDataAll();
    }

    /**
     * Stores the ranking list, which is also the grid fallback, then rebuilds.
     */
    @Override
    public void getBookTop(Object book) {
        BookkwkEntity bookkwkEntity = (BookkwkEntity) book;
        if (bookkwkEntity != null) {
            listsBeansPh = bookkwkEntity.getData().getLists();
        }
        ChuliDataAll();
    }

    /**
     * Offers an update only when Utility.VersionComparison returns 1 for the server version
     * against the installed one. The download URL comes from version_url, and the code field
     * becomes the dialog text.
     */
    @Override
    public void getVersionCode(Object vedata) {

       VersionEntity versionEntity=(VersionEntity) vedata;
        if(versionEntity!=null&& Utility.isNotNull(versionEntity.getData().getVersion())){
          int comparison= Utility.VersionComparison(versionEntity.getData().getVersion(),Utility.getVersion(getActivity()));
            LogPrint.printError("目前状态"+comparison);
           if(comparison==1){
               startUpdateApk(versionEntity.getData().getVersion_url(),versionEntity.getData().getCode());
           }
        }

    }

    /**
     * The shelf book last tapped. OnClick sets it before downLoadUrl, and showDownLoadUrl and its
     * download callbacks read it later, so a second tap before the answer replaces it.
     */
    private BookListEntity.DataBean.ListsBean item;

    /**
     * Works only when the URL, dialog and tapped book are all present. It checks the cache
     * directory plus "/" plus book_id; for book_id 42, that is "<cacheDir>/42". If the path
     * exists, the book opens at once; otherwise the user confirms and the zip is downloaded and
     * unpacked first.
     */
    @Override
    public void showDownLoadUrl(Object down) {
       showLoadSuccess();
        downLoadEntity downLoadEntity=(downLoadEntity)down;
        if(downLoadEntity!=null&& Utility.isNotNull(downLoadEntity.getData().getClick_book_url())&&dialogProgress!=null&&item!=null){
            //先判断 sdk文件中是否有当前助手的资源包
            //如果有直接进书
            String filePath=SDCardUtils.getSDCardCacheDir(getActivity())+"/"+item.getBook_id();
        if(!SDCardUtils.fileIsExists(filePath)){
            Utility.alertDialog("温馨提示", "点读资源包需要下载", "下载", "取消", (AppCompatActivity) getActivity(), new Utility.ClickCustomInterface() {
                @Override
                public void Ok() {
                    // The thumb, dialog and URL go to the downloader. Both callbacks switch to the
                    // UI thread before touching dialogs or starting an activity, since they may
                    // run on another thread.
                    DownLoadUtilsAll.getSingleton().downloadZip(item.getThumb(),dialogProgress,getActivity(), downLoadEntity.getData().getClick_book_url(), new DownLoadUtilsAll.jyCLoadingInterface() {
                        @Override
                        public void jyCLoadingOk() {
                            //解压完成
                            //跳转到点读页
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Closes the unpacking wait dialog opened in xizOk before
                                    // opening ClickLearnActivity with the book id.
                                    WaitDialog.dismiss();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("book_id", item.getBook_id());
                                    IntentUtils.sendIntent(getActivity(), ClickLearnActivity.class,map);
                                }
                            });


                        }

                        //开始解压过程
                        @Override
                        public void xizOk() {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows a wait dialog for the unpacking step; jyCLoadingOk
                                    // closes it.
                                    WaitDialog.show((AppCompatActivity) getActivity(), "解压中,请稍后...");

                                }
                            });

                        }
                    });

                }

                @Override
                public void buyOne() {

                }

                @Override
                public void cancle() {

                }
            });

        }else{
            //文件有直接跳转到
            Map<String, Object> map = new HashMap<>();
            // The package is already cached, so the book opens directly with only its id.
            map.put("book_id", item.getBook_id());
            IntentUtils.sendIntent(getActivity(), ClickLearnActivity.class,map);
        }


        }

    }

    /**
     * When the installed version ends with the server's app_version, the small_diandu entry is
     * hidden and nothing else runs. Otherwise, once per refresh, it fetches user info when a token
     * exists (getUsersInfo then requests recommendations) or asks for default "一年级"
     * recommendations directly.
     */
    @Override
    public void isShow(Object obj) {
        isShowEntity isShowEntity=(isShowEntity)obj;
        if(isShowEntity!=null){
            //做出逻辑
            if(Utility.getVersion(getActivity()).endsWith(isShowEntity.getData().getApp_version())){
                Diandu.setVisibility(View.GONE);
            }else{
                if(isrunningOne){
                    isrunningOne=false;//只请求一次
                    if(Utility.isNotNull(getToken())){
                        mPresenter.getUserMsg(getToken());
                    }else{
                        mPresenter.getTuij(getToken(),"一年级", "1", "12");
                    }
                }

            }

        }

    }


    /**
     * Handles failures. It shows the message, marks the load as failed, and rebuilds with whatever
     * lists are already held. When the account info request fails, the saved user data and token
     * are cleared, so later token checks treat the user as logged out.
     */
    @Override
    public void showMessage(String url,String msg) {
        ToastUtil.showAll(msg);
        showLoadFailed();
        ChuliDataAll();
        if(url.endsWith("/account/info")){
            saveUsersMsg("");
            saveToken("");
        }
    }

    /**
     * The single path every result uses to redraw the list.
     */
    private void ChuliDataAll() {
        loadData();

    }

    /**
     * Does nothing until ItemInit type 1 has bound the banner. Each slide loads with 30-pixel
     * rounded corners. A tap on a link ending with the fixed text below copies that text to the
     * clipboard and, if Utility.isWeixinAvilible agrees, launches that package; any other
     * non-empty link opens in WebviewActivity with its title.
     */
    public void useBanner() {
        if (banner != null) {
            banner.setAdapter(new BannerImageAdapter<bannerEntity.DataBean>(bannerImageList) {
                @Override
                public void onBindView(BannerImageHolder holder, bannerEntity.DataBean data, int position, int size) {
                    //图标做了圆角处理
                    String imageUrl = Utility.quchuFanxg(data.getUrl());
                    LogPrint.printError("图片：" + imageUrl);
                    Glide.with(holder.itemView)
                            .load(imageUrl)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Utility.isNotNull(data.getLink())) {
                                if (data.getLink().endsWith("example_service01")) {
                                    //复制到剪切板
                                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText("simple_text", "example_service01"));
                                    ToastUtil.showSuccessful("复制成功,可添加客服！");

                                    // Launching happens only after the availability check, so the
                                    // launch intent is looked up just for an installed package.
                                    if (Utility.isWeixinAvilible(getActivity())) {
                                        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                        startActivity(intent);
                                    }
                                } else {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("title", data.getTitle());
                                    map.put("url", data.getLink());
                                    IntentUtils.sendIntent(getActivity(), WebviewActivity.class, map);
                                }


                            }


                        }
                    });
                }
            }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity()));

        }
    }

    @Override
    protected boolean isMainActivity() {
        return true;
    }

    /**
     * Opts into the base class's event registration, which receiveEvent below depends on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.home_fragment_layout;
    }


    /**
     * REFRESH_HOME reloads the shelf and re-arms isrunningOne before calling getIsShow, so
     * recommendations are fetched again as well.
     */
    @Override
    protected void receiveEvent(Event event) {
        if (event.getCode() == C.EventCode.REFRESH_HOME) {
          //刷新书架
            mPresenter.getBookRackList(getToken(), "0");
            isrunningOne=true;
            mPresenter.getIsShow("小学英语同步学");

        }
    }

    /**
     * Confirms removal of a shelf book. Only "确认" sends the delete, using bookId's string form;
     * deletBookItem then reloads the shelf.
     */
    @Override
    public void OnClick(int resultCode, Object bookId) {
        Utility.alertDialog("温馨提示", "确定移除书架吗？", "确认", "取消", (AppCompatActivity) getActivity(), new Utility.ClickCustomInterface() {
            @Override
            public void Ok() {
                showLoading();
                mPresenter.deletBookItem(getToken(), bookId.toString());

            }

            @Override
            public void buyOne() {

            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Only resultCode 0 opens a book. A non-empty token counts as logged in: the tapped row is
     * stored in item and its package URL is requested. Without a token, LoginActivity opens
     * instead.
     */
    @Override
    public void OnClick(int resultCode, int type, Object obj) {
        if (resultCode == 0) {
            //判断状态 登录还是未登录
            if (Utility.isNotNull(getToken())) {
                //根据书籍id请求点读资源包下载地址
                LogPrint.printError("开始获取点读下载url");
                item = (BookListEntity.DataBean.ListsBean) obj;
                showLoading();
                mPresenter.downLoadUrl(getToken(), item.getBook_id());

            } else {
                //跳转到登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    /**
     * Hides or shows the floating menu along with this fragment, since the menu floats over the
     * whole activity and would otherwise stay on other tabs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 隐藏时执行的操作
            mFloatMenu.hide();
        } else {
            // 显示时执行的操作
            mFloatMenu.show();
        }
    }
}
