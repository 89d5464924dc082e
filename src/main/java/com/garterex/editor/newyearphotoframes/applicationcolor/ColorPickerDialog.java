/*
 * Builds its layout in code: a 150 px preview strip, then three 0–255 sliders for red, green and
 * blue, then an OK button, in that child order. Every slider change recomputes the colour from all
 * three sliders and repaints the preview. OK passes that same value to the listener's one-argument
 * onColorSelected and closes the dialog. The initial colour's alpha is dropped, because getColor
 * always builds an opaque colour.
 */
package com.garterex.editor.newyearphotoframes.applicationcolor;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks any colour with red, green and blue sliders over a preview, starting from the colour
 * given; OK hands the colour to the listener.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);

        /**
         * This form is never called here, but implementors must still provide it.
         */
        void onColorSelected(int color, Boolean isColorChanged);
    }

    SeekBar[] channels = new SeekBar[3];
    View preview;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        setTitle("Pick a colour");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        preview.setBackgroundColor(initialColor);
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 150);
        int[] channelColors = {Color.RED, Color.GREEN, Color.BLUE};
        // The sliders start at the initial colour's channels: for 0xFF4F70B0 that is 79, 112 and
        // 176.
        int[] startValues = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < 3; i++) {
            channels[i] = new SeekBar(context);
            channels[i].setMax(255);
            channels[i].setProgress(startValues[i]);
            channels[i].setProgressTintList(ColorStateList.valueOf(channelColors[i]));
            channels[i].setThumbTintList(ColorStateList.valueOf(channelColors[i]));
            channels[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored, so a setProgress call from code repaints the preview
                    // too.
                    preview.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(channels[i]);
        }
        Button okButton = new Button(context);
        okButton.setText("OK");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(getColor());
                dismiss();
            }
        });
        layout.addView(okButton);
        setContentView(layout);
    }

    int getColor() {
        // Color.rgb gives an opaque colour: sliders at 10, 20 and 30 give 0xFF0A141E.
        return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }
}
