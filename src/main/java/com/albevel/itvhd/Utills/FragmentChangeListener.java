/*
 * Callback asking the implementer to show a fragment under a given tag and title.
 */
package com.albevel.itvhd.Utills;

import androidx.fragment.app.Fragment;

public interface FragmentChangeListener {

    public void FragmentChange(Fragment fragment,String tag,String title);

}
