/*
 * Binds played videos to draggable rows with book and video names, a play count and a thumbnail;
 * tapping a row opens VideoPlayerActivity for that video's book.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.MyPlayerEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;
import com.pro.lindasynchrony.utils.GlideUtils;
import com.pro.lindasynchrony.utils.Utility;

import java.util.List;

public class MyPlayerAdapter extends BaseItemDraggableAdapter<MyPlayerEntity.DataBean, BaseViewHolder> {
    private Context context;

    public MyPlayerAdapter(int layoutResId, List<MyPlayerEntity.DataBean> data, Context context) {
        super(layoutResId, data);
        // Kept for loading thumbnails and for starting the player.
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final MyPlayerEntity.DataBean item) {
        helper.setText(R.id.name, item.getBook_name());
        helper.setText(R.id.video_name, item.getName());
        // click_total must parse as a number. The formatted count is wrapped by
        // Utility.PlayerNumberMethod, and the result is read as HTML, so markup in it is rendered
        // rather than shown.
        helper.setText(R.id.player_size, Html.fromHtml(Utility.PlayerNumberMethod("播放量: " + Utility.chuliNumber(Double.parseDouble(item.getClick_total())))));

        ImageView imageView = helper.getView(R.id.video_image);
        GlideUtils.getSingleton().setGlideImage(context, item.getThumb(), imageView, R.drawable.tv);


        helper.setOnClickListener(R.id.click_my_play_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // context must be an Activity, since no new-task flag is added; the thumbnail url
                // is sent as book_url.
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("book_id", item.getBook_id());
                intent.putExtra("book_name", item.getBook_name());
                intent.putExtra("book_url", item.getThumb());
                context.startActivity(intent);

            }
        });
    }
}
