/*
 * Renders the user page from stored user info. When logged in it shows the nickname or phone, the
 * avatar, the VIP expiry, the level badge and the grade; otherwise it shows a login prompt. Click
 * handling opens other activities, and some entries open the login screen instead when no token is
 * stored. The grade row opens a picker, then a confirm dialog, and then calls
 * MyPresenter.changeClass. showChangClass, getUsersInfo and showMessage each handle a result and
 * end the loading state started before the request. REFRESH_USERMESG and PAY_SUCESS events either
 * fetch user info again through the presenter or redraw from stored data.
 */
package com.pro.lindasynchrony.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kongzue.dialog.v3.TipDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.pro.lindasynchrony.Entity.UserMsgEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.Fragment.My.MyContract;
import com.pro.lindasynchrony.Fragment.My.MyPresenter;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.LoginActivity;
import com.pro.lindasynchrony.activity.SettingActivity;
import com.pro.lindasynchrony.activity.TakePhotoTTXActivity;
import com.pro.lindasynchrony.activity.bookListDd.bookListDdActivity;
import com.pro.lindasynchrony.activity.kfPage.kfPageActivity;
import com.pro.lindasynchrony.activity.mBuyList.myBuyActivity;
import com.pro.lindasynchrony.activity.myFavorite.MyFavoriteActivity;
import com.pro.lindasynchrony.activity.myPlayList.myPlayActivity;
import com.pro.lindasynchrony.activity.studyList.studyListActivity;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.adapter.classAdapter;
import com.pro.lindasynchrony.utils.IntentUtils;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {
    @BindView(R.id.headIcon)
    CircleImageView headIcon;
    @BindView(R.id.shi_ming_show)
    TextView shi_ming_show;
    @BindView(R.id.change_this_class)
    TextView change_this_class;
    @BindView(R.id.member_class)
    TextView member_class;
    @BindView(R.id.userMsglayout)
    FrameLayout userMsglayout;
    @BindView(R.id.no_login)
    RelativeLayout no_login;
    @BindView(R.id.openVip)
    RelativeLayout openVip;
    @BindView(R.id.vip_image)
    ImageView vip_image;
    /**
     * Index into the nine-grade list of the grade highlighted in the picker. It keeps its value
     * between openings of the picker and changes as soon as an item is tapped, even if the confirm
     * dialog is then cancelled.
     */
    private int chooseTagPosition = 0;
    /**
     * Grade text last tapped in the picker. It stays empty until a tap happens and is copied into
     * change_this_class by showChangClass.
     */
    private String thisClassTxt = "";

    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    MyPresenter binPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected void init() {
        // The first draw uses stored user info only, with no request made.
        UserChange();
    }


    /**
     * Rebuilds the page from getUsersMsg(). A null result takes the logged-out branch; anything
     * else takes the logged-in branch.
     */
    private void UserChange() {
        UserMsgEntity usersMsgs = getUsersMsg();
        if(usersMsgs !=null){
           String endDate = usersMsgs.getData().getDate_end();
           LogPrint.printError("结束日期"+endDate);
            //判断是否是会员
            if (Utility.isHaveVip(endDate)) {
                // The end date is taken as seconds and multiplied by 1000 to get milliseconds, so
                // "100" becomes 100000. This line runs only when isHaveVip accepts the date.
                Long tss = Long.parseLong(endDate) * 1000;
                member_class.setText("VIP会员至 " + Utility.timeStamp2DateDay(tss));
            }
            if (userMsglayout != null) {
                userMsglayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(userMsglayout, View.VISIBLE);
            }
            no_login.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(no_login, View.GONE);
            openVip.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(openVip, View.VISIBLE);
            // The nickname is used when present, with the phone number as the fallback.
            if (Utility.isNotNull(usersMsgs.getData().getNick_name())) {
                shi_ming_show.setText(usersMsgs.getData().getNick_name());
            } else {
                shi_ming_show.setText(usersMsgs.getData().getPhone());
            }
            // With an image URL, Glide loads it center-cropped and shows the nan drawable as a
            // placeholder. With no URL, the nv drawable is set directly.
            if (Utility.isNotNull(usersMsgs.getData().getImage())) {
                Glide.with(getActivity()).load(usersMsgs.getData().getImage()).centerCrop().placeholder(R.drawable.nan).into(headIcon);
            }else{
                headIcon.setImageResource(R.drawable.nv);
            }
            //判断会员等级
            if(Utility.isNotNull(usersMsgs.getData().getMember_class())) {
                // Values "1" to "4" select badges vip1 to vip4, and any other non-empty value
                // selects pt. A null or empty level leaves the badge as it was.
                switch (usersMsgs.getData().getMember_class()) {
                    case "1":
                        vip_image.setImageDrawable(getResources().getDrawable(R.drawable.vip1));
                        break;
                    case "2":
                        vip_image.setImageDrawable(getResources().getDrawable(R.drawable.vip2));
                        break;
                    case "3":
                        vip_image.setImageDrawable(getResources().getDrawable(R.drawable.vip3));
                        break;
                    case "4":
                        vip_image.setImageDrawable(getResources().getDrawable(R.drawable.vip4));
                        break;
                    default:
                        vip_image.setImageDrawable(getResources().getDrawable(R.drawable.pt));
                        break;
                }
            }
            if (Utility.isNotNull(usersMsgs.getData().getGrade())) {
                change_this_class.setText(usersMsgs.getData().getGrade());
            } else {
                change_this_class.setText("选择年级");
            }

        }else {
            if (userMsglayout != null) {
                userMsglayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(userMsglayout, View.GONE);
            }
            no_login.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(no_login, View.VISIBLE);
            openVip.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(openVip, View.GONE);

            change_this_class.setText("选择年级");
        }
    }

    @OnClick({R.id.no_login, R.id.headIcon, R.id.setting, R.id.study_zl_layout, R.id.myplay,
            R.id.myfavorite, R.id.mybuy, R.id.change_nj,R.id.buy_book_list_click,
            R.id.lxKf,R.id.download_dd_book, 2131296651})
    public void onClick(View view) {
        // The click is reported to VdsAgent before dispatch. Ids that have no case below do
        // nothing.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.change_nj:
                // Without a token, the grade picker is replaced by the login screen.
                if (!Utility.isNotNull(getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Default preselected grade, used when the stored grade is null or empty.
                String historyClass = "一年级";
                if (Utility.isNotNull(getToken())) {
                    UserMsgEntity userMsg = getUsersMsg();
                    if(userMsg.getData().getGrade() != null && !userMsg.getData().getGrade().isEmpty()){
                        historyClass = userMsg.getData().getGrade();
                    }
                }
                List<String> stringList = new ArrayList<>();
                stringList.add("一年级");
                stringList.add("二年级");
                stringList.add("三年级");
                stringList.add("四年级");
                stringList.add("五年级");
                stringList.add("六年级");
                stringList.add("七年级");
                stringList.add("八年级");
                stringList.add("九年级");

                //找出当前年级在列表中的位置作为选中项
                for(int i=0;i<stringList.size();i++){
                    if(historyClass.endsWith(stringList.get(i))){
                        chooseTagPosition = i;
                    }
                }

                // The adapter is told which row to highlight before the dialog is built.
                classAdapter adapter = new classAdapter(getActivity(), stringList);
                adapter.setPostion(chooseTagPosition);
                // The dialog's own item listener does nothing; taps are handled by the adapter's
                // setClick callback registered below.
                final DialogPlus dialog = DialogPlus.newDialog(getActivity())
                        .setAdapter(adapter)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            }
                        })
                        .setExpanded(true)
                        .create();
                dialog.show();
                // historyClass is reassigned above, so it cannot be captured by the anonymous
                // class; this effectively final copy is used instead.
                String finalHistoryClass = historyClass;
                adapter.setClick(new OnClickItemPositionLinster() {
                    @Override
                    public void OnClick(int position, Object obj) {
                        // Position and text are recorded before the user confirms, so thisClassTxt
                        // already holds the new grade when showChangClass later writes it to the
                        // label.
                        chooseTagPosition = position;
                        thisClassTxt = stringList.get(position);
                        Utility.alertDialog("", "切换年级/" + finalHistoryClass + "到" + stringList.get(position), "确认", "取消", (AppCompatActivity) getActivity(), new Utility.ClickCustomInterface() {
                            @Override
                            public void Ok() {
                                // On confirm the picker closes, and if a token is still present
                                // the loading state starts and the chosen grade is sent through
                                // the presenter along with the token and three empty strings.
                                dialog.dismiss();
                                if (Utility.isNotNull(getToken())) {
                                    showLoading();
                                    mPresenter.changeClass(getToken(), "", "", "", stringList.get(position));
                                }

                            }

                            @Override
                            public void cancle() {

                            }

                            @Override
                            public void buyOne() {

                            }
                        });
                    }

                    @Override
                    public void OnClick(int position, int type, Object obj) {

                    }
                });
                break;
            case R.id.download_dd_book:
                startActivity(new Intent(getActivity(),bookListDdActivity.class));
                break;
            case R.id.lxKf:
                startActivity(new Intent(getActivity(),kfPageActivity.class));
                break;
            case R.id.buy_book_list_click:
                if (Utility.isNotNull(getToken())) {
                    // The book-list entry opens myBuyActivity with type "2", while the purchases
                    // entry below opens the same activity with type "0". Both go to login when no
                    // token is stored.
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("type", "2");
                    IntentUtils.sendIntent(getActivity(), myBuyActivity.class, maps);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.no_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.headIcon:
                // The avatar opens the photo activity without checking for a token.
                IntentUtils.sendIntent(getActivity(), TakePhotoTTXActivity.class);
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.study_zl_layout:
                startActivity(new Intent(getActivity(), studyListActivity.class));
                break;
            case R.id.myplay:
                startActivity(new Intent(getActivity(), myPlayActivity.class));
                break;
            case R.id.myfavorite:
                startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                break;
            case R.id.mybuy:
                if (Utility.isNotNull(getToken())) {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("type", "0");
                    IntentUtils.sendIntent(getActivity(), myBuyActivity.class, maps);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected boolean isMainActivity() {
        return true;
    }
    @Override
    protected void receiveEvent(Event event) {
        // Both event codes are handled the same way: with a token, the user info is requested
        // again and the result arrives in getUsersInfo; without one, the page is redrawn from
        // stored data.
        if (event.getCode() == C.EventCode.REFRESH_USERMESG) {
            if (Utility.isNotNull(getToken())) {
                showLoading();
                mPresenter.getUserMsg(getToken());
            } else {
                UserChange();
            }
        } else if (event.getCode() == C.EventCode.PAY_SUCESS) {
            if (Utility.isNotNull(getToken())) {
                showLoading();
                mPresenter.getUserMsg(getToken());
            } else {
                UserChange();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showChangClass(Object response) {
        // Ends the loading state, shows a success tip for 1000 ms, and sends REFRESH_HOME so other
        // pages can reload. It then sets the label to the grade confirmed in the picker.
        showLoadSuccess();
        TipDialog.show((AppCompatActivity) getActivity(), "切换成功", TipDialog.TYPE.SUCCESS).setTipTime(1000);
        EventBusUtil.sendEvent(new Event<>(C.EventCode.REFRESH_HOME));
        change_this_class.setText(thisClassTxt);
    }

    @Override
    public void getUsersInfo(Object response) {
        showLoadSuccess();
        UserMsgEntity userMsgEntity = (UserMsgEntity) response;
        // Only a code of 200 stores the new user info and replaces the token with userkey. With
        // any other code, UserChange redraws from the info stored earlier.
        if (userMsgEntity.getCode() == 200) {
            saveUsersMsg(JSON.toJSONString(userMsgEntity));
            saveToken(userMsgEntity.getData().getUserkey());
        }
        UserChange();
    }

    @Override
    public void showMessage(String m) {
        // A failure only ends the loading state; the message text is not displayed.
        showLoadFailed();
    }

    @Override
    public int setLayoutId() {
        return R.layout.my_fragment_layout;
    }


}
