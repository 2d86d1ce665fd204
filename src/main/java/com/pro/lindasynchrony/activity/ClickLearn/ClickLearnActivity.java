/*
 * Runs a book's point-reading screen: chapters read from a JSON file on local storage are
 * flattened into one list of page images in a ViewPager2, with a chapter drawer beside it, plus a
 * sentence overlay and a translation line for the sentence being played. Tapping a sentence, or
 * the play button, plays that sentence's audio file from the cache folder through one shared
 * MediaPlayer. Its completion listener then moves on by the reading mode: next sentence and next
 * page, repeat, or stop. Pages not marked free open only when Utility.isHaveVip accepts the user's
 * end date or the book was bought; otherwise a dialog offers membership or a single purchase. Page
 * index, sentence index, mode and playing flag are fields shared by the click handlers, the page
 * callback and the completion listener.
 */
package com.pro.lindasynchrony.activity.ClickLearn;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.ByIdBookEntity;
import com.pro.lindasynchrony.Entity.ClickBookEntity;
import com.pro.lindasynchrony.Entity.ClickSdEntity;
import com.pro.lindasynchrony.Entity.UserMsgEntity;
import com.pro.lindasynchrony.Entity.tbVedioEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.DianReadOneView;
import com.pro.lindasynchrony.View.FontIconView;
import com.pro.lindasynchrony.activity.BaseActivity;
import com.pro.lindasynchrony.activity.VipOpen.VipOpenActivity;
import com.pro.lindasynchrony.activity.buyOne.buyOneActivity;
import com.pro.lindasynchrony.adapter.ClickContentadapter;
import com.pro.lindasynchrony.adapter.MyTbPlayerAdapter;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.adapter.OnClickItemPositionWithHeightLinster;
import com.pro.lindasynchrony.adapter.rightClickadapter;
import com.pro.lindasynchrony.utils.DownLoadingUtils.SDCardUtils;
import com.pro.lindasynchrony.utils.IntentUtils;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.Utility;
import com.yw.game.floatmenu.FloatItem;
import com.yw.game.floatmenu.FloatLogoMenu;
import com.yw.game.floatmenu.FloatMenuView;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 方法的说明：点读内部页面
 */
public class ClickLearnActivity extends BaseActivity<ClickLearnPresenter> implements ClickLearnContract.View, OnClickItemPositionWithHeightLinster {

    /**
     * Holds the DianReadOneView overlay of the sentence being played; the sentence tap handler
     * sets its height to the page's height, and stop() empties it.
     */
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    /**
     * Shows the current sentence's Chinese text while fanyi is true, its English text otherwise;
     * set only when a sentence starts playing.
     */
    @BindView(R.id.text_fanyi)
    TextView text_fanyi;
    /**
     * Page label in the form current/total, for example 3/12 when pageNumber is 2 of 12 pages.
     */
    @BindView(R.id.page_number)
    TextView page_number;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewpage)
    ViewPager2 viewpage;
    @BindView(R.id.bofang_Image)
    ImageView bofang_Image;
    @BindView(R.id.fnayi_icon)
    FontIconView fnayi_icon;
    @BindView(R.id.fanyi_txt)
    TextView fanyi_txt;
    @BindView(R.id.qs_icon)
    FontIconView qs_icon;
    @BindView(R.id.qs_txt)
    TextView qs_txt;
    @BindView(R.id.danjuf_icon)
    FontIconView danjuf_icon;
    @BindView(R.id.danjuf_txt)
    TextView danjuf_txt;
    @BindView(R.id.danju_icon)
    FontIconView danju_icon;
    @BindView(R.id.danju_txt)
    TextView danju_txt;
    /**
     * Synced-video list, made visible by the floating menu item and hidden again when that menu is
     * dismissed.
     */
    @BindView(R.id.recyclerView_tb)
    RecyclerView recyclerView_tb;
    private MyTbPlayerAdapter myTbPlayerAdapter;
    private String book_name;
    /**
     * Created once and reused for every sentence: setAudioUrl resets it before each file, and
     * onDestroy releases it.
     */
    private MediaPlayer player = new MediaPlayer();
    /**
     * True while the floating menu's video item is open; refreshCource shows the video list again
     * only when this is set.
     */
    private boolean ishowTbVedio = false;


    private ClickContentadapter clickContentadapter;

    private rightClickadapter rightClickadapter;

    /**
     * Set on every chapter tap, even one that is refused, but the drawer's highlight is updated
     * only when the jump is allowed.
     */
    private int TypePosition = 0;//选中的章节位置

    /**
     * Written by the loader thread in init and read on the main thread once message 0 arrives, so
     * the parse never runs before the file was read.
     */
    private String jsonThis;
    /**
     * Uses the looper of the thread that builds the activity, so setDataList runs on the UI thread
     * even though the file is read elsewhere.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ClickSdEntity entity = JSON.parseObject(jsonThis, ClickSdEntity.class);
                setDataList(entity);
            }

        }
    };

    @Override
    public ClickLearnPresenter binPresenter() {
        return new ClickLearnPresenter(this);
    }

    /**
     * Zero-based index into imagesBeansList of the page shown; the sentence tap handler, the page
     * callback and the continuous-reading listener all move it.
     */
    private int pageNumber = 0;
    /**
     * Index of the playing sentence within the current page's audio list; the play button resumes
     * from it.
     */
    private int aduioNumber = 0;
    private List<ClickSdEntity.ListsBean.ImagesBean> imagesBeansList = new ArrayList<>();
    /**
     * Collects every sentence of the book; in this class it is only counted for the log.
     */
    private List<ClickSdEntity.ListsBean.Audios> audiosList = new ArrayList<>();

    /**
     * Read only by the completion listener, so a mode change takes effect when the current
     * sentence ends.
     */
    private int PlayType = 0;//0是全书连读，1是单句复读，2单句点读
    private boolean fanyi = true;//是否打开翻译  true是
    /**
     * Gates the completion listener and the delayed next-page play: clearing it stops the reading
     * chain at the next step.
     */
    private boolean isPlay = false;

    /**
     * Chapter last tapped in the drawer, kept so the jump can use its first page number.
     */
    ClickSdEntity.ListsBean item;

    /**
     * Flattens the chapters into one page list: each image takes its chapter's id as course_id and
     * its free flag, and each chapter records the 1-based number of its first page. A null model
     * leaves the page list empty and builds no adapters.
     */
    private void setDataList(ClickSdEntity model) {
        imagesBeansList.clear();
        if (model == null) {
            return;
        }
        for (int i = 0; i < model.getLists().size(); i++) {
            // Example: a first chapter with 3 images gets 1, the next chapter gets 4, since 3
            // pages were added before it.
            model.getLists().get(i).setPageNumber(imagesBeansList.size() + 1);
            for (int j = 0; j < model.getLists().get(i).getImages().size(); j++) {
                ClickSdEntity.ListsBean.ImagesBean image = model.getLists().get(i).getImages().get(j);
                image.setCourse_id(model.getLists().get(i).getId() + "");
                image.setIsfree(model.getLists().get(i).getIs_free());
                imagesBeansList.add(image);
                if (model.getLists().get(i).getImages().get(j).getAudios().size() > 0) {
                    audiosList.addAll(model.getLists().get(i).getImages().get(j).getAudios());
                }
            }
        }
        LogPrint.printError("总共音频：" + audiosList.size());
        LogPrint.printError("总共图片" + imagesBeansList.size());
        if (imagesBeansList != null) {
            page_number.setText((pageNumber + 1) + "/" + imagesBeansList.size());
        }
        // The page adapter gets the same list object, so both it and this class index pages the
        // same way.
        clickContentadapter = new ClickContentadapter(R.layout.layout_click_content, imagesBeansList, this, book_id);
        clickContentadapter.setOnClickItemPositionLinster(this);
        viewpage.setAdapter(clickContentadapter);
        rightClickadapter = new rightClickadapter(R.layout.item_click_diandu_layout, model.getLists(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rightClickadapter.setPosition(TypePosition);
        recyclerView.setAdapter(rightClickadapter);
        // Chapter taps jump the pager to the chapter's first page, but only for a member or a
        // buyer; everyone else gets the purchase dialog.
        rightClickadapter.setOclickInterface(new OnClickItemPositionLinster() {
            @Override
            public void OnClick(int position, Object item) {
                TypePosition = position;
                ClickLearnActivity.this.item = (ClickSdEntity.ListsBean) item;
                UserMsgEntity userMsgEntity = getUsersMsg();
                if (userMsgEntity != null) {
                    if (Utility.isHaveVip(userMsgEntity.getData().getDate_end())) {//会员
                        rightClickadapter.setPosition(TypePosition);
                        rightClickadapter.notifyDataSetChanged();
                        // getPageNumber is 1-based while ViewPager2 items start at 0; a chapter
                        // numbered 4 opens item 3.
                        viewpage.setCurrentItem(ClickLearnActivity.this.item.getPageNumber() - 1);
                        drawer_layout.closeDrawers();
                        // The jump may land on another course, so the synced videos are asked for
                        // again.
                        refreshCource();
                    } else if (is_buy) {
                        rightClickadapter.setPosition(TypePosition);
                        rightClickadapter.notifyDataSetChanged();
                        viewpage.setCurrentItem(ClickLearnActivity.this.item.getPageNumber() - 1);
                        drawer_layout.closeDrawers();
                        refreshCource();
                    } else {
                        alertVip();
                    }
                } else {
                    alertVip();
                }
            }

            @Override
            public void OnClick(int position, int itemposition, Object item) {

            }
        });
    }

    /**
     * Keeps the purchase dialog single: set false while a dialog is up, so repeated page scrolls
     * do not stack dialogs.
     */
    private boolean isopenOne = true;

    /**
     * Offers membership or a single purchase for locked content; either choice finishes this
     * activity after opening the next screen.
     */
    private void alertVip() {
        if (isopenOne) {
            isopenOne = false;
            Utility.alertDialog1("温馨提示", "试用结束，完整章节需要开通会员或者单独购买该课本方可享用", "开通会员", "单独购买", ClickLearnActivity.this, new Utility.ClickCustomInterface() {
                @Override
                public void cancle() {
                    isopenOne = true;
                }

                @Override
                public void Ok() {
                    isopenOne = true;
                    IntentUtils.sendIntent(ClickLearnActivity.this, VipOpenActivity.class);
                    finish();
                }

                // Leaves isopenOne false, but the activity finishes right after, so no further
                // dialog can be asked for.
                @Override
                public void buyOne() {
                    Intent intent = new Intent(ClickLearnActivity.this, buyOneActivity.class);
                    intent.putExtra("book_id", book_id);
                    startActivity(intent);
                    finish();
                }
            });

        }
    }

    /**
     * Read from the intent in init before the presenter calls and the loader thread, which all use
     * it; it also names the cache folder of the audio files.
     */
    private String book_id;

    @Override
    protected int getLayoutId() {
        return R.layout.click_learn_layout;
    }

    FloatLogoMenu mFloatMenu;


    /**
     * Sets up the floating video menu, the default button colours and the page and drawer
     * listeners, then starts three loads: the chapter list and the purchase flag from the
     * presenter, and the book JSON from local storage.
     */
    @Override
    protected void init() {
        ArrayList<FloatItem> menus = new ArrayList<>();
        String[] strings = {"同步视频"};
        int[] ids = new int[]{R.drawable.tbsp_tab};
        // Builds one floating item per label, pairing each label with the drawable at the same
        // index in ids.
        for (int jj = 0; jj < strings.length; jj++) {
            menus.add(new FloatItem(strings[jj],
                    0x99FF7730, 0x99000000,
                    BitmapFactory.decodeResource(getResources(), ids[jj]), "0"));
        }
        mFloatMenu = new FloatLogoMenu.Builder()
                .withActivity(ClickLearnActivity.this)
                .logo(BitmapFactory.decodeResource(getResources(), R.drawable.tongbuxue_tab))
                .drawCicleMenuBg(true)
                .backMenuColor(0xffffffff)
                .setBgDrawable(getResources().getDrawable(R.color.toumingF2))
                .setFloatItems(menus)
                .defaultLocation(1)
                .drawRedPointNum(false)
                .showWithListener(new FloatMenuView.OnMenuClickListener() {
                    @Override
                    public void onItemClick(int position, String item) {
                        //弹出视频
                        recyclerView_tb.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(recyclerView_tb, View.VISIBLE);
                        ishowTbVedio = true;
                        refreshCource();
                    }

                    @Override
                    public void dismiss() {
                        //关闭视频
                        recyclerView_tb.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(recyclerView_tb, View.GONE);
                        ishowTbVedio = false;
                    }
                });
        // Initial colours match the field defaults: translation on (fanyi true) and whole-book
        // reading (PlayType 0).
        bofang_Image.setImageDrawable(getResources().getDrawable(R.drawable.bofang));
        fnayi_icon.setTextColor(getColor(R.color.ff7730));
        fanyi_txt.setTextColor(getColor(R.color.ff7730));
        qs_icon.setTextColor(getColor(R.color.ff7730));
        qs_txt.setTextColor(getColor(R.color.ff7730));
        danju_icon.setTextColor(getColor(R.color.txt_666666));
        danju_txt.setTextColor(getColor(R.color.txt_666666));
        danjuf_icon.setTextColor(getColor(R.color.txt_666666));
        danjuf_txt.setTextColor(getColor(R.color.txt_666666));
        // Runs on every scroll frame, including scrolls started by setCurrentItem in code. It
        // moves pageNumber only when the page may be opened.
        viewpage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // A sentence index of another page means nothing here: playing starts again from
                // the page's first sentence.
                if (position != pageNumber) {
                    aduioNumber = 0;
                }
                // A page with isfree 0 needs membership or purchase; is_buy stays false until
                // getBook has answered.
                if (imagesBeansList.get(position).getIsfree() == 0) {
                    UserMsgEntity userMsgEntity = getUsersMsg();
                    if (userMsgEntity != null) {
                        if (Utility.isHaveVip(userMsgEntity.getData().getDate_end())) {//会员
                            pageNumber = position;
                            if (imagesBeansList != null) {
                                page_number.setText((pageNumber + 1) + "/" + imagesBeansList.size());
                            }
                            refreshCource();
                        } else if (is_buy) {
                            pageNumber = position;
                            if (imagesBeansList != null) {
                                page_number.setText((pageNumber + 1) + "/" + imagesBeansList.size());
                            }
                            refreshCource();
                        } else {
                            // A refused page leaves pageNumber, and so the label and later
                            // playback, on the last allowed page.
                            isPlay = false;
                            alertVip();
                        }
                    } else {
                        isPlay = false;
                        alertVip();
                    }
                } else {
                    // Free pages update the index and label but do not ask for videos of a new
                    // course.
                    pageNumber = position;
                    if (imagesBeansList != null) {
                        page_number.setText((pageNumber + 1) + "/" + imagesBeansList.size());
                    }
                }
                // Called on every scroll frame, so any scroll, including the automatic page turn
                // of continuous reading, clears the overlay and stops the sound.
                stop();
            }
        });
        // All four drawer callbacks are empty; opening and closing are driven only by mulu_click
        // and the chapter tap.
        drawer_layout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Both presenter requests and the file read run at once; their answers arrive in any
        // order.
        showLoadSuccess();
        book_id = getIntent().getStringExtra("book_id");
        mPresenter.getClickLists(getToken(), book_id);
        mPresenter.getBook(getToken(), book_id);
        // Reads the book JSON off the UI thread; the result goes back through mHandler with
        // message 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                jsonThis = SDCardUtils.getFileFromSD(book_id, ClickLearnActivity.this);
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    private String course_id = "";

    /**
     * Asks for synced videos only when the current page belongs to a different course than the
     * last request. course_id starts empty, so the first call always requests.
     */
    private void refreshCource() {
        if (!course_id.equals(imagesBeansList.get(pageNumber).getCourse_id() + "")) {
            if (ishowTbVedio) {
                recyclerView_tb.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(recyclerView_tb, View.VISIBLE);
            }
            course_id = imagesBeansList.get(pageNumber).getCourse_id() + "";
            mPresenter.getTbVideo(getToken(), course_id);
        }
    }

    /**
     * Clears the sentence overlay and stops the player if it is playing; isPlay and the button
     * icon are left as they are.
     */
    private void stop() {
        if (framelayout != null) {
            framelayout.removeAllViews();
        }
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * One handler for the toolbar: exit, play or pause, chapter drawer, the three reading modes
     * and the translation toggle.
     */
    @OnClick({R.id.return_oo, R.id.bofang_Image, R.id.mulu_click, R.id.qs_layout, R.id.danju_layout, R.id.danjuf_layout, R.id.fanyi_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_oo://退出
                Utility.alertDialog("温馨提示", "确定退出学习吗？", "休息一下", "继续学习", ClickLearnActivity.this,
                        new Utility.ClickCustomInterface() {
                            @Override
                            public void cancle() {

                            }

                            @Override
                            public void Ok() {
                                finish();
                            }

                            @Override
                            public void buyOne() {

                            }
                        });
                break;
            case R.id.bofang_Image://播放
                if (isPlay) {
                    isPlay = false;
                    bofang_Image.setImageDrawable(getResources().getDrawable(R.drawable.bofang));
                    // Stopping here leaves the MediaPlayer needing reset, which setAudioUrl does
                    // before the next play. A player that is not playing (a sentence file that
                    // could not be read leaves it idle) is left as it is: it cannot stop.
                    if (player.isPlaying()) {
                        player.stop();
                    }
                } else {
                    isPlay = true;
                    // isPlay is already true here even when there is nothing to play.
                    if (imagesBeansList.size() == 0) {
                        return;
                    }
                    List<ClickSdEntity.ListsBean.Audios> audios = imagesBeansList.get(pageNumber).getAudios();
                    if (audios.size() > 0) {
                        // Resumes from aduioNumber, the index left by the last tap or completion
                        // on this page, or its first sentence after a page change.
                        playUtils(audios.get(aduioNumber), imagesBeansList.get(pageNumber).getWidth(), imagesBeansList.get(pageNumber).getHeight());
                        bofang_Image.setImageDrawable(getResources().getDrawable(R.drawable.pouse));
                    }
                }
                break;
            case R.id.mulu_click://菜单
                drawer_layout.openDrawer(findViewById(R.id.right_layout));
                break;
            // Each mode button highlights its own icon and text in ff7730, greys the other two and
            // sets PlayType: 0 whole book, 2 single tap, 1 repeat.
            case R.id.qs_layout://全书连读
                PlayType = 0;
                qs_icon.setTextColor(getColor(R.color.ff7730));
                qs_txt.setTextColor(getColor(R.color.ff7730));
                danju_icon.setTextColor(getColor(R.color.txt_666666));
                danju_txt.setTextColor(getColor(R.color.txt_666666));
                danjuf_icon.setTextColor(getColor(R.color.txt_666666));
                danjuf_txt.setTextColor(getColor(R.color.txt_666666));
                Toast toast = Toasty.success(ClickLearnActivity.this, "全书连读", Toast.LENGTH_SHORT, true);
                toast.show();
                VdsAgent.showToast(toast);

                break;
            case R.id.danju_layout://单句点读
                PlayType = 2;
                qs_icon.setTextColor(getColor(R.color.txt_666666));
                qs_txt.setTextColor(getColor(R.color.txt_666666));
                danju_icon.setTextColor(getColor(R.color.ff7730));
                danju_txt.setTextColor(getColor(R.color.ff7730));
                danjuf_icon.setTextColor(getColor(R.color.txt_666666));
                danjuf_txt.setTextColor(getColor(R.color.txt_666666));

                Toast toastdj = Toasty.success(ClickLearnActivity.this, "单句点读", Toast.LENGTH_SHORT, true);
                toastdj.show();
                VdsAgent.showToast(toastdj);
                break;
            case R.id.danjuf_layout://单句复读
                PlayType = 1;
                qs_icon.setTextColor(getColor(R.color.txt_666666));
                qs_txt.setTextColor(getColor(R.color.txt_666666));
                danju_icon.setTextColor(getColor(R.color.txt_666666));
                danju_txt.setTextColor(getColor(R.color.txt_666666));
                danjuf_icon.setTextColor(getColor(R.color.ff7730));
                danjuf_txt.setTextColor(getColor(R.color.ff7730));

                Toast toastdf = Toasty.success(ClickLearnActivity.this, "单句复读", Toast.LENGTH_SHORT, true);
                toastdf.show();
                VdsAgent.showToast(toastdf);
                break;
            // Toggles the text shown for the next sentence: true shows getChinese, false shows
            // getEnglish.
            case R.id.fanyi_layout://翻译页
                if (fanyi) {
                    fanyi = false;
                    fnayi_icon.setTextColor(getColor(R.color.txt_666666));
                    fanyi_txt.setTextColor(getColor(R.color.txt_666666));

                    Toast toastdft = Toasty.success(ClickLearnActivity.this, "关闭翻译", Toast.LENGTH_SHORT, true);
                    toastdft.show();
                    VdsAgent.showToast(toastdft);
                } else {
                    fanyi = true;
                    fnayi_icon.setTextColor(getColor(R.color.ff7730));
                    fanyi_txt.setTextColor(getColor(R.color.ff7730));

                    Toast toastdftrn = Toasty.success(ClickLearnActivity.this, "打开翻译", Toast.LENGTH_SHORT, true);
                    toastdftrn.show();
                    VdsAgent.showToast(toastdftrn);
                }
                break;
        }
    }


    /**
     * Removes the floating menu before the player is freed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFloatMenu != null) {
            mFloatMenu.destoryFloat();
        }
        // release frees the native player. The field still points to it after this, so nothing may
        // use it afterwards. Only a playing player is stopped first: an idle one cannot stop.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }

    /**
     * Answer to the chapter-list request: it only ends the loading state, since the pages come
     * from the local JSON.
     */
    @Override
    public void showStatus(Object data) {
        showLoadSuccess();
        ClickBookEntity model = (ClickBookEntity) data;
        if (model != null) {
            if (model.getData() == null) {
                return;
            }
            if (model.getData().getLists().size() == 0) {

            }
        }
    }

    /**
     * Fills the video list with a new adapter when there are videos; an empty list keeps the
     * previous adapter, and a null result hides the list.
     */
    @Override
    public void showTbVedio(Object data) {
        tbVedioEntity model = (tbVedioEntity) data;
        if (model != null) {
            if (model.getData().size() > 0) {
                recyclerView_tb.setLayoutManager(new LinearLayoutManager(this));
                myTbPlayerAdapter = new MyTbPlayerAdapter(R.layout.myplay_tb_layout_item, model.getData(), this);
                recyclerView_tb.setAdapter(myTbPlayerAdapter);
            }
        } else {
            recyclerView_tb.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView_tb, View.GONE);
        }
    }

    /**
     * Purchase flag of this book, set by getBook; false until that answer arrives.
     */
    private boolean is_buy = false;

    @Override
    public void getBook(Object data) {
        ByIdBookEntity model = (ByIdBookEntity) data;
        if (model != null) {
            LogPrint.printError("是否购买" + model.getData().get(0).getIs_buy());
            // True when the first entry's is_buy text ends with 1, for example "1" gives true and
            // "0" gives false.
            is_buy = model.getData().get(0).getIs_buy().endsWith("1");
        }
    }

    /**
     * Any presenter failure switches to the failed load state.
     */
    @Override
    public void showMessage(String message) {
        showLoadFailed();
    }

    /**
     * Handles a sentence tap on a page: it shows the pause icon, sizes the overlay to the page
     * height, finds the sentence's index on that page, plays it, then sets the completion listener
     * that drives the reading modes.
     */
    @Override
    public void OnClick(int page, int height, Object data) {
        bofang_Image.setImageDrawable(getResources().getDrawable(R.drawable.pouse));
        isPlay = true;
        framelayout.removeAllViews();
        pageNumber = page;
        // The overlay takes the height reported by the page so the highlight lines up with the
        // image.
        ViewGroup.LayoutParams layoutParams = framelayout.getLayoutParams();
        layoutParams.height = height;
        framelayout.setLayoutParams(layoutParams);
        ClickSdEntity.ListsBean.Audios audios = (ClickSdEntity.ListsBean.Audios) data;
        // The index lets continuous reading go on from the tapped sentence, for example tapping
        // the third sentence makes the next completion play the fourth.
        aduioNumber = getPalyerPosition(audios, page);
        playUtils(audios, imagesBeansList.get(pageNumber).getWidth(), imagesBeansList.get(pageNumber).getHeight());
        // A new listener is set on each tap; it captures the tapped sentence for repeat mode.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A pause, a refused page or the end of the book clears isPlay, so a completion
                // arriving later does nothing.
                if (!isPlay) return;
                if (PlayType == 0) {//连读
                    framelayout.removeAllViews();
                    List<ClickSdEntity.ListsBean.Audios> audios = imagesBeansList.get(pageNumber).getAudios();
                    aduioNumber++;
                    // Example: a page with 4 sentences plays indexes 0 to 3, and the completion
                    // after index 3 turns the page.
                    if (aduioNumber < audios.size()) {
                        playUtils(audios.get(aduioNumber), imagesBeansList.get(pageNumber).getWidth(), imagesBeansList.get(pageNumber).getHeight());
                    } else {
                        //最后一页读完后停止
                        if (pageNumber + 1 >= imagesBeansList.size()) {
                            bofang_Image.setImageDrawable(getResources().getDrawable(R.drawable.bofang));
                            isPlay = false;
                            return;
                        }
                        //翻页
                        pageNumber++;
                        viewpage.setCurrentItem(pageNumber);
                        aduioNumber = 0;
                        List<ClickSdEntity.ListsBean.Audios> nextPageAudios = imagesBeansList.get(pageNumber).getAudios();
                        // The 1000 ms delay lets the ViewPager settle on the new page before its
                        // first sentence plays; a blocked page or the pause button clears isPlay
                        // meanwhile. A page with no audio ends the chain here, because nothing
                        // starts and no completion follows.
                        framelayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isPlay && aduioNumber < nextPageAudios.size()) {
                                    playUtils(nextPageAudios.get(aduioNumber), imagesBeansList.get(pageNumber).getWidth(), imagesBeansList.get(pageNumber).getHeight());
                                }
                            }
                        }, 1000);

                    }

                } else if (PlayType == 1) {//单句复读
                    // Replays the sentence captured at the tap, not aduioNumber, so the same
                    // sentence loops until the mode or isPlay changes.
                    framelayout.removeAllViews();
                    playUtils(audios, imagesBeansList.get(pageNumber).getWidth(), imagesBeansList.get(pageNumber).getHeight());
                } else { //单句点读
                    // Single-tap mode plays one sentence and then shows the play icon again.
                    bofang_Image.setImageDrawable(getResources().getDrawable(R.drawable.bofang));
                    isPlay = false;
                }
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing player can pause: an idle or stopped one would throw.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Draws the sentence overlay, sets the translation line, then plays the sentence's file from
     * the book's cache folder; a missing overlay container skips all three.
     */
    private void playUtils(ClickSdEntity.ListsBean.Audios audios, float width, float height) {
        if (framelayout == null) {
            return;
        }
        addView(this, framelayout, audios, width, height);
        if (fanyi) {
            text_fanyi.setText(audios.getChinese());
        } else {
            text_fanyi.setText(audios.getEnglish());
        }
        // The path is the cache directory string, then book_id, a slash and the audio name, for
        // example cacheDir + book_id + "/" + a.mp3.
        String path = SDCardUtils.getSDCardCacheDir(this) + book_id + "/" + audios.getAudio();
        setAudioUrl(path);
    }

    /**
     * 方法的说明：获取audio的位置
     */
    private int getPalyerPosition(ClickSdEntity.ListsBean.Audios audios, int page) {
        // Linear search by id in the page's sentence list; returns the first match, or -1 when the
        // sentence is not on that page.
        List<ClickSdEntity.ListsBean.Audios> pageAudios = imagesBeansList.get(page).getAudios();
        for (int i = 0; i < pageAudios.size(); i++) {
            if (audios.getId() == pageAudios.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 方法的说明：添加单个view的时候
     */
    private void addView(Context context, FrameLayout frameLayout, ClickSdEntity.ListsBean.Audios audios, float width, float height) {
        // The view gets the page's width and height with the sentence, so it can be drawn to the
        // page's scale; callers empty the container first when one sentence should replace
        // another.
        DianReadOneView dianReadOneView = new DianReadOneView(audios, width, height, context);
        frameLayout.addView(dianReadOneView);
    }

    /**
     * Loads and starts one file; a null player skips everything.
     */
    private void setAudioUrl(String path) {
        if (player == null) {
            return;
        }
        // Reset returns the player to idle from any earlier state, stopped or completed, which
        // setDataSource needs.
        player.reset();
        try {
            player.setDataSource(path);
            // Prepares on the calling thread, so start only runs once the file is loaded.
            player.prepare();
        } catch (IOException e) {
            // An unprepared player cannot start.
            e.printStackTrace();
            return;
        }
        player.start();
    }

    /**
     * Asks for confirmation instead of calling super, so the back key alone never closes the
     * screen; only Ok finishes it.
     */
    @Override
    public void onBackPressed() {
        Utility.alertDialog("温馨提示", "确定退出学习吗？", "休息一下", "继续学习", ClickLearnActivity.this,
                new Utility.ClickCustomInterface() {
                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void Ok() {
                        finish();
                    }

                    @Override
                    public void buyOne() {

                    }
                });
    }
}
