/*
 * Offers four ways to sign in: a web login screen, Facebook, Google, and a phone number entered in
 * a dialog. onCreateView finds the buttons and builds the Google client, and onViewCreated then
 * wires each button, so the listeners rely on views found in the earlier call. Facebook and Google
 * results come back through onActivityResult, which forwards them to their helper classes. The
 * three helpers receive this fragment as their SocialLoginListener, whose SocialLogin runs
 * phoneVerified, if it is set, before switching to Initialize_Fragment.
 */
package com.albevel.itvhd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.hbb20.CountryCodePicker;
import com.ldoublem.loadingviewlib.view.LVCircularSmile;
import com.albevel.itvhd.Utills.FacebookAuth;
import com.albevel.itvhd.Utills.FragmentChangeListener;
import com.albevel.itvhd.Utills.GoogleSigninClass;
import com.albevel.itvhd.Utills.MobilePhoneVerification;
import com.albevel.itvhd.Utills.ProgressBarCircle;
import com.albevel.itvhd.Utills.SocialLoginListener;
import com.albevel.itvhd.Utills.VerificationAnimation;

public class LoginFragment extends Fragment implements SocialLoginListener {
    private Button Btn_PS_BDothers;
    private FirebaseAuth mAuth;
    private LVCircularSmile progressBar;
    private CountryCodePicker ccp;
    private EditText editTextCarrierNumber, editTextOTP;
    private TextView dialogText;
    private Button Dnext, Dcancel;
    private LinearLayout inputLayout;
    private ImageButton fbProxyBtn,googleProxyBtn;
    private GoogleSigninClass signinClass;
    private MobilePhoneVerification mobilePhoneVerification;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Cast from the host activity in onViewCreated, so a host that does not implement
     * FragmentChangeListener fails there with a ClassCastException.
     */
    private FragmentChangeListener listener;
    private Context context;
    private Button webSigninBtn;
    private FacebookAuth facebookAuth;
    /**
     * Request code 0 for the Google intent; onActivityResult compares against it, but every result
     * is also offered to FacebookAuth first.
     */
    private int RC_SIGN_IN=0;
    //dialog
    private ImageView verification_animation;
    private TextView D_acount_verification_txt;
    private RelativeLayout D_button_visibility;
    /**
     * Null until Next accepts a valid number in the phone dialog; after that it keeps that
     * dialog's closing steps and is replaced only by a later Next click.
     */
    private Runnable phoneVerified;

    //***************************variables end***********************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        Btn_PS_BDothers = view.findViewById(R.id.phoneSign_bdothers);
        fbProxyBtn = view.findViewById(R.id.fbloginproxy);
        googleProxyBtn = view.findViewById(R.id.googleLoginproxy);
        webSigninBtn = view.findViewById(R.id.web_signIN);
        // Must be set before initGoogleSignIn, which passes it to GoogleSignIn.getClient and to
        // GoogleSigninClass.
        context = getActivity();
        initGoogleSignIn(); // google
        return view;
    }

    private void initGoogleSignIn(){
        //google
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();// google
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);// google
// The helper gets the same client that signIn uses to build its intent, and this fragment as
// listener.
signinClass = new GoogleSigninClass(context,mGoogleSignInClient,this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener = (FragmentChangeListener) getActivity();
        mAuth = FirebaseAuth.getInstance();
        facebookAuth = new FacebookAuth(getActivity(),LoginFragment.this,this);


        webSigninBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new WebLoginFragmnet();
                listener.FragmentChange(fragment,"","");
            }
        });


        fbProxyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               facebookAuth.facebookLogin();
            }
        });
        // The phone button's background is chosen once here, from the sign-in state at this
        // moment; after that only the sign-out branch below changes it.
        hereIsgoogleSignin();

        // Needs mAuth, which is assigned above, so this call cannot move ahead of getInstance.
        initializeMobilePhoneVerification();
        phoneLoginUpdateButton();


        DialogBtn_BD_Others();
    }

    private void hereIsgoogleSignin(){
        googleProxyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    // google signIN
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();

        // The result returns to onActivityResult with requestCode 0, where it reaches signinClass.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }
    //**************google sign in end*********************


    private void DialogBtn_BD_Others() {
        Btn_PS_BDothers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no user signed in, the button opens the number dialog; with a user present,
                // the else branch signs out instead.
                if (mAuth.getCurrentUser() == null) {

                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.phone_input_dialog);

                    // Must run before the two helpers below, because they are built from the view
                    // fields that this call assigns.
                    initializeDialog(dialog); // initialize every variable in the input_dialog


                    ProgressBarCircle progressBarCircle = new ProgressBarCircle(progressBar, Dnext, Dcancel,
                            inputLayout, dialogText, getActivity());


                    VerificationAnimation verificationAnimation = new VerificationAnimation(
                            verification_animation, //acount verify image view
                            progressBar, //loading progressBar while verification
                            D_button_visibility, //cancel & next button container
                            inputLayout, // inputlayoutcontainer
                            dialogText, // countryPicker&input dialogText
                            D_acount_verification_txt);

                    progressBarCircle.initializeProgressBar(); // initialize the progressbar with properties

                    Dnext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Registered again on each click, so the validity check below reads
                            // whatever number is typed at that moment.
                            ccp.registerCarrierNumberEditText(editTextCarrierNumber);

                            if (ccp.isValidFullNumber()) {
                                // SocialLogin runs this once the number has signed in, whether
                                // verified at once or by the code typed below. A refused code is
                                // toasted, and the dialog is shown again for another try.
                                phoneVerified = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Hiding the progress bar and dismissing the dialog both
                                        // wait 2000 ms, while the verified animation starts at
                                        // once, so it stays on screen for about two seconds.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBarCircle.HideProgressBar();// hide progressBar
                                            }
                                        },2000);

                                        verificationAnimation.AcountVerified(); // show the account verified animation

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        },2000);
                                    }
                                };
                               // Called on every click that has a valid number, including the
                               // later click that carries the typed code.
                               mobilePhoneVerification.sendVerificationCode(ccp.getFullNumberWithPlus(),progressBarCircle); // verificationcode send method declared in mobileverification class

                                editTextOTP.setVisibility(View.VISIBLE);
                                Dcancel.setText("Back");
                                ccp.setVisibility(View.GONE);
                                editTextCarrierNumber.setVisibility(View.GONE);

                                // On the first valid click the code field has only just been
                                // revealed and is empty, so the check below returns; a later click
                                // continues.
                                String code = editTextOTP.getText().toString();

                                // Any code with fewer than six characters, including an empty one,
                                // only refocuses the field; for example "12345" stops here, while
                                // "123456" goes on to verifyCode.
                                if (code.isEmpty() || code.length() < 6) {

                                    editTextOTP.requestFocus();
                                    return;
                                }

                                progressBarCircle.ShowProgressBar();// show progressBar
                                mobilePhoneVerification.verifyCode(code);// verification code


                            } else
                                Toast.makeText(getActivity(), "not a valid number", Toast.LENGTH_SHORT).show();
                        }
                    });

                    Dcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // While the code field is showing, this button acts as Back and
                            // restores the number entry; otherwise it closes the dialog.
                            if (editTextOTP.getVisibility() == View.VISIBLE) {
                                editTextOTP.setVisibility(View.GONE);
                                ccp.setVisibility(View.VISIBLE);
                                editTextCarrierNumber.setVisibility(View.VISIBLE);
                                Dcancel.setText("Cancel");
                            } else
                                dialog.dismiss();
                        }
                    });

                    dialog.show();
                    // Sized after show(), so the dialog window spans the full width and wraps its
                    // content height.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                } else if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    // Both getInstance and mAuth refer to the default FirebaseAuth instance, so
                    // this signs out the same user that was checked above.
                    FirebaseAuth.getInstance().signOut();
                    Btn_PS_BDothers.setBackground(getResources().getDrawable(R.drawable.phone));
                }
            }
        });
    }

    private void phoneLoginUpdateButton(){
        // A signed-in user gets the logout drawable, so the same button serves as sign-out;
        // otherwise it shows the phone icon.
        if(mAuth.getCurrentUser()!=null){
            Btn_PS_BDothers.setBackground(getResources().getDrawable(R.drawable.button_bd_others_logout));
        }
        else
            Btn_PS_BDothers.setBackground(getResources().getDrawable(R.drawable.phone));
    }

    private void initializeMobilePhoneVerification(){

        mobilePhoneVerification = new MobilePhoneVerification(getActivity(),mAuth,this);
    }

    private void initializeDialog(Dialog dialog) {

        // Each time the dialog opens, these fields are reassigned to the new dialog's views.
        progressBar = dialog.findViewById(R.id.lv_circularSmile);
        // The progress view's color comes from the app's primary color resource.
        progressBar.setViewColor(getResources().getColor(R.color.colorPrimary));
        ccp = dialog.findViewById(R.id.ccp);
        dialogText = dialog.findViewById(R.id.dilogText);
        editTextCarrierNumber  = dialog.findViewById(R.id.editText_carrierNumber);
        editTextOTP  = dialog.findViewById(R.id.editText_enterOTP);
        Dnext = dialog.findViewById(R.id.nextID);
        Dcancel = dialog.findViewById(R.id.cancelID);
        inputLayout = dialog.findViewById(R.id.inputLayout);

        verification_animation = dialog.findViewById(R.id.verification_animation);
        D_button_visibility = dialog.findViewById(R.id.button_visibility);
        D_acount_verification_txt = dialog.findViewById(R.id.acount_verify_txt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is offered to Facebook first, whatever its request code, before the Google
        // check below.
        facebookAuth.onActivityResultFB(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 goes to the Google helper, which receives just the returned intent.
        if (requestCode == RC_SIGN_IN) {
            //google
            signinClass.onActivityResultGoogle(data);
            //**************google sign in end
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Makes MainActivity's static top bar, bottom bar and floating button visible whenever
        // this fragment detaches from its activity.
        MainActivity.top_nav.setVisibility(View.VISIBLE);
        MainActivity.bottom_nav.setVisibility(View.VISIBLE);
        MainActivity.fab.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the social sign-in helpers, which receive this fragment as their listener. Closes
     * the phone dialog, once its code has signed in, and opens Initialize_Fragment with the tag
     * "INF".
     */
    @Override
    public void SocialLogin() {
        // phoneVerified stays null until the dialog's Next accepts a number, so in that case this
        // goes straight to the fragment change.
        if (phoneVerified != null) {
            phoneVerified.run();
        }
        Fragment fragment = new Initialize_Fragment();
        // Tagged "INF", while the web login switch above passes an empty tag.
        listener.FragmentChange(fragment,"INF","");
    }
}
