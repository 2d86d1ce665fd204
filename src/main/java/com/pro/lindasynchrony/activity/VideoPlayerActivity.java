/*
 * Plays the videos of one book and decides, for the selected item, whether the viewer may watch
 * it. init reads the book id, name and cover url from the launching intent and asks the presenter
 * for page "1" of the video list. The presenter answers through showStatus, which picks the item
 * at ThisVideoPosition and then does one of three things: it plays the item at once, asks getBook
 * whether the book was bought, or shows the locked layout. refreshData fills the player and labels
 * for thisBookBean. Tapping a list item changes ThisVideoPosition and reloads the list, so the
 * same check runs again.
 */
package com.pro.lindasynchrony.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.TipDialog;
import com.pro.lindasynchrony.Entity.ByIdBookEntity;
import com.pro.lindasynchrony.Entity.VideoListEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;
import com.pro.lindasynchrony.activity.VideoPlayer.VideoContract;
import com.pro.lindasynchrony.activity.VideoPlayer.VideoPresenter;
import com.pro.lindasynchrony.activity.VipOpen.VipOpenActivity;
import com.pro.lindasynchrony.activity.buyOne.buyOneActivity;
import com.pro.lindasynchrony.adapter.kecListAdapter;
import com.pro.lindasynchrony.utils.IntentUtils;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.Utility;

import java.util.List;

/**
 * Serves as the presenter's view, which receives results in showStatus, showBookaddOK,
 * showAddFavorite and getBook. It is also the click listener of the video list adapter.
 */
public class VideoPlayerActivity extends BaseActivity<VideoPresenter> implements VideoContract.View , BaseQuickAdapter.OnItemClickListener {
    @Override
    public VideoPresenter binPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vedio_layout;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created on the first non-empty showStatus and reused afterwards; later results only move its
     * highlighted position and replace the current item.
     */
    private kecListAdapter kecListAdapter;
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.vip_video_layout)
    LinearLayout vip_video_layout;
    @BindView(R.id.no_vip_layout)
    RelativeLayout no_vip_layout;
    /**
     * Taken from the launching intent in init and passed on to the presenter and buyOneActivity;
     * getStringExtra gives null for any missing extra.
     */
    private String  book_Id,book_name,book_url;
    /**
     * Last list response, null until the first showStatus; buy_book clicks do nothing before it
     * arrives, while refreshData and ItemInitFooter assume it is set.
     */
    VideoListEntity listEntity;
    @Override
    protected void init() {
        book_Id=getIntent().getStringExtra("book_id");
        book_name=getIntent().getStringExtra("book_name");
        book_url=getIntent().getStringExtra("book_url");
        initUi();
        // The loading indicator is cleared by showLoadSuccess when showStatus receives the list.
        showLoading();
        mPresenter.getVedioPlay(getToken(),book_Id,"1");
        // onResume and onPause use mSensorManager and mSensorEventListener, so both must be
        // assigned here before those callbacks run.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The player library's auto-fullscreen listener, fed by the accelerometer between onResume
        // and onPause.
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
    }
    @BindView(R.id.jz_video)
    JzvdStd jz_video;

    @OnClick({R.id.returnBtn,R.id.buy_book,R.id.ok_add,R.id.add_book_list,R.id.shouchang_btm,R.id.open_vip,R.id.open_vip_click})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ok_add:

                // Shown when the book is already on the shelf; it only reports that state again
                // and sends no request.
                TipDialog.show(this, "已添加成功", TipDialog.TYPE.SUCCESS)
                        .setTipTime(1000);
                break;
            case R.id.add_book_list://添加书架
                // Without a token the user is sent to login instead; a successful add comes back
                // through showBookaddOK.
                if (Utility.isNotNull(getToken())){
                    LogPrint.printError("开始添加到书架");
                    showLoading();
                    mPresenter.addBookList(getToken(),book_Id);
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }

                break;
            case R.id.open_vip_click:
            case R.id.open_vip:
                IntentUtils.sendIntent(this,VipOpenActivity.class);
                break;
            case R.id.returnBtn:
                finish();
                // backPress lets the player leave any fullscreen state as the screen closes, and
                // REFRESH_HOME is sent after finish has been requested.
                Jzvd.backPress();
                EventBusUtil.sendEvent(new Event<>(C.EventCode.REFRESH_HOME));
                break;
            case R.id.buy_book:
                // Price and description come from the list response, so the tap is ignored until
                // showStatus has stored it.
                if (listEntity!=null){
                    Intent intent=new Intent(this, buyOneActivity.class);
                    intent.putExtra("book_id",book_Id);
                    intent.putExtra("book_name",book_name);
                    intent.putExtra("price",listEntity.getData().getPrice());
                    intent.putExtra("book_desc",listEntity.getData().getBook_desc());
                    intent.putExtra("book_url",book_url);
                    startActivity(intent);
                }
                break;
            case R.id.shouchang_btm:
                // The favorite state is read from the label text that refreshData and
                // showAddFavorite set; when it already shows the favorited text, only a notice
                // appears.
                if (is_sc.getText().toString().endsWith("已收藏")){
                    TipDialog.show(this, "已收藏成功", TipDialog.TYPE.SUCCESS)
                            .setTipTime(1000);
                }else {
                    // thisBookBean is null until the first non-empty list arrives, so taps before
                    // then do nothing.
                    if (thisBookBean!=null){
                        if (Utility.isNotNull(getToken())){
                            showLoading();
                            mPresenter.addFavirite(getToken(),thisBookBean.getId(),"1");
                        }else {
                            startActivity(new Intent(this,LoginActivity.class));
                        }

                    }
                }
                break;
        }
    }

    /**
     * Starts with the playable layout visible; showStatus or getBook swap in the locked layout
     * when the item may not be watched.
     */
    private void initUi(){
        headText.setText(book_name);
        vip_video_layout.setVisibility(View.VISIBLE);
        no_vip_layout.setVisibility(View.GONE);
    }
    /**
     * Loads url into the single player with its title, shows picUrl as the poster through Glide,
     * and starts playback at once; fullVideoStyle is the screen mode handed to setUp.
     */
    private void changeVideoPlayer(String url, String title, String picUrl, int fullVideoStyle) {
        LogPrint.printError("视频url"+url);
        jz_video.setUp(url,
               title, fullVideoStyle);
      Glide.with(this).load(picUrl).centerCrop().into(jz_video.posterImageView);
        // Zero makes each newly chosen video start from its beginning.
        jz_video.seekToInAdvance = 0;
        jz_video.startVideo();
        // Turns on the library's progress saving; onPause and the locked branches clear saved
        // progress again.
        Jzvd.SAVE_PROGRESS = true;
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, such as by leaving
        // fullscreen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void returnOnclick() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the auto-fullscreen listener while paused; onResume registers it again.
        mSensorManager.unregisterListener(mSensorEventListener);
        // A null url clears the saved progress of every video, not just the current one.
        cn.jzvd.JZUtils.clearSavedProgress(this, null);
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The accelerometer feeds the auto-fullscreen listener at the normal sensor delay.
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released with its screen.
        Jzvd.releaseAllVideos();
    }

    int screen = 0;

    SensorManager mSensorManager;
    Jzvd.JZAutoFullscreenListener mSensorEventListener;
    /**
     * Items of the current list response, indexed by ThisVideoPosition and by the adapter position
     * in onItemClick.
     */
    private List<VideoListEntity.DataBean.ListsBean> listsBeans;
    @Override
    public void showStatus(Object data) {
        // Receives the list from getVedioPlay, both at start and after every list tap.
        showLoadSuccess();
        listEntity=(VideoListEntity)data;

        if (listEntity!=null){
            listsBeans=listEntity.getData().getLists();
            // An empty list leaves the screen unchanged: no item is picked and no adapter is
            // built.
            if (listsBeans.size()>0){
                thisBookBean=listsBeans.get(ThisVideoPosition);//当前的书籍信息
                // A logged-in user with a VIP end date that Utility.isHaveVip accepts plays the
                // item directly, and one without it goes through getBook for a purchase check. A
                // logged-out user can play only position 0. Example: a logged-out user taps item
                // 3, and the locked layout shows with playback paused.
                if (Utility.isNotNull(getToken())){
                String time_end=getUsersMsg().getData().getDate_end();//vip到期时间
                LogPrint.printError("结束日期"+time_end);
                boolean is;
                 is= Utility.isHaveVip(time_end);
                 if (is){
                     vip_video_layout.setVisibility(View.VISIBLE);
                     no_vip_layout.setVisibility(View.GONE);
                     refreshData();
                 }else {
                     // The answer arrives in getBook, which falls back to the position 0 rule if
                     // the book was not bought.
                     mPresenter.getBook(getToken(),book_Id);//查询是否购买这本书
                 }
                }else {
                    //未登录前判断
                    if (ThisVideoPosition==0){
                        vip_video_layout.setVisibility(View.VISIBLE);
                        no_vip_layout.setVisibility(View.GONE);
                        refreshData();
                    }else {
                        vip_video_layout.setVisibility(View.GONE);
                        no_vip_layout.setVisibility(View.VISIBLE);
                        // Clearing saved progress and pausing stops a video still playing from an
                        // earlier item.
                        cn.jzvd.JZUtils.clearSavedProgress(this, null);
                        Jzvd.goOnPlayOnPause();
                    }
                }
                    // A new layout manager is set on every response before MoveToPosition casts it
                    // to LinearLayoutManager.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // The adapter is built once with a footer of type 1, which ItemInitFooter
                    // fills; later responses only update the highlighted position and the current
                    // item.
                    if (kecListAdapter==null){
                        kecListAdapter=new kecListAdapter(R.layout.kec_list_layout,listsBeans,this);
                        kecListAdapter.setPostion(ThisVideoPosition);
                        setFooterItemLayoutRecycleAdapter(kecListAdapter,R.layout.ket_footer_layout,1);
                        recyclerView.setAdapter(kecListAdapter);
                        kecListAdapter.setOnItemClickListener(this);

                    }else {
                        kecListAdapter.setPostion(ThisVideoPosition);
                        kecListAdapter.setData(ThisVideoPosition,thisBookBean);//修改当前点击的视频

                    }
                Utility.MoveToPosition((LinearLayoutManager)recyclerView.getLayoutManager(),ThisVideoPosition);
            }
        }
    }

    @Override
    public void showBookaddOK(Object data) {
        showLoadSuccess();
        TipDialog.show(this, "已添加书架", TipDialog.TYPE.SUCCESS)
                .setTipTime(1000);
        // Swaps the add button for the added label, matching what refreshData shows when
        // is_bookrack does not end in 0, and sends REFRESH_HOME for listeners of that code.
        add_book_list.setVisibility(View.GONE);
        ok_add.setVisibility(View.VISIBLE);
        EventBusUtil.sendEvent(new Event<>(C.EventCode.REFRESH_HOME));

    }

    @Override
    public void showAddFavorite(Object data) {
        showLoadSuccess();
        TipDialog.show(this, "收藏成功", TipDialog.TYPE.SUCCESS)
                .setTipTime(1000);
        sc_image.setTextColor(getResources().getColor(R.color.ff7730));
        // This label text is what onClick checks to avoid a second favorite request.
        is_sc.setText("已收藏");
    }

    @Override
    public void getBook(Object obj) {
        // Only the first entry of the data list is read, and an is_buy ending in 1 means bought.
        // Example: "1" unlocks any position and shows the bought label, while "0" keeps only
        // position 0 open.
        ByIdBookEntity bookEntity=(ByIdBookEntity)obj;
        if (bookEntity!=null){
            boolean my_is_buy= bookEntity.getData().get(0).getIs_buy().endsWith("1");
            LogPrint.printError("是否购买"+ bookEntity.getData().get(0).getIs_buy());
            if (my_is_buy){//已经购买了
                vip_video_layout.setVisibility(View.VISIBLE);
                no_vip_layout.setVisibility(View.GONE);
                refreshData();
                // Set after refreshData has written the purchase price, so the bought label
                // replaces it.
                price.setText("已购买");

            }else {
                if (ThisVideoPosition==0){
                    vip_video_layout.setVisibility(View.VISIBLE);
                    no_vip_layout.setVisibility(View.GONE);
                    refreshData();
                }else {
                    vip_video_layout.setVisibility(View.GONE);
                    no_vip_layout.setVisibility(View.VISIBLE);
                    cn.jzvd.JZUtils.clearSavedProgress(this, null);
                    Jzvd.goOnPlayOnPause();
                }

            }
        }
    }

    /**
     * 自定义footer样式
     * @param view
     * @param type
     */
    @Override
    protected void ItemInitFooter(View view, int type) {
        // Fills only the footer registered with type 1 in showStatus; the adapter is built only
        // after listEntity has been stored there.
        if (type==1){
            LinearLayout linearLayout=view.findViewById(R.id.show_content);
            TextView txtView=view.findViewById(R.id.content_layout_txt);
            // The description block is hidden when the book has no description.
            if (Utility.isNotNull(listEntity.getData().getBook_desc())){
                linearLayout.setVisibility(View.VISIBLE);
                txtView.setText(listEntity.getData().getBook_desc());
            }else {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }
    @BindView(R.id.book_id)
    TextView book_id;
    @BindView(R.id.book_id_two)
    TextView book_id_two;
    @BindView(R.id.player_size)
    TextView player_size;

    /**
     * Index of the selected item in listsBeans; position 0 plays without login, VIP or purchase.
     */
    private int ThisVideoPosition=0;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.is_sc)
    TextView is_sc;
    @BindView(R.id.sc_image)
    FontIconView sc_image;
    @BindView(R.id.shouchang_btm)
    LinearLayout shouchang_btm;
    @BindView(R.id.add_book_list)
    TextView add_book_list;
    @BindView(R.id.ok_add)
    TextView ok_add;

    /**
     * 刷新视频和内容数据
     */
    private void refreshData(){
        // Needs thisBookBean and listEntity to be set; the video restarts every time this runs.
        changeVideoPlayer(thisBookBean.getVideo_url(),thisBookBean.getName(),thisBookBean.getThumb(),Jzvd.SCREEN_NORMAL);
        // The raw click total is shown first and replaced by the formatted count when not empty;
        // Double.parseDouble throws on a non-numeric value.
        player_size.setText(thisBookBean.getClick_total()+"次");
        if (Utility.isNotNull(thisBookBean.getClick_total())){
            //处理播放次数
            player_size.setText(Utility.chuliNumber(Double.parseDouble(thisBookBean.getClick_total()))+"次");
        }
        book_id.setText(book_name);
        book_id_two.setText(thisBookBean.getName());
        shouchang_btm.setVisibility(View.VISIBLE);

        // Flags are compared by their ending: is_favorites ending in 1 marks the item as
        // favorited, and is_bookrack ending in 0 shows the add button.
        if (thisBookBean.getIs_favorites().endsWith("1")){
            sc_image.setTextColor(getResources().getColor(R.color.ff7730));
            is_sc.setText("已收藏");
        }else {
            sc_image.setTextColor(getResources().getColor(R.color.txt_999999));
            is_sc.setText("未收藏");
        }
        price.setText("购买该视频：¥"+listEntity.getData().getPrice());//处理价格
        if (listEntity.getData().getIs_bookrack().endsWith("0")){
            add_book_list.setVisibility(View.VISIBLE);
            ok_add.setVisibility(View.GONE);
        }else {
            add_book_list.setVisibility(View.GONE);
            ok_add.setVisibility(View.VISIBLE);
        }
        // Reports the play each time an item is shown, including for logged-out users on the free
        // first item.
        mPresenter.clickVideo(getToken(),thisBookBean.getId(),"1");//点击视频
    }

    /**
     * 点击列表改变视频
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogPrint.printError("当前位置"+position);
       // Position and item are set before the reload so that showStatus applies its access check
       // to the tapped item; this method checks nothing itself.
       ThisVideoPosition=position;
       thisBookBean=listsBeans.get(position);
       //获取视频，此时没有判断vip
        mPresenter.getVedioPlay(getToken(),book_Id,"1");
    }
    /**
     * Item currently shown; set from listsBeans in showStatus and onItemClick, null before the
     * first non-empty list.
     */
    private VideoListEntity.DataBean.ListsBean thisBookBean;//记录当前播放的书籍数据
}
