/*
 * A RelativeLayout that, after each measure pass, sizes an optional background ImageView to its
 * own measured height minus one pixel. The image view must be supplied through
 * setBackgroundImageView; until then, measuring leaves every child untouched.
 */
package com.alvotec.alvotec.communicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ChatRelativeLayout extends RelativeLayout {
	/**
	 * Stays null until setBackgroundImageView is called.
	 */
	public ImageView backgroundImageView;


	public ChatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}


	public ChatRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}


	public ChatRelativeLayout(Context context) {
		super(context);

	}

	@Override	
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredHeight is valid only after super.onMeasure, so the height is read here; a
        // 500-pixel measure gives the image a height of 499.
        if (backgroundImageView != null) {
        	ViewGroup.LayoutParams layoutParams = backgroundImageView.getLayoutParams();
        	layoutParams.height = getMeasuredHeight() - 1;
        	backgroundImageView.setLayoutParams(layoutParams);
        }
	}
	
	
	public void setBackgroundImageView(ImageView imageView) {
		this.backgroundImageView = imageView;
	}

}
