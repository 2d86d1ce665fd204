// Stand-in for BRVAH 2.x's BaseItemDraggableAdapter, which no registry serves: only what this app calls.
package com.chad.library.adapter.base;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.Collections;
import java.util.List;

/**
 * BaseQuickAdapter whose rows can be dragged to a new place (from a toggle view) and swiped out.
 * The on* hooks below are driven by ItemDragAndSwipeCallback; they move or remove rows of the
 * shared list and tell the listeners with data indexes.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private ItemTouchHelper itemTouchHelper;
    private int toggleViewId;
    private boolean itemSwipeEnabled;
    private OnItemDragListener onItemDragListener;
    private OnItemSwipeListener onItemSwipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Drags start on a long press of the view with toggleViewId in each row (the app always asks
     * for a long press).
     */
    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        // The dragOnLongPress argument is ignored here, so a drag always starts on a long press of
        // the toggle view. BRVAH instead starts the drag on a touch of the toggle view when the
        // argument is false.
        this.itemTouchHelper = itemTouchHelper;
        this.toggleViewId = toggleViewId;
        notifyDataSetChanged();
    }

    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        onItemDragListener = listener;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        onItemSwipeListener = listener;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (itemTouchHelper == null || dataIndex(holder) < 0) {
            return;
        }
        holder.getView(toggleViewId).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemTouchHelper.startDrag(holder);
                return true;
            }
        });
    }

    // ---- hooks for ItemDragAndSwipeCallback ----

    public boolean isItemDraggable() {
        return itemTouchHelper != null;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnabled;
    }

    /** True for holders of data rows (not header, footer or empty view). */
    public boolean isDataRow(RecyclerView.ViewHolder holder) {
        return dataIndex(holder) >= 0;
    }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        // This and the other drag and swipe hooks call their listener without checking it for
        // null, so a hook that fires with no listener set throws here. BRVAH skips the listener
        // when it is null.
        onItemDragListener.onItemDragStart(holder, dataIndex(holder));
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = dataIndex(source);
        int to = dataIndex(target);
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        onItemDragListener.onItemDragMoving(source, from, target, to);
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        onItemDragListener.onItemDragEnd(holder, dataIndex(holder));
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder holder) {
        onItemSwipeListener.onItemSwipeStart(holder, dataIndex(holder));
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder holder) {
        onItemSwipeListener.clearView(holder, dataIndex(holder));
    }

    /** The row is taken out of the list first; the listener then hears of it with its old index. */
    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int index = dataIndex(holder);
        if (index < 0) {
            return;
        }
        mData.remove(index);
        notifyRowRemoved(holder.getAdapterPosition());
        onItemSwipeListener.onItemSwiped(holder, index);
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        onItemSwipeListener.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive);
    }
}
