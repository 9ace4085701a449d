/*
 * A radio button that forces its compound drawables to a fixed size taken from XML attributes
 * instead of their intrinsic size.
 */
package com.meltadex.m8.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.meltadex.m8.R;

public class MainRadioButton extends AppCompatRadioButton {

    public float drawableWidth;
    public float drawableHeight;

    public MainRadioButton(Context context) {
        super(context);
    }

    /**
     * Height comes from attribute index 0 and width from index 1, each defaulting to 32 raw
     * pixels. The one-argument constructor leaves both at 0.
     */
    public MainRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainRadioButton);
        this.drawableWidth = typedArray.getDimension(1, 32);
        this.drawableHeight = typedArray.getDimension(0, 32);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bounds are reset after each measure pass, and every drawable present gets the same width
        // and height. setCompoundDrawables, unlike the intrinsic-bounds variant, keeps the bounds
        // just set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable left = getCompoundDrawables()[0];
        Drawable top = getCompoundDrawables()[1];
        Drawable right = getCompoundDrawables()[2];
        Drawable bottom = getCompoundDrawables()[3];
        if (left != null){
            left.setBounds(0,0, (int) drawableWidth, (int) drawableHeight);
            setCompoundDrawables(left, top, right, bottom);
        }
        if (right != null){
            right.setBounds(0,0, (int) drawableWidth, (int) drawableHeight);
            setCompoundDrawables(left, top, right, bottom);
        }
        if (top != null){
            top.setBounds(0,0, (int) drawableWidth, (int) drawableHeight);
            setCompoundDrawables(left, top, right, bottom);
        }
        if (bottom != null){
            bottom.setBounds(0,0, (int) drawableWidth, (int) drawableHeight);
            setCompoundDrawables(left, top, right, bottom);
        }
    }
}
