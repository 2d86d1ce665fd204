/*
 * Binds each out-of-class lesson item to a list row, showing its name and loading its thumbnail
 * through GlideUtils, and opens VideoPlayerActivity for that item when the row's click area is
 * tapped.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.BookkwkEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;
import com.pro.lindasynchrony.utils.GlideUtils;

import java.util.List;

/**
 * 课外课的适配器
 */
public class kwkAdapter extends BaseQuickAdapter<BookkwkEntity.DataBean.ListsBean, BaseViewHolder> {
    /**
     * Used both to load images and to start the player; starting an activity from a non-Activity
     * context needs the new-task flag, which this code does not add.
     */
    private Context context;

    public kwkAdapter(int layoutResId, List<BookkwkEntity.DataBean.ListsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookkwkEntity.DataBean.ListsBean item) {
        helper.setText(R.id.text_content, item.getName());
        ImageView imageView = helper.getView(R.id.image_content);
        GlideUtils.getSingleton().setGlideImage(context, item.getThumb(), imageView, R.drawable.book);
        helper.setOnClickListener(R.id.kwk_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The id, name and thumbnail URL travel as extras under the keys book_id,
                // book_name and book_url, taken from the item captured when the row was bound.
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("book_id", item.getId());
                intent.putExtra("book_name", item.getName());
                intent.putExtra("book_url", item.getThumb());
                context.startActivity(intent);
            }
        });

    }

}
