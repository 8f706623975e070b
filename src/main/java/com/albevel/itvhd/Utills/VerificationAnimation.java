/*
 * Switches a verification dialog to its completed state. AcountVerified hides the input layout,
 * the prompt text and the button row, shows the verification image and message, and then starts
 * the image's drawable animation. The progress view is stored by the constructor, but
 * AcountVerified does not change it.
 */
package com.albevel.itvhd.Utills;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ldoublem.loadingviewlib.view.LVCircularSmile;

public class VerificationAnimation {

    private RelativeLayout D_button_visibility;
    private TextView D_acount_verification_txt,dialogText;
    private ImageView verification_animation;
    private LVCircularSmile progressBar;
    private LinearLayout inputLayout;

    public VerificationAnimation(ImageView verification_animation, LVCircularSmile progressBar, RelativeLayout D_button_visibility, LinearLayout inputLayout
    , TextView dialogText, TextView D_acount_verification_txt) {
        this.verification_animation = verification_animation;
        this.progressBar = progressBar;
        this.D_button_visibility = D_button_visibility;
        this.inputLayout = inputLayout;
        this.dialogText = dialogText;
        this.D_acount_verification_txt = D_acount_verification_txt;
    }

    public void AcountVerified()
    {
        inputLayout.setVisibility(View.GONE);
        dialogText.setVisibility(View.GONE);
        D_button_visibility.setVisibility(View.GONE);
        // The image is made visible before its drawable starts. That drawable must implement
        // Animatable, or the cast that follows throws ClassCastException.
        verification_animation.setVisibility(View.VISIBLE);
        D_acount_verification_txt.setVisibility(View.VISIBLE);
        ((Animatable) verification_animation.getDrawable()).start();
    }
}
