/*
 * Fetches every channel once with ITV_HD_Queries_API and shows them in a three-column grid. On
 * success the grid gets a QueryAdapter and the search box is wired to the adapter's filter, so
 * each change of text filters the channels by name. On failure the progress bar is hidden and a
 * message is shown.
 */
package com.albevel.itvhd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.itvhd.Adapter.QueryAdapter;
import com.albevel.itvhd.ITV_API.ITV_HD_Queries_API;
import com.albevel.itvhd.Model_Class.QueryResponse;
import com.albevel.itvhd.Utills.QueryDataReceiveListener;

import java.util.List;

import retrofit2.Response;

/**
 * Search: every channel in a grid, filtered by name as the user types.
 */
public class QueryFragment extends Fragment implements QueryDataReceiveListener {
    private EditText searchInput;
    private ProgressBar progressBar;
    private TextView message;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_query, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchInput = view.findViewById(R.id.search_input);
        progressBar = view.findViewById(R.id.query_progress);
        message = view.findViewById(R.id.query_message);
        recyclerView = view.findViewById(R.id.query_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The request starts as soon as the view exists, and it reports back to this fragment
        // through one of the two callbacks.
        new ITV_HD_Queries_API(getActivity(), this).getQueries();
    }

    @Override
    public void onSuccessQueryDataReceive(List<QueryResponse> queryResponseList, Response<List<QueryResponse>> response) {
        progressBar.setVisibility(View.GONE);
        final QueryAdapter adapter = new QueryAdapter(queryResponseList, getActivity());
        recyclerView.setAdapter(adapter);
        // The watcher is added only once the data is in, so text typed before then is not applied
        // until the next change of the field.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed on every change, e.g. typing "spo" filters by
                // "s", then "sp", then "spo".
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onFailQueryDataReceive() {
        // The grid is given no adapter, so the message is all that is shown.
        progressBar.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
    }
}
