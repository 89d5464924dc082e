/*
 * Binds a list of SampleData to rows inflated from R.layout.adapterforcomb, showing each entry's
 * drawable in the image1 view. The image size is set at every bind from the screen width. The
 * background marks selected entries only when showSelected is true. The same click listener object
 * goes on every row, so it must work out which row was clicked from the view it receives.
 */
package com.garterex.editor.newyearphotoframes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterex.editor.newyearphotoframes.R;
import com.garterex.editor.newyearphotoframes.app.SampleData;

import java.util.ArrayList;

/**
 * The frames list: each row shows one frame, a square of a quarter of the screen width. A click
 * listener, when given, is set on every row; with showSelected, the frames marked as selected
 * stand on white.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    Context context;
    View.OnClickListener clickListener;
    ArrayList<SampleData> frames;
    int screenHeight;
    int screenWidth;
    boolean showSelected;

    public FrameAdapter(Context context, View.OnClickListener clickListener, ArrayList<SampleData> frames, int screenHeight, int screenWidth, boolean showSelected) {
        this.context = context;
        this.clickListener = clickListener;
        this.frames = frames;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.showSelected = showSelected;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(context).inflate(R.layout.adapterforcomb, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        SampleData frame = frames.get(position);
        // The layout params are changed in place, so the new size applies when the row is next
        // laid out; with a 1080 px wide screen each frame is 270 px square.
        holder.frameImage.getLayoutParams().width = screenWidth / 4;
        holder.frameImage.getLayoutParams().height = screenWidth / 4;
        holder.frameImage.setImageResource(frame.image);
        // Setting transparent in the other case matters because rows are recycled: without it, a
        // row that once showed a selected frame would keep its white background.
        holder.frameImage.setBackgroundColor(showSelected && frame.selected ? Color.WHITE : Color.TRANSPARENT);
        // With a null listener nothing is set. Every row of one adapter gets the same listener
        // object.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    public class FrameHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;

        public FrameHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.image1);
        }
    }
}
