/*
 * Fills a list of option values, one row per value showing its text, and reports a tap on a row to
 * the listener given at construction, along with the row's adapter position and the value bean.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.ktEntity;
import com.pro.lindasynchrony.R;

import java.util.List;

/**
 * popus 选项的适配器
 */
public class popusAdapter extends BaseQuickAdapter<ktEntity.DataBean.AttrBean.ValuesBean, BaseViewHolder> {

    private Context context;
    /**
     * Supplied at construction and called on every tap, so it must not be null.
     */
    private OnClickItemPositionLinster onClickItemPositionLinster;

    public popusAdapter(int layoutResId, List<ktEntity.DataBean.AttrBean.ValuesBean> data, Context context, OnClickItemPositionLinster onClickItemPositionLinster) {
        super(layoutResId, data);
        this.context = context;
        this.onClickItemPositionLinster = onClickItemPositionLinster;
    }

    @Override
    protected void convert(BaseViewHolder helper, ktEntity.DataBean.AttrBean.ValuesBean item) {
        //设置上面的名字
        helper.setText(R.id.change_btm, item.getValue());
        helper.setOnClickListener(R.id.change_click_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position is read when the tap happens, not when the row is bound, so it
                // gives the row's current place after the list changes.
                onClickItemPositionLinster.OnClick(helper.getAdapterPosition(), item);
            }
        });

    }

}
