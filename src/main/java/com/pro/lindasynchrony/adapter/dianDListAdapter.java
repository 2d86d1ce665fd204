/*
 * Binds lesson entries to rows with a play count, name, thumbnail, a download state and a
 * bookshelf label. Whether the entry's file exists in the cache directory decides which of two
 * status layouts is shown. Both taps reach the listener set through setOnClickItemPositionLinster
 * in the three-argument form. The play area sends code 0 with the whole item, and the bookshelf
 * area sends code 1 with only the entry id, so the receiver tells them apart by code.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.ktEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.utils.DownLoadingUtils.SDCardUtils;
import com.pro.lindasynchrony.utils.GlideUtils;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.Utility;

import java.util.List;

public class dianDListAdapter extends BaseQuickAdapter<ktEntity.DataBean.ListsBean, BaseViewHolder> {

    private Context context;
    /**
     * Must be set before rows are tapped, since both click handlers call it directly.
     */
    private OnClickItemPositionLinster onClickItemPositionLinster;

    public dianDListAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    public void setOnClickItemPositionLinster(OnClickItemPositionLinster onClickItemPositionLinster){
        this.onClickItemPositionLinster=onClickItemPositionLinster;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ktEntity.DataBean.ListsBean item) {
        ImageView imageView=helper.getView(R.id.image_content);
        // click_total has to be numeric; an empty or non-numeric value throws
        // NumberFormatException while the row binds.
        String nums=Utility.PlayerNumberMethod("播放量: "+Utility.chuliNumber(Double.parseDouble(item.getClick_total())));
        helper.setText(R.id.player_size,Html.fromHtml(nums));
        helper.setText(R.id.book_name,item.getName());

        LinearLayout downloadStatusLayout=helper.getView(R.id.downloadStatus);//下载状态

        LinearLayout readerLayout=helper.getView(R.id.readerLayout); //阅读状态

        // The id is appended with no separator added here: id "42" yields the cache-dir string
        // followed directly by 42.
        String fileUrl = SDCardUtils.getSDCardCacheDir(context) +item.getId();

        LogPrint.printError("当前sd卡目录"+fileUrl);

       // Checked on every bind, so a file that appears later shows as downloaded the next time the
       // row is bound.
       boolean isfile= SDCardUtils.fileIsExists(fileUrl);
       if (isfile){//文件存在
           downloadStatusLayout.setVisibility(View.VISIBLE);
           VdsAgent.onSetViewVisibility(downloadStatusLayout, View.VISIBLE);
           readerLayout.setVisibility(View.GONE);
           VdsAgent.onSetViewVisibility(readerLayout, View.GONE);
       }else {
           downloadStatusLayout.setVisibility(View.GONE);
           VdsAgent.onSetViewVisibility(downloadStatusLayout, View.GONE);
           readerLayout.setVisibility(View.VISIBLE);
           VdsAgent.onSetViewVisibility(readerLayout, View.VISIBLE);
       }

       TextView add_book_text=helper.getView(R.id.add_text);
       // Only the last character is tested. A value ending in "0" shows the add label in the main
       // color; anything else shows the in-shelf label in grey.
       if (item.getIs_bookrack().endsWith("0")){
           add_book_text.setText("添加到书架");
           add_book_text.setTextColor(context.getResources().getColor(R.color.main));
       }else {
           add_book_text.setText("已在书架上");
           add_book_text.setTextColor(context.getResources().getColor(R.color.txt_666666));
       }

       LogPrint.printError("点读课本"+item.getHas_click());

        // Only thumbnails containing "http" are loaded. For any other value the placeholder
        // replaces what a recycled row showed.
        if (Utility.isNotNull(item.getThumb()) && item.getThumb().contains("http")){
            GlideUtils.getSingleton().setGlideImage(context,item.getThumb(),imageView,R.drawable.book);
        } else {
            GlideUtils.getSingleton().setGlideImage(context,null,imageView,R.drawable.book);
        }

        helper.setOnClickListener(R.id.click_player, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The position is read when the tap happens and can be -1 if the row is being
                // removed.
                onClickItemPositionLinster.OnClick(0,helper.getAdapterPosition(),item);
            }
        });

        helper.setOnClickListener(R.id.add_book_list_click, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onClickItemPositionLinster.OnClick(1,helper.getAdapterPosition(),item.getId());
            }
        });
    }

}
