/*
 * Linear layout manager that lets a failed layout pass end quietly: the IndexOutOfBoundsException
 * is printed and that pass is skipped.
 */
package com.pro.lindasynchrony.View;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据刷新时RecyclerView可能抛出IndexOutOfBoundsException(Inconsistency detected)，这里捕获
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
