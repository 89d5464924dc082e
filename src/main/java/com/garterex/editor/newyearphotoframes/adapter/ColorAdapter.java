/*
 * Fills a list with round colour swatches made from an array of hex strings. Each row is an
 * ImageView built in code and sized from the screen height. Its drawable is an oval created in
 * onBindViewHolder, and the row at Selection.colorPosition gets a dark background. Because of
 * this, the marked swatch follows that shared static field each time the rows are rebound.
 */
package com.garterex.editor.newyearphotoframes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterex.editor.newyearphotoframes.app.Selection;

/**
 * One round swatch a colour. Position 0 opens the colour picker, so it shows a colour wheel; the
 * swatch at Selection.colorPosition stands on a dark square.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {
    Context context;
    String[] colorHexes;
    int screenHeight;
    int screenWidth;

    public ColorAdapter(Context context, String[] colorHexes, int screenHeight, int screenWidth) {
        this.context = context;
        this.colorHexes = colorHexes;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getItemCount() {
        return colorHexes.length;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView swatch = new ImageView(context);
        // A swatch is a square one fourteenth of the screen height, padded by one hundredth on
        // every side: with a height of 1400 px that is a 100 px square with 14 px padding, leaving
        // a 72 px circle.
        swatch.setLayoutParams(new RecyclerView.LayoutParams(screenHeight / 14, screenHeight / 14));
        swatch.setPadding(screenHeight / 100, screenHeight / 100, screenHeight / 100, screenHeight / 100);
        return new ColorHolder(swatch);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Position 0 never reads colorHexes, so the array's first entry only counts towards
        // getItemCount. Every other entry must be a string that Color.parseColor accepts, such as
        // "#4f70b0", or binding throws IllegalArgumentException.
        if (position == 0) {
            circle.setGradientType(GradientDrawable.SWEEP_GRADIENT);
            circle.setColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED});
        } else {
            circle.setColor(Color.parseColor(colorHexes[position]));
        }
        circle.setStroke(2, Color.GRAY);
        holder.swatch.setImageDrawable(circle);
        // The selection is shown only by the background. After Selection.colorPosition changes, a
        // row shows the new mark only once it is bound again, for example after
        // notifyDataSetChanged.
        holder.swatch.setBackgroundColor(position == Selection.colorPosition ? Color.parseColor("#616161") : Color.TRANSPARENT);
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        ImageView swatch;

        public ColorHolder(ImageView itemView) {
            super(itemView);
            swatch = itemView;
        }
    }
}
