/*
 * Callback contract for adapter item clicks, with one method for each item type: common category,
 * trending and query results.
 */
package com.albevel.itvhd.Utills;

import com.albevel.itvhd.Model_Class.CatagoryCommonResponse;
import com.albevel.itvhd.Model_Class.QueryResponse;
import com.albevel.itvhd.Model_Class.Trending_List_Response;

import java.util.List;

public interface AdapterClickListener {

    /**
     * The implementer indexes the passed list with position; button_event carries a string that
     * identifies the clicked control.
     */
    public void AdapterClickCommon(List<CatagoryCommonResponse> catagoryCommonResponseList,int position,String button_event);
    public void AdapterClickTrend(List<Trending_List_Response> trending_list_responseList,int position,String button_event);
    public void AdapterClickQuery(List<QueryResponse> queryResponseList, int position,String button_event);

}
