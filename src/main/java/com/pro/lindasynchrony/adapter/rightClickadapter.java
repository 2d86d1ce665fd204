/*
 * Draws the right-hand list of textbook sections: each row shows a name, a description and a page
 * label, plus a free or VIP badge, and is highlighted when its position equals the selected index
 * held in position. Callers set that index with setPosition and attach a click listener with
 * setOclickInterface. Taps are only forwarded, so moving the highlight is up to the caller, who
 * must set the index and have the rows bound again.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.ClickSdEntity;
import com.pro.lindasynchrony.R;

import java.util.List;

/**
 * 课本的右侧 适配器
 */
public class rightClickadapter extends BaseQuickAdapter<ClickSdEntity.ListsBean, BaseViewHolder> {

    private Context context;
    private OnClickItemPositionLinster onClickItemPositionLinster;
    /**
     * Selected row index, 0 until set, so the first row is highlighted by default.
     */
    private int position;

    /**
     * No listener is taken here; setOclickInterface must run before any row is tapped.
     */
    public rightClickadapter(int layoutResId, List<ClickSdEntity.ListsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    public void setPosition(int position){
        this.position=position;
    }
    public void setOclickInterface(OnClickItemPositionLinster onClickItemPositionLinster) {
        this.onClickItemPositionLinster = onClickItemPositionLinster;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickSdEntity.ListsBean item) {
        //设置名字
        TextView name = helper.getView(R.id.name_book);
        //第2行名字
        TextView two_nameBook = helper.getView(R.id.two_name_book);
        //页码
        TextView page_number_text=helper.getView(R.id.page_number_text);
        // Both branches set the background and all three text colors, so a recycled row never
        // keeps the highlight of the item it showed before.
        if(position==helper.getAdapterPosition()){
            helper.getView(R.id.click_book_click_item).setBackgroundColor(context.getResources().getColor(R.color.ff7730));
            name.setTextColor(context.getResources().getColor(R.color.white));
            two_nameBook.setTextColor(context.getResources().getColor(R.color.white));
            page_number_text.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            helper.getView(R.id.click_book_click_item).setBackgroundColor(context.getResources().getColor(R.color.white));
            name.setTextColor(context.getResources().getColor(R.color.txt_666666));
            two_nameBook.setTextColor(context.getResources().getColor(R.color.txt_666666));
            page_number_text.setTextColor(context.getResources().getColor(R.color.txt_666666));
        }
        name.setText(item.getName());
        two_nameBook.setText(item.getDesc());
        // For example, a page number of 12 displays as 第12页.
        page_number_text.setText("第"+item.getPageNumber()+"页");
        // Only is_free equal to 1 shows the free badge; any other value shows the VIP badge, and
        // each branch hides the other badge.
        if(item.getIs_free()==1){
            View freeView = helper.getView(R.id.free);
            freeView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(freeView, View.VISIBLE);
            View vipView = helper.getView(R.id.vip);
            vipView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(vipView, View.GONE);
        }else{
            View vipView = helper.getView(R.id.vip);
            vipView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(vipView, View.VISIBLE);
            View freeView = helper.getView(R.id.free);
            freeView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(freeView, View.GONE);
        }
        helper.getView(R.id.click_book_click_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onClickItemPositionLinster.OnClick(helper.getAdapterPosition(),item);
            }
        });
    }

}
