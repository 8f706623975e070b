package com.albevel.itvhd.Utills;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that reveals its text one character per tick, at mDelay milliseconds apart.
 */
public class SaddanTypeWriterTextView extends TextView {

    private CharSequence mText;
    private int mIndex;
    private long mDelay = 150; //Default 150ms delay


    private Handler mHandler = new Handler();
    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Each tick grows the shown prefix by one, up to the whole text, and then restarts at
            // zero. This loops until animateText is called again or the view is detached.
            setText(mText.subSequence(0,mIndex++));
            if(mIndex > mText.length()){
                mIndex = 0;
            }
            mHandler.postDelayed(characterAdder, mDelay);
        }
    };

    public SaddanTypeWriterTextView(Context context) {
        super(context);
    }

    public SaddanTypeWriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        mText = text;
        mIndex = 0;

        setText("");
        // Drops any pending tick so two loops never run at once.
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(characterAdder);
    }

    public void setCharacterDelay(long millis) {
        mDelay = millis;
    }
}
