/*
 * Reads the user held by CurrentSystemUser when the view is created and fills the profile text
 * fields and image from it. The Edit button asks the host activity, as FragmentChangeListener, to
 * swap in ProfileEdit_Fragment under the tag "PEF".
 */
package com.albevel.itvhd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.albevel.itvhd.Model_Class.User_Register;
import com.albevel.itvhd.UserPrefs.CurrentSystemUser;
import com.albevel.itvhd.Utills.FragmentChangeListener;

/**
 * Shows the stored user; Edit opens ProfileEdit_Fragment.
 */
public class UserProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Values are read only here, at view creation, so the screen shows whatever was stored at
        // that moment.
        User_Register user = new CurrentSystemUser(getActivity()).getUser();
        ((TextView) view.findViewById(R.id.profile_name)).setText(user.getName());
        ((TextView) view.findViewById(R.id.profile_email)).setText(user.getEmail());
        ((TextView) view.findViewById(R.id.profile_phone)).setText(user.getPhone());
        ((TextView) view.findViewById(R.id.profile_gender)).setText(user.getGender());
        ((TextView) view.findViewById(R.id.profile_location)).setText(user.getLocation());
        // Glide shows icon_profile until the image loads, and with(this) ties the request to this
        // fragment's lifecycle.
        Glide.with(this)
                .load(user.getImage())
                .placeholder(R.drawable.icon_profile)
                .into((ImageView) view.findViewById(R.id.profile_image));
        // The activity is cast on each tap rather than kept in a field, so the current host
        // receives the change.
        view.findViewById(R.id.edit_profile_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentChangeListener) getActivity()).FragmentChange(new ProfileEdit_Fragment(), "PEF", "");
            }
        });
    }
}
