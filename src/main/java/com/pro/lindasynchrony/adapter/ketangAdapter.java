/*
 * Binds lesson entries to rows with a play count, name, thumbnail and a bookshelf label. Tapping
 * the play area opens VideoPlayerActivity for the entry directly. Tapping the bookshelf area calls
 * the listener with code 1 and the entry id, so this adapter never sends code 0.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.ktEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;
import com.pro.lindasynchrony.utils.GlideUtils;
import com.pro.lindasynchrony.utils.Utility;

import java.util.List;

public class ketangAdapter extends BaseQuickAdapter<ktEntity.DataBean.ListsBean, BaseViewHolder> {

    private Context context;
    /**
     * Only the bookshelf tap uses it, so it must be set before that area is tapped.
     */
    private OnClickItemPositionLinster onClickItemPositionLinster;

    public ketangAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    public void setOnClickItemPositionLinster(OnClickItemPositionLinster onClickItemPositionLinster){
        this.onClickItemPositionLinster=onClickItemPositionLinster;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ktEntity.DataBean.ListsBean item) {
        ImageView imageView=helper.getView(R.id.image_content);
        // click_total must parse as a number: "0" gives 0.0, while an empty string throws
        // NumberFormatException during binding.
        String nums=Utility.PlayerNumberMethod("播放量: "+Utility.chuliNumber(Double.parseDouble(item.getClick_total())));
        helper.setText(R.id.player_size,Html.fromHtml(nums));
        helper.setText(R.id.book_name,item.getName());

        TextView add_book_text=helper.getView(R.id.add_text);
        // Only the last character decides. A value ending in "0" shows the add label in the main
        // color; any other shows the in-shelf label in grey.
        if (item.getIs_bookrack().endsWith("0")){
            add_book_text.setText("添加到书架");
            add_book_text.setTextColor(context.getResources().getColor(R.color.main));
        }else {
            add_book_text.setText("已在书架上");
            add_book_text.setTextColor(context.getResources().getColor(R.color.txt_666666));
        }

        // Only thumbnails containing "http" are loaded. Otherwise the placeholder replaces what a
        // recycled row showed.
        if (Utility.isNotNull(item.getThumb()) && item.getThumb().contains("http")){
            GlideUtils.getSingleton().setGlideImage(context,item.getThumb(),imageView,R.drawable.book);
        } else {
            GlideUtils.getSingleton().setGlideImage(context,null,imageView,R.drawable.book);
        }

        helper.setOnClickListener(R.id.click_player, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent=new Intent(context, VideoPlayerActivity.class);
                // The entry's own id is sent as book_id, and book_url carries the thumbnail
                // address.
                intent.putExtra("book_id",item.getId());
                intent.putExtra("book_name",item.getName());
                intent.putExtra("book_url",item.getThumb());
                // No FLAG_ACTIVITY_NEW_TASK is added, so the stored context needs to be an
                // Activity.
                context.startActivity(intent);
            }
        });

        helper.setOnClickListener(R.id.add_book_list_click, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The position is read at tap time and is -1 while the row's removal is pending.
                onClickItemPositionLinster.OnClick(1,helper.getAdapterPosition(),item.getId());
            }
        });
    }

}
