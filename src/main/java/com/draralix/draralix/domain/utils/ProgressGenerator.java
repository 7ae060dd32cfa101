/*
 * Steps a ProcessButton up by ten after each random pause under a second, calling the listener
 * when the count reaches 100.
 */
package com.draralix.draralix.domain.utils;

import android.os.Handler;

import com.dd.processbutton.ProcessButton;

import java.util.Random;

public class ProgressGenerator {

    public interface OnCompleteListener {

        public void onComplete();

    }

    private OnCompleteListener mListener;
    private Random random = new Random();
    /**
     * Never reset, so starting again after a finished run jumps past 100 and completes after one
     * step.
     */
    private int mProgress;

    public ProgressGenerator(OnCompleteListener listener) {
        mListener = listener;
    }

    public void start(final ProcessButton button) {

        // Tied to the calling thread's Looper, which start therefore needs.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgress += 10;
                button.setProgress(mProgress);
                if (mProgress < 100) {
                    handler.postDelayed(this, generateDelay());
                } else {
                    mListener.onComplete();
                }
            }
        }, generateDelay());
    }

    private int generateDelay() {
        return random.nextInt(1000);
    }
}
