/*
 * Builds a popup window that lists the given value entries in a RecyclerView, laying out each row
 * with change_class_layout and passing row clicks to the supplied listener. All setup happens in
 * the constructor, and no other method touches the adapter afterwards.
 */
package com.pro.lindasynchrony.Fragment.Curriculum;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pro.lindasynchrony.Entity.ktEntity;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.RecyclerViewNoBugLinearLayoutManager;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.adapter.popusAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class changePopup extends BasePopupWindow {

    public   changePopup(Context context, List<ktEntity.DataBean.AttrBean.ValuesBean> data, OnClickItemPositionLinster linster){
        super(context);
        // The content view must be set before recycler_popup is looked up.
        setContentView(createPopupById(R.layout.popup_layout));
        RecyclerView recyOne = findViewById(R.id.recycler_popup);
        recyOne.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context));
        // The adapter takes the data list and listener as given, so the caller decides what a
        // click at a position does.
        popusAdapter adapter = new popusAdapter(R.layout.change_class_layout, data, context,linster);
        recyOne.setAdapter(adapter);
    }
}
