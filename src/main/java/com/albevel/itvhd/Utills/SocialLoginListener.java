/*
 * Parameterless callback that the Facebook, Google and phone login helpers call on success.
 */
package com.albevel.itvhd.Utills;

public interface SocialLoginListener {

    public void SocialLogin();

}
