/*
 * Binds each MyscEntity list entry to a row showing book name, video name, a play count and a
 * thumbnail. The base class is the draggable adapter, so rows can be dragged or swiped once the
 * owner turns that on. Tapping the row's play area starts VideoPlayerActivity for that entry's
 * book.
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
import com.pro.lindasynchrony.Entity.MyscEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;
import com.pro.lindasynchrony.utils.GlideUtils;
import com.pro.lindasynchrony.utils.Utility;

import java.util.List;

public class MyscAdapter extends BaseItemDraggableAdapter<MyscEntity.DataBean.ListsBean, BaseViewHolder> {

    /**
     * Used for image loading and for startActivity. No FLAG_ACTIVITY_NEW_TASK is added, so this
     * needs to be an Activity context.
     */
    private Context context;

    public MyscAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyscEntity.DataBean.ListsBean item) {
        helper.setText(R.id.name,item.getBook_name());
        helper.setText(R.id.video_name,item.getName());
        // click_total must parse as a number: "1234" reaches chuliNumber as 1234.0, while an empty
        // or non-numeric value throws NumberFormatException during binding.
        String nums=Utility.PlayerNumberMethod("播放量: "+Utility.chuliNumber(Double.parseDouble(item.getClick_total())));
        // The PlayerNumberMethod result is parsed as HTML, so any tags it carries style the text.
        helper.setText(R.id.player_size, Html.fromHtml(nums));
        ImageView imageView=helper.getView(R.id.video_image);
        GlideUtils.getSingleton().setGlideImage(context,item.getThumb(),imageView,R.drawable.book);
        helper.setOnClickListener(R.id.click_my_play_video, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent=new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("book_id",item.getBook_id());
                intent.putExtra("book_name",item.getBook_name());
                // book_url carries the thumbnail address, not a video address.
                intent.putExtra("book_url",item.getThumb());
                context.startActivity(intent);
            }
        });
    }

}
