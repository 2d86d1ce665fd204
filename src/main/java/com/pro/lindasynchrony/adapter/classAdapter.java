/*
 * Backs a single-choice list of strings in which each row shows its text and a check icon, visible
 * only on the chosen row. A tap reports the row to the listener, records it as chosen and redraws
 * every row so the mark moves. setPostion changes the choice without redrawing, so the new mark
 * shows only on the next getView pass.
 */
package com.pro.lindasynchrony.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;

import java.util.List;

public class classAdapter extends BaseAdapter {
    private List<String> data;
    private Context mContext;
    /**
     * Called with (position, "") on each tap. Must be set through setClick before rows are tapped.
     */
    OnClickItemPositionLinster onClickItemPositionLinster;
    public classAdapter(Context context, List<String> data) {
        this.data = data;
        this.mContext = context;
    }

    public void setClick(OnClickItemPositionLinster onClickItemPositionLinster){
        this.onClickItemPositionLinster=onClickItemPositionLinster;
    }

    public void setPostion(int position){
        this.chooseTagPosition=position;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    /**
     * Index of the marked row. Starting at 0 marks the first row before any tap or setPostion
     * call.
     */
    private int chooseTagPosition = 0;
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused, so no state
        // carries over between rows.
        view = LayoutInflater.from(mContext).inflate(R.layout.change_class_layout, null);
        TextView textView = view.findViewById(R.id.change_btm);
        textView.setText(data.get(position));
        FontIconView image_xz = view.findViewById(R.id.xz_image);
        if (position == chooseTagPosition) {
            image_xz.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(image_xz, View.VISIBLE);
        } else {
            image_xz.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(image_xz, View.GONE);
        }
        RelativeLayout relativeLayout=view.findViewById(R.id.change_click_layout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The listener runs before chooseTagPosition changes, so during the callback the
                // previous row is still the chosen one.
                onClickItemPositionLinster.OnClick(position,"");
                chooseTagPosition=position;
                notifyDataSetChanged();

            }
        });



        return view;
    }
}
