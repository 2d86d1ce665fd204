/*
 * Shows and edits the user's profile held by getUsersMsg: init fills the header, avatar, nickname
 * and sex, and taps open a name input, a sex menu or an image picker. Every edit ends in
 * mPresenter.updateMessage with the four shared fields ImageUrl, Name, Sex and phone, so values
 * set earlier go along with the new one. A picked photo is first uploaded through upFile, and its
 * URL arrives in showStatus, which then sends the profile update. updateOK ends the loading state,
 * shows a tip, redraws the avatar and broadcasts a refresh event.
 */
package com.pro.lindasynchrony.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.pro.lindasynchrony.Entity.UpFileEntity;
import com.pro.lindasynchrony.Entity.UserMsgEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.TakePhoto.TakePhotoContract;
import com.pro.lindasynchrony.activity.TakePhoto.TakePhotoPresenter;
import com.pro.lindasynchrony.utils.GlideUtils;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.Utility;
import com.zzti.fengyongge.imagepicker.ImagePickerInstance;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class TakePhotoTTXActivity extends BaseActivity<TakePhotoPresenter> implements TakePhotoContract.View {
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.headIcon)
    CircleImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;

    @Override
    public TakePhotoPresenter binPresenter() {
        return new TakePhotoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takephoto_layout;
    }

    @Override
    protected void init() {
        headText.setText("个人信息");

        UserMsgEntity userMsgEntity = getUsersMsg();
        // With no stored user, only the header title is set and none of the fields below are
        // filled, including phone.
        if (userMsgEntity == null) {
            return;
        }

        // phone is copied into the shared field here because no click handler sets it; every later
        // update resends this value.
        if (Utility.isNotNull(userMsgEntity.getData().getPhone())) {
            phone = getUsersMsg().getData().getPhone();
        }

        if (Utility.isNotNull(userMsgEntity.getData().getImage())) {
            Glide.with(this).load(userMsgEntity.getData().getImage()).centerCrop().placeholder(R.drawable.nv).into(headIcon);
        } else {
            headIcon.setImageResource(R.drawable.nan);
        }

        // The nickname falls back to the phone number; if both are empty, the name view keeps its
        // layout text.
        if (Utility.isNotNull(userMsgEntity.getData().getNick_name())) {
            name.setText(userMsgEntity.getData().getNick_name());
        } else {
            if (Utility.isNotNull(userMsgEntity.getData().getPhone())) {
                name.setText(userMsgEntity.getData().getPhone());
            }
        }

        if (Utility.isNotNull(userMsgEntity.getData().getSex())) {
            // The sex code is compared by its last character: a value ending in "1" shows 男 and
            // any other non-empty value shows 女, matching the "1"/"2" codes the sex menu writes.
            sex.setText(userMsgEntity.getData().getSex().endsWith("1") ? "男" : "女");
        }

    }


    @OnClick({R.id.returnBtn, R.id.take_photo, R.id.nameClick, R.id.sexClick})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.returnBtn:
                finish();
                break;

            case R.id.take_photo:
                // The last argument 0 is the request code that onActivityResult checks before
                // reading the picked paths.
                ImagePickerInstance.getInstance().photoSelect(this, 1, true, 0);
                break;

            case R.id.nameClick:
                InputDialog.show(this, "", "", "确定")
                        .setInputText("")
                        .setHintText("请输入姓名")
                        .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v, String inputText) {
                                LogPrint.printError("你输入的文本" + inputText);
                                // The typed text is stored in Name so later avatar or sex updates
                                // resend it too; the label changes at once, before the server
                                // replies.
                                Name = inputText;
                                name.setText(inputText);
                                showLoading();
                                mPresenter.updateMessage(getToken(), Name, ImageUrl, Sex, phone);
                                return false;
                            }
                        });
                break;

            case R.id.sexClick:

                BottomMenu.show(this, "选择性别", new String[]{"男", "女"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        LogPrint.printError("当前选中" + text);

                        // 男 maps to code "1", and any other choice maps to "2".
                        if (text.endsWith("男")) {
                            Sex = "1";
                        } else {
                            Sex = "2";
                        }

                        sex.setText(text);
                        showLoading();
                        mPresenter.updateMessage(getToken(), Name, ImageUrl, Sex, phone);

                    }
                });

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with a result Intent is handled; the picked paths come back as a
        // serialized list under "photos".
        if (requestCode == 0 && data != null) {
            Bundle bundle = data.getExtras();
            List<String> photos = (List<String>) bundle
                    .getSerializable("photos");
            if (photos == null) {
                return;
            }
            // Only the first picked path is uploaded.
            File file = new File(photos.get(0));

            //上传图片
            showLoading();
            mPresenter.upFile(getToken(), file, "images");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These profile values are shared by all update paths; each stays null until init, a dialog or
     * an upload sets it.
     */
    String ImageUrl, Name, Sex, phone;

    @Override
    public void showStatus(Object object) {
        // The presenter's upload result is cast to UpFileEntity, and its URL is stored before the
        // update so later name or sex edits keep the new avatar.
        UpFileEntity upFileEntity = (UpFileEntity) object;
        if (upFileEntity != null) {
            ImageUrl = upFileEntity.getData().getUrl();
            // Posting through the avatar view queues the update on the main thread instead of
            // calling it inside this callback.
            headIcon.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.updateMessage(getToken(), Name, ImageUrl, Sex, phone);
                }
            });
        }
    }

    @Override
    public void updateOK(Object object) {
        showLoadSuccess();
        // The success tip stays for 1000 ms.
        TipDialog.show(this, "修改成功", TipDialog.TYPE.SUCCESS).setTipTime(1000);
        headIcon.post(new Runnable() {
            @Override
            public void run() {
                // The avatar is reloaded only after an upload has set ImageUrl; name or sex edits
                // leave it as it is.
                if (Utility.isNotNull(ImageUrl)) {
                    GlideUtils.getSingleton().setGlideImage(TakePhotoTTXActivity.this, ImageUrl, headIcon, R.drawable.nan);
                }
            }
        });
        // REFRESH_USERMESG is broadcast after every successful update.
        EventBusUtil.sendEvent(new Event<>(C.EventCode.REFRESH_USERMESG));
    }
}
