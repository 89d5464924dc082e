/*
 * Shows each ThumbnailItem as a vertical row with a square thumbnail above its name in white, and
 * reports taps to a FilterListener. The rows are built in code rather than inflated. The list is
 * read at bind time, so changes to it appear only after the adapter is notified. The adapter only
 * passes the tapped item's filter on; applying it is left to the listener.
 */
package com.garterex.editor.newyearphotoframes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

/**
 * The effects list: each row shows a thumbnail with its filter's name; a tap hands that filter to
 * the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public interface FilterListener {
        void onFilterSelected(Filter filter);
    }

    Context context;
    List<ThumbnailItem> thumbnailItems;
    FilterListener listener;

    public FilterAdapter(Context context, List<ThumbnailItem> thumbnailItems, FilterListener listener) {
        this.context = context;
        this.thumbnailItems = thumbnailItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return thumbnailItems.size();
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        // 80 dp is converted to pixels with the screen density, so at density 2.0 the thumbnail is
        // 160 px square. The int cast drops any fraction.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        ImageView thumbnail = new ImageView(context);
        row.addView(thumbnail, size, size);
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        row.addView(name);
        return new FilterHolder(row, thumbnail, name);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // Final so the click listener can capture it. Each bind replaces the row's listener, so a
        // recycled row always reports the filter of the item it currently shows.
        final ThumbnailItem item = thumbnailItems.get(position);
        holder.thumbnail.setImageBitmap(item.image);
        holder.name.setText(item.filterName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSelected(item.filter);
            }
        });
    }

    /**
     * Keeps direct references to the two child views so that binding needs no view lookups.
     */
    public class FilterHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView name;

        public FilterHolder(View itemView, ImageView thumbnail, TextView name) {
            super(itemView);
            this.thumbnail = thumbnail;
            this.name = name;
        }
    }
}
