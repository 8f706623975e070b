/*
 * Reads the email and password fields on each tap of the login button and passes them to
 * ITV_HD_Authentication_API, with this fragment registered as its failure listener. A request
 * failure arrives in ResponseFailed and is shown as a short toast.
 */
package com.albevel.itvhd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.albevel.itvhd.ITV_API.ITV_HD_Authentication_API;

/**
 * Signs in with an account of the API itself, by email and password.
 */
public class WebLoginFragmnet extends Fragment implements ITV_HD_Authentication_API.ResponseFailedListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are captured as finals so the click handler reads their text at tap time, not
        // at setup.
        final EditText email = view.findViewById(R.id.web_email);
        final EditText password = view.findViewById(R.id.web_password);
        view.findViewById(R.id.web_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refused login is toasted by the API class; a failed request comes back here.
                new ITV_HD_Authentication_API(getActivity(), WebLoginFragmnet.this)
                        .userLogin(email.getText().toString(), password.getText().toString());
            }
        });
    }

    @Override
    public void ResponseFailed(String msg) {
        // The message gets " failed" appended, so a msg of "Login" is toasted as "Login failed".
        Toast.makeText(getActivity(), msg + " failed", Toast.LENGTH_SHORT).show();
    }
}
