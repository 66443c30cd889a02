/*
 * Keeps the items in mDatas and shifts every adapter position by one when a header view is set, so
 * getItemCount, getItemViewType and subclasses' binding all use headerCount as the offset. clear
 * and addAll change only the data and return the adapter for chaining. The caller must then notify
 * the list itself, as in listadapter.clear().addAll(list).notifyDataSetChanged().
 */
package com.selvivia.yifenqidaikuannew.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items with an optional header row at position 0. When the user scrolls the list down
 * to its end, the OnLoadMoreListener is asked for more.
 */
public abstract class MultiTypeItemAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected static final int TYPE_HEADER = -1;
    protected final List<T> mDatas = new ArrayList<>();
    protected View headerView;
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public MultiTypeItemAdapter<T> clear() {
        mDatas.clear();
        return this;
    }

    public MultiTypeItemAdapter<T> addAll(List<T> list) {
        mDatas.addAll(list);
        return this;
    }

    protected int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is TYPE_HEADER and the rest get the default type 0; for
        // example, adapter position 3 is data index 2.
        return position < headerCount() ? TYPE_HEADER : super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires on a downward scroll (dy > 0) once the list can't scroll further down, and
                // again on each such scroll callback.
                if (dy > 0 && onLoadMoreListener != null && !rv.canScrollVertically(1)) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }
}
