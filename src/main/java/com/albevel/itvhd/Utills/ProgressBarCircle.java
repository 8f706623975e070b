/*
 * Switches the phone-login dialog between a waiting state and an input state by toggling the views
 * passed to the constructor. ShowProgressBar shows the spinner, hides the buttons and input, and
 * sets a wait message. HideProgressBar reverses this and restores the dialog prompt from string
 * resources.
 */
package com.albevel.itvhd.Utills;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ldoublem.loadingviewlib.view.LVCircularSmile;
import com.albevel.itvhd.R;

public class ProgressBarCircle {

    private LVCircularSmile progressBar;
    private Button cancelID, nextID;
    private LinearLayout inputLayout;
    private TextView dialogText;
    private Context context;

    public ProgressBarCircle(LVCircularSmile progressBar, Button nextID, Button cancelID, LinearLayout inputLayout, TextView dialogText, Context context) {
        this.progressBar = progressBar;
        this.nextID = nextID;
        this.cancelID = cancelID;
        this.inputLayout = inputLayout;
        this.dialogText = dialogText;
        this.context = context;
    }

    /**
     * Sets no views, while the initialize, show and hide methods all use the views set by the
     * six-argument constructor.
     */
    public ProgressBarCircle() {
    }

    public void initializeProgressBar() {
        // startAnim only runs the spinner animation; its visibility is controlled separately by
        // the show and hide methods.
        progressBar.startAnim();
    }

    public void ShowProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        nextID.setVisibility(View.GONE);
        cancelID.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        dialogText.setText("Wait......");
        // Only ShowProgressBar sets the text size, so size 20 stays in effect after
        // HideProgressBar restores the prompt.
        dialogText.setTextSize(20);
    }

    public void HideProgressBar() {
        progressBar.setVisibility(View.GONE);
        nextID.setVisibility(View.VISIBLE);
        cancelID.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.VISIBLE);
        dialogText.setText(context.getResources().getString(R.string.phn_login_dialog));
    }


}
