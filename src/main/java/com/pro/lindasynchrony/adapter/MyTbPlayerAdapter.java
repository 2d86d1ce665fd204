/*
 * Binds videos to rows with a name and thumbnail; tapping a row opens VideoPlayerActivity for the
 * video's book.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.tbVedioEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;
import com.pro.lindasynchrony.utils.GlideUtils;

import java.util.List;

public class MyTbPlayerAdapter extends BaseQuickAdapter<tbVedioEntity.DataBean, BaseViewHolder> {
    private Context context;

    public MyTbPlayerAdapter(int layoutResId, List<tbVedioEntity.DataBean> data, Context context) {
        super(layoutResId, data);
        // The context loads thumbnails and starts the player.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final tbVedioEntity.DataBean item) {

        helper.setText(R.id.name, item.getName());


        ImageView imageView = helper.getView(R.id.video_image);
        GlideUtils.getSingleton().setGlideImage(context, item.getThumb(), imageView, R.drawable.tv);
        helper.setOnClickListener(R.id.click_my_play_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // context must be an Activity, since the intent carries no new-task flag.
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("book_id", item.getBook_id());
                // Unlike the played-video rows, this sends the video's own name as book_name and
                // the thumbnail url as book_url.
                intent.putExtra("book_name", item.getName());
                intent.putExtra("book_url", item.getThumb());
                context.startActivity(intent);

            }
        });
    }


}
