/*
 * Binds a video list. Each row gets its name, a formatted duration, a free or vip badge chosen by
 * is_free, and a highlight if it sits at the stored position. The highlighted row shows the bofang
 * view and draws its texts in one accent color, while other rows use default colors. setPostion
 * only stores the index, so the owner has to refresh the adapter for the highlight to move.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.VideoListEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;
import com.pro.lindasynchrony.utils.Utility;

import java.util.List;

public class kecListAdapter extends BaseQuickAdapter<VideoListEntity.DataBean.ListsBean, BaseViewHolder> {

    private Context context;
    /**
     * Highlighted row index, compared with the holder's adapter position. 0 highlights position 0
     * until setPostion is called.
     */
    private int thisPosition=0;



    public kecListAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }


    public void setPostion(int thisPosition){
        this.thisPosition=thisPosition;

    }
    @Override
    protected void convert(BaseViewHolder helper, final VideoListEntity.DataBean.ListsBean item) {
        TextView kec_text=helper.getView(R.id.kec_list_text);
        FontIconView vip=helper.getView(R.id.vip);
        FontIconView fress=helper.getView(R.id.free);
        kec_text.setText(item.getName());

        // The duration is read as seconds in a long: "95" becomes 95L for secondToTime. When it is
        // empty, a recycled row keeps its previous text.
        if (Utility.isNotNull(item.getDuration())){
            helper.setText(R.id.timer_long, Utility.secondToTime(Long.parseLong(item.getDuration())));
        }

        // Only the last character counts, so "1" and "11" both mark the row free.
        if (item.getIs_free().endsWith("1")){
            View freeView=helper.getView(R.id.free);
            freeView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(freeView, View.VISIBLE);
            View vipView=helper.getView(R.id.vip);
            vipView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vipView, View.GONE);
        }else {
            View freeView=helper.getView(R.id.free);
            freeView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(freeView, View.GONE);
            View vipView=helper.getView(R.id.vip);
            vipView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vipView, View.VISIBLE);
        }

        if (helper.getAdapterPosition()==thisPosition){
            View bofangView=helper.getView(R.id.bofang);
            bofangView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bofangView, View.VISIBLE);
            kec_text.setTextColor(context.getResources().getColor(R.color.ff7730));
            vip.setTextColor(context.getResources().getColor(R.color.ff7730));
            fress.setTextColor(context.getResources().getColor(R.color.ff7730));
        }else {
            View bofangView=helper.getView(R.id.bofang);
            bofangView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bofangView, View.GONE);
            kec_text.setTextColor(context.getResources().getColor(R.color.txt_666666));
            vip.setTextColor(context.getResources().getColor(R.color.main));
            fress.setTextColor(context.getResources().getColor(R.color.teal_200));
        }

    }

}
