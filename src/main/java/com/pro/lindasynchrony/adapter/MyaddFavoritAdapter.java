/*
 * Binds strings to rows, but every row shows the same fixed text and the item itself is never
 * read.
 */
package com.pro.lindasynchrony.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.lindasynchrony.R;

import java.util.List;

public class MyaddFavoritAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyaddFavoritAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.ceshi, "测试啦啦啦");
    }
}
