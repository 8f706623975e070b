/*
 * Single callback that passes a URL and a post number to its implementer.
 */
package com.albevel.itvhd.Utills;

public interface RSSFragmentChangeListener {

    public void RSSFragmentChange(String url,int post_number);

}
