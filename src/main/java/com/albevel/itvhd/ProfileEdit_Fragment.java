/*
 * Edit form for the stored user's name, location and gender. onViewCreated fills the fields from
 * CurrentSystemUser's User_Register, keeps the radio choice in the gender field, and on the update
 * button shows a progress overlay and passes an Edit_User with the current values to
 * ITV_HD_EditUserAPI. The overlay and its animation are handed to that call and are not hidden
 * here.
 */
package com.albevel.itvhd;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ldoublem.loadingviewlib.view.LVCircularSmile;
import com.albevel.itvhd.ITV_API.ITV_HD_EditUserAPI;
import com.albevel.itvhd.Model_Class.Edit_User;
import com.albevel.itvhd.Model_Class.User_Register;
import com.albevel.itvhd.UserPrefs.CurrentSystemUser;

public class ProfileEdit_Fragment extends Fragment {
    private Context context;
    private Toolbar toolbar;
    private EditText editName;
    private EditText editLocation;
    private RadioGroup radioGroup;
    private Button updateBtn;
    private LVCircularSmile smile;
    /**
     * Starts as the stored user's gender, which the radio buttons show, and changes with the
     * user's pick.
     */
    private String gender;
    private RelativeLayout relativeLayoutProgress;
    private CurrentSystemUser user;


    public ProfileEdit_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile_edit_, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        editName = view.findViewById(R.id.input_name);
        editLocation = view.findViewById(R.id.input_location);
        radioGroup = view.findViewById(R.id.radio);
        smile = view.findViewById(R.id.lv_circularSmile);
        relativeLayoutProgress = view.findViewById(R.id.progressBarContainer);
        toolbar.setTitle("Edit Profile");
        smile.setViewColor(getResources().getColor(R.color.colorPrimary));
        updateBtn = view.findViewById(R.id.updateBtn);
        user = new CurrentSystemUser(getActivity());
        User_Register u = user.getUser();
        // Fields and gender are prefilled from the stored User_Register, so unchanged fields are
        // sent back with their current values.
        editName.setText(u.getName());
        editLocation.setText(u.getLocation());
        gender = u.getGender();
        // A stored value other than "female" or "male", null included, gives View.NO_ID, which
        // leaves no button checked. The check is made before the listener is set, so prefilling
        // does not run the listener.
        radioGroup.check("female".equals(gender) ? R.id.radio_female : "male".equals(gender) ? R.id.radio_male : View.NO_ID);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids change gender; any other id, such as a cleared group,
                // keeps the last value.
                switch (checkedId) {
                    case R.id.radio_female:
                        gender = "female";
                        break;
                    case R.id.radio_male:
                        gender = "male";
                        break;
                }
            }
        });
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay and animation start before the request so the user sees that an
                // update is in progress.
                relativeLayoutProgress.setVisibility(View.VISIBLE);
                smile.startAnim();
                String name = editName.getText().toString();
                String location = editLocation.getText().toString();
                // Fields are sent exactly as typed, empty strings included; gender stays null if
                // none was stored and none was picked.
                Edit_User edit_user = new Edit_User(name, location, gender);
                // The overlay and the animation view go to the API call so it can stop them when
                // the request ends.
                new ITV_HD_EditUserAPI(edit_user, getActivity(), relativeLayoutProgress,smile).EditUser();

            }
        });

    }
}
