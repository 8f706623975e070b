package com.albevel.itvhd.Utills;

/**
 * Single-method callback that receives a response string when data does not load.
 */
public interface DataErrorHandleListener {

    public void dataNotLoad(String data_response);

}
