/*
 * Lists the favourites saved in SaddanDB in a vertical list, read once when the view is created; a
 * favourite added elsewhere appears the next time this view is built.
 */
package com.albevel.itvhd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.itvhd.Adapter.FavoriteAdapter;
import com.albevel.itvhd.UserPrefs.SaddanDB;

/**
 * The saved channels; FavoriteAdapter removes one and saves the rest.
 */
public class Favorite_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be the RecyclerView itself, since the inflated view is cast to it
        // and returned as the fragment's view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_favorite, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new FavoriteAdapter(getActivity(), new SaddanDB(getActivity()).getListFavorite()));
        return recyclerView;
    }
}
