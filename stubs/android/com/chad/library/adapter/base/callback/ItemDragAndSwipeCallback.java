// Stand-in for BRVAH 2.x's ItemDragAndSwipeCallback, which no registry serves: only what this app calls.
package com.chad.library.adapter.base.callback;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * ItemTouchHelper callback that lets the rows of a BaseItemDraggableAdapter be dragged up and down
 * and swiped out to either side, once the adapter has enabled each.
 */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseItemDraggableAdapter<?, ?> adapter;
    /** What each holder taken up is doing (drag or swipe), until its clearView. */
    private final Map<RecyclerView.ViewHolder, Integer> actions = new HashMap<>();

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // drags start from the adapter's toggle view
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return adapter.isItemSwipeEnable();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!adapter.isDataRow(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        // Drag here runs only up and down, and swipe goes to both sides. BRVAH's defaults drag in
        // all four directions and swipe only toward the end.
        int dragFlags = adapter.isItemDraggable() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        int swipeFlags = adapter.isItemSwipeEnable() ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (!adapter.isDataRow(source) || !adapter.isDataRow(target)) {
            return false;
        }
        adapter.onItemDragMoving(source, target);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemSwiped(viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder == null) {
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            actions.put(viewHolder, actionState);
            adapter.onItemDragStart(viewHolder);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            actions.put(viewHolder, actionState);
            adapter.onItemSwipeStart(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        Integer action = actions.remove(viewHolder);
        if (action == null) {
            return;
        }
        if (action == ItemTouchHelper.ACTION_STATE_DRAG) {
            adapter.onItemDragEnd(viewHolder);
        } else {
            adapter.onItemSwipeClear(viewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            adapter.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
        }
    }
}
