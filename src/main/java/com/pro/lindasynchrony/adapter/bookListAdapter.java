/*
 * Binds saved book entries to rows showing the name, play count, thumbnail and a type label chosen
 * by has_click. A tap on the study area goes one of two ways. For books whose has_click ends in
 * "1", the row goes to the registered listener. For the rest, VideoPlayerActivity opens directly.
 * A tap on the delete area reports the row through the listener's two-argument form with the entry
 * id. The listener is set through setOnItemClickListenerL and has to be set before any row is
 * tapped.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.BookListEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.VideoPlayerActivity;
import com.pro.lindasynchrony.utils.GlideUtils;
import com.pro.lindasynchrony.utils.Utility;

import java.util.List;

public class bookListAdapter extends BaseQuickAdapter<BookListEntity.DataBean.ListsBean, BaseViewHolder> {

    private Context context;


    /**
     * Receives both callbacks: OnClick(0, position, item) for books marked by has_click, and
     * OnClick(position, id) for deletion.
     */
    private OnClickItemPositionLinster listener;

    public bookListAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }


    public void setOnItemClickListenerL(OnClickItemPositionLinster listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BookListEntity.DataBean.ListsBean item) {
        helper.setText(R.id.book_name,item.getName());

        // The count is parsed only when present, and then it must be numeric; without one a
        // recycled row shows none.
        if (Utility.isNotNull(item.getClick_total())){
            helper.setText(R.id.player_number,Utility.chuliNumber(Double.parseDouble(item.getClick_total())));
        } else {
            helper.setText(R.id.player_number,"");
        }
        ImageView imageView=helper.getView(R.id.book_images);
        GlideUtils.getSingleton().setGlideImage(context,item.getThumb(),imageView,R.drawable.book);

        TextView textView=helper.getView(R.id.type_book);

        // Only the last character counts: "1" or "11" selects the first label, and "0" or "10"
        // selects the second.
        if (item.getHas_click().endsWith("1")){
            textView.setText("点读课本");
        }else {
            textView.setText("教学课本");
        }

        helper.setOnClickListener(R.id.click_item_studying, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (item.getHas_click().endsWith("1")){
                    // The position is read at click time, so it follows rows that moved after
                    // binding. It is -1 while the row's removal is still pending.
                    listener.OnClick(0,helper.getAdapterPosition(),item);
                }else {
                    Intent intent=new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("book_id",item.getBook_id());
                    intent.putExtra("book_name",item.getName());
                    intent.putExtra("book_url",item.getThumb());
                    context.startActivity(intent);
                }

            }
        });

        helper.setOnClickListener(R.id.delet_click, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                listener.OnClick(helper.getAdapterPosition(),item.getId());
            }
        });
    }

}
