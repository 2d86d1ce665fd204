// Stand-in for BRVAH 2.x's BaseQuickAdapter, which no registry serves: only what this app calls.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list the caller owns: the list object handed in is kept and read
 * live (null becomes a new empty list). Rows are inflated from one layout and filled by convert.
 * Header views sit in one block above the rows, footer views in one block below them, and the
 * empty view takes the rows' place while the list is empty. Positions given to listeners are data
 * indexes (adapter position less the header block).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ROW_VIEW = 0;
    private static final int HEADER_VIEW = 0x10000111;
    private static final int FOOTER_VIEW = 0x10000333;
    private static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    List<T> mData;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private RecyclerView boundRecyclerView;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = blockLayout(header);
        }
        addToBlock(headerLayout, header);
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = blockLayout(footer);
        }
        addToBlock(footerLayout, footer);
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            // the empty view (if any) gives way to the rows
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(headerCount() + oldSize, newData.size());
        }
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + headerCount());
    }

    /**
     * Makes this the adapter of the RecyclerView. An adapter can be bound once; a second call
     * throws.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (boundRecyclerView != null) {
            throw new RuntimeException("This adapter is already bound to a RecyclerView");
        }
        boundRecyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    /**
     * Inflates the layout with the bound RecyclerView as parent; it is shown while the list is
     * empty.
     */
    public void setEmptyView(int layoutResId) {
        View view = LayoutInflater.from(boundRecyclerView.getContext()).inflate(layoutResId, boundRecyclerView, false);
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(boundRecyclerView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // While the empty view shows, the header and footer blocks still count and stay visible
        // here. BRVAH by default hides them next to the empty view unless it is told to keep them.
        return headerCount() + (isEmptyShown() ? 1 : mData.size()) + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - headerCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        if (isEmptyShown()) {
            return index == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        return index < mData.size() ? ROW_VIEW : FOOTER_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_VIEW) {
            view = detached(headerLayout);
        } else if (viewType == FOOTER_VIEW) {
            view = detached(footerLayout);
        } else if (viewType == EMPTY_VIEW) {
            view = detached(emptyLayout);
        } else {
            // inflated with the parent (not attached) so the row's own layout params apply
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        return createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        if (holder.getItemViewType() != ROW_VIEW) {
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = dataIndex(holder);
                    if (index >= 0) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, index);
                    }
                }
            });
        }
        convert(holder, mData.get(position - headerCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager is handled here, so under a StaggeredGridLayoutManager the
        // header, footer and empty view get no full span. BRVAH gives them a full span in that
        // layout as well.
        if (manager instanceof GridLayoutManager) {
            // header, footer and empty view take a whole line of the grid
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == ROW_VIEW ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /** Data index of a row holder, or -1 when it is no data row (any more). */
    int dataIndex(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != ROW_VIEW) {
            return -1;
        }
        int index = holder.getAdapterPosition() - headerCount();
        return index >= 0 && index < mData.size() ? index : -1;
    }

    /** Tells the RecyclerView that the data row at this adapter position has left the list. */
    void notifyRowRemoved(int adapterPosition) {
        if (isEmptyShown()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(adapterPosition);
        }
    }

    private int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean isEmptyShown() {
        return emptyLayout != null && mData.isEmpty();
    }

    private static LinearLayout blockLayout(View first) {
        LinearLayout layout = new LinearLayout(first.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** The app inflates header and footer views without a parent: they take full width, own height. */
    private void addToBlock(LinearLayout block, View view) {
        block.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyDataSetChanged();
    }

    /** A block view serves one holder at a time; a new holder takes it from the old one. */
    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
