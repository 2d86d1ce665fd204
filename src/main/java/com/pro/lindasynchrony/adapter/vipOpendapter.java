/*
 * Lists VIP plans with name, price and description, drawing the row at the chosen index with the
 * selected background and every other row with the unselected one. Taps are passed to the listener
 * with a leading 1, the row position and the plan. The adapter does not change the choice itself,
 * so callers update it through setPostion or setClickPosition and bind the rows again.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.VipListEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.utils.LogPrint;

import java.util.List;

/**
 * Vip 开通 适配器
 */
public class vipOpendapter extends BaseQuickAdapter<VipListEntity.DataBean.ListsBean, BaseViewHolder> {
    /**
     * Chosen index, 0 by default, so the first plan starts selected.
     */
    private int thisChoose =0;
    private OnClickItemPositionLinster onClickItemPositionLinster;
    private Context context;

    public vipOpendapter(int layoutResId, List<VipListEntity.DataBean.ListsBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }
    public void setPostion(int position){
        thisChoose=position;
    }
    public void setOnClickItemPositionLinster(OnClickItemPositionLinster onClickItemPositionLinster){
        this.onClickItemPositionLinster=onClickItemPositionLinster;
    }
    public void setClickPosition(int position){
        thisChoose=position;
    }
    @Override
    protected void convert(BaseViewHolder helper, VipListEntity.DataBean.ListsBean item) {
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.price,item.getPrice());
        helper.setText(R.id.content,item.getDesc());
        // The index is compared only during binding, so a changed choice appears on rows once they
        // are bound again.
        if(thisChoose==helper.getAdapterPosition()){
            LogPrint.printError("选中");
            helper.getView(R.id.clickItemVip).setBackground(context.getResources().getDrawable(R.drawable.vip_open_ok));
        }else{
            LogPrint.printError("没有选中");
            helper.getView(R.id.clickItemVip).setBackground(context.getResources().getDrawable(R.drawable.vip_open_no));
        }
        helper.setOnClickListener(R.id.clickItemVip,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener must be set through setOnClickItemPositionLinster before any plan
                // is tapped.
                onClickItemPositionLinster.OnClick(1,helper.getAdapterPosition(),item);
            }
        });
    }

}
