/*
 * Binds purchased orders to rows, showing the first product's name, description and price, plus
 * its play count and cover image when book info exists. The pay button reports the row position
 * and the order to the listener given to setOnlcik, which must be set before any tap.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.myBuyEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.utils.GlideUtils;
import com.pro.lindasynchrony.utils.Utility;

import java.util.List;

public class MyBuyAdapter extends BaseQuickAdapter<myBuyEntity.DataBean.ListsBean, BaseViewHolder> {

    private Context context;
    private OnClickItemPositionLinster onClickItemPositionLinster;

    public MyBuyAdapter(int layoutResId, List<myBuyEntity.DataBean.ListsBean> data, Context context) {

        super(layoutResId, data);
        this.context = context;


    }

    public void setOnlcik(OnClickItemPositionLinster onClickItemPositionLinster) {
        this.onClickItemPositionLinster = onClickItemPositionLinster;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final myBuyEntity.DataBean.ListsBean item) {
        // Only the first product is shown, and every order must have at least one, or get(0)
        // throws.
        helper.setText(R.id.name, item.getProducts().get(0).getName());
        helper.setText(R.id.miaoshu, item.getProducts().get(0).getDesc());
        if (item.getProducts().get(0).getBookinfo() != null) {
            // Rows are recycled, so each branch sets the play count view visible or gone rather
            // than leaving it as the previous row had it.
            if (Utility.isNotNull(item.getProducts().get(0).getBookinfo().getClick_total())) {//有播放量时显示

                View bofangView = helper.getView(R.id.bofang);
                bofangView.setVisibility(View.VISIBLE);
                // Each visibility change is also passed to VdsAgent along with the view.
                VdsAgent.onSetViewVisibility(bofangView, View.VISIBLE);
                // click_total must parse as a number; it passes through Utility.chuliNumber before
                // the label is prefixed.
                helper.setText(R.id.bofang, "播放量: " + Utility.chuliNumber(Double.parseDouble(item.getProducts().get(0).getBookinfo().getClick_total())));
            } else {
                //没有播放量
                View bofangView = helper.getView(R.id.bofang);
                bofangView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(bofangView, View.GONE);
            }
            GlideUtils.getSingleton().setGlideImage(context, item.getProducts().get(0).getBookinfo().getThumb(), helper.getView(R.id.image_content_im), R.drawable.vip);
        } else {
            // With no bookinfo there is no play count and no picture to load: a recycled row drops
            // the earlier ones.
            View bofangView = helper.getView(R.id.bofang);
            bofangView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bofangView, View.GONE);
            GlideUtils.getSingleton().setGlideImage(context, null, helper.getView(R.id.image_content_im), R.drawable.vip);
        }

        helper.setText(R.id.price, "￥" + item.getProducts().get(0).getPrice());
        //去支付
        helper.setOnClickListener(R.id.click_pay_go, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position is read at tap time, so it matches the row's current place even
                // after items move.
                onClickItemPositionLinster.OnClick(helper.getAdapterPosition(), item);
            }
        });
    }
}
