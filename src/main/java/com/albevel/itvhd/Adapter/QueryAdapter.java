/*
 * Shows search results as a grid of channel posters with names, supports text filtering and, on a
 * poster tap, builds a suggestion list for the click listener. copyQueryList is a snapshot of the
 * list given to the constructor and is the source for both filtering and suggestions.
 * queryResponseList is the displayed list, which filtering clears and refills in place. The
 * context must implement AdapterClickListener. Rows animate the first time they appear, and the
 * animation changes once the list has been scrolled.
 */
package com.albevel.itvhd.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albevel.itvhd.Model_Class.QueryResponse;
import com.albevel.itvhd.R;
import com.albevel.itvhd.Utills.AdapterClickListener;
import com.albevel.itvhd.Utills.ItemAnimation;

import java.util.ArrayList;
import java.util.List;

public class QueryAdapter extends RecyclerView.Adapter<QueryAdapter.QueryViewHolder> implements Filterable {
    private Context context;
    private List<QueryResponse> queryResponseList;
    /**
     * Rebuilt on every tap: the tapped channel first, then the other channels of its category.
     */
    private List<QueryResponse> queryListSuggest = new ArrayList<>();
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private int lastPosition = -1;
    /**
     * True until the first scroll-state change, after which setAnimation passes -1 instead of the
     * position.
     */
    private boolean on_attach = true;
    private int animation_type = ItemAnimation.FADE_IN;
    private String BaseUrl = "http://media.example/uploads/tv_image/";
    private AdapterClickListener listener;
    private List<QueryResponse> copyQueryList;
    private String TAG = getClass().getSimpleName();

    public QueryAdapter(List<QueryResponse> queryResponseList, Context context) {
        this.queryResponseList = queryResponseList;
        this.context = context;
        listener = (AdapterClickListener) context;
        // A separate copy, so clearing queryResponseList during filtering does not lose the full
        // result set.
        copyQueryList = new ArrayList<>(queryResponseList);
    }

    @Override
    public QueryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catagory_common_grid_row, parent, false);
        return new QueryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QueryViewHolder holder, final int position) {
        holder.name.setText(queryResponseList.get(position).getTvName());
        // The poster value is appended to BaseUrl to form the image address, and both source and
        // transformed images are cached on disk.
        Glide.with(context)
                .load(BaseUrl+queryResponseList.get(position).getPoster())
                .fallback(R.drawable.image_fallback)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "clicked", Toast.LENGTH_SHORT).show();
                final long livetvId_pos, livetvcatId_pos;
                final String tv_name_pos, tv_url_pos, poster_pos, tv_overview_pos;

                // Fields are read from the displayed list at the bound position, so after
                // filtering a tap refers to the filtered entry.
                livetvcatId_pos= queryResponseList.get(position).getLiveTvCategoryId();
                livetvId_pos = queryResponseList.get(position).getLiveTvId();
                tv_name_pos = queryResponseList.get(position).getTvName();
                tv_url_pos = queryResponseList.get(position).getStreamUrl();
                poster_pos = queryResponseList.get(position).getPoster();
                tv_overview_pos = queryResponseList.get(position).getMetaDescription();
                QueryResponse queryResponse = new QueryResponse(livetvId_pos , livetvcatId_pos ,tv_name_pos,tv_url_pos,poster_pos,tv_overview_pos);
                // start a fresh suggestion list so the clicked channel is the first entry
                queryListSuggest = new ArrayList<>();
                queryListSuggest.add(queryResponse);
                Log.d(TAG, "onClick: liveTvCategoryId"+livetvcatId_pos);
                // the other channels of the same category follow the clicked one
                for (QueryResponse query: copyQueryList) {
                    // Entries are skipped by name, not ID, so any channel named like the tapped
                    // one is left out. Example: tapping A in category 3, with B and C also in
                    // category 3, gives [A, B, C], B and C in snapshot order.
                    if (!query.getTvName().equals(tv_name_pos)) {
                        if(query.getLiveTvCategoryId() == livetvcatId_pos ){
                            Log.d(TAG, "onClick: "+query.getLiveTvCategoryId());
                            queryListSuggest.add(query); }
                    }
                }
                Log.d(TAG, "onClick: size"+queryListSuggest.size());
                // Index 0 is passed because the tapped channel is always first; "query" tells the
                // listener which kind of list it gets.
                listener.AdapterClickQuery(queryListSuggest , 0 ,"query");
            }
        });
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return queryResponseList.size();
    }

    @Override
    public Filter getFilter() {
        return QueryResponseFilter;
    }

    private Filter QueryResponseFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<QueryResponse> filteredList = new ArrayList<>();
            // A null or empty constraint restores every entry of the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(copyQueryList);
            } else {
                // Matching is a case-insensitive substring test on the channel name; only the
                // pattern is trimmed, so "news " matches "World News".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (QueryResponse queryResponse : copyQueryList) {
                    if (queryResponse.getTvName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(queryResponse);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // The displayed list is changed here because publishResults runs on the main thread,
            // while performFiltering runs on a worker thread.
            queryResponseList.clear();
            queryResponseList.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any scroll-state change turns on_attach off for good, so only rows laid out before the
        // first scroll get their position passed to the animation.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    private void setAnimation(View view, int position) {
        // Only positions beyond the furthest one reached animate, so scrolling back up shows rows
        // without animation.
        if (position > lastPosition) {
            ItemAnimation.animate(view, on_attach ? position : -1, animation_type);
            lastPosition = position;
        }
    }

    public class QueryViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;

        public QueryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_trend);
            name = view.findViewById(R.id.name);
        }
    }

}
