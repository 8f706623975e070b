/*
 * Shows one of three channel lists in a grid, chosen by the type string: "common" and "query"
 * lists show a poster built from BaseUrl in image_item, while "trend" lists load their own image
 * link into image_trend. Each constructor sets only the list of its kind and leaves the other two
 * null, so the type must match the constructor used. A tap on either image reports only the
 * position and type to SuggestionGridListener, which has to find the item in its own copy of the
 * list. Rows animate the first time they appear, and differently once the list has been scrolled.
 */
package com.albevel.itvhd.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albevel.itvhd.Model_Class.CatagoryCommonResponse;
import com.albevel.itvhd.Model_Class.QueryResponse;
import com.albevel.itvhd.Model_Class.Trending_List_Response;
import com.albevel.itvhd.R;
import com.albevel.itvhd.Utills.ItemAnimation;

import java.util.List;

public class SuggestionGridAdapter extends RecyclerView.Adapter<SuggestionGridAdapter.SuggestionGridViewHolder> {

    private Context context;
    private List<CatagoryCommonResponse> commonResponseList;
    private List<Trending_List_Response> trendingListResponses;
    private List<QueryResponse> queryResponseList;
    private int lastPosition = -1;
    private boolean on_attach = true;
    private int animation_type = ItemAnimation.FADE_IN;
    private String BaseUrl = "http://media.example/uploads/tv_image/";
    /**
     * Selects both the list and the image view; binding and counting handle "common", "trend" and
     * "query".
     */
    private String type;
    private String TAG = getClass().getSimpleName();
    private String BaseUrlT;
    private SuggestionGridListener listener;

    public interface SuggestionGridListener {
        void SuggestionGridClick(int position , String type);
    }
    /**
     * Takes search results and is meant for type "query"; the overloads differ only in argument
     * order.
     */
    public SuggestionGridAdapter(Context context , String type ,List<QueryResponse> queryResponseList,  SuggestionGridListener listener) {
        this.context = context;
        this.queryResponseList = queryResponseList;
        this.type = type;
        this.listener = listener;
    }
    /**
     * Takes category channel lists and is meant for type "common".
     */
    public SuggestionGridAdapter(Context context ,List<CatagoryCommonResponse> commonResponseList , String type,  SuggestionGridListener listener) {
        this.context = context;
        this.commonResponseList = commonResponseList;
        this.type = type;
        this.listener = listener;
    }
    /**
     * Takes trending entries; putting the type first tells this overload apart, and it is the only
     * one that reads the TV base URL resource.
     */
    public SuggestionGridAdapter(String type,Context context ,List<Trending_List_Response> trendingListResponses,  SuggestionGridListener listener) {
        this.context = context;
        this.trendingListResponses = trendingListResponses;
        this.type = type;
        this.listener = listener;
        BaseUrlT = context.getString(R.string.baseUrlTV);
    }

    @Override
    public SuggestionGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catagory_common_grid_row, parent, false);
        return new SuggestionGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestionGridViewHolder holder, final int position) {
        // Only the image view matching the type is made visible and the other is hidden, so the
        // row shows one image.
        if (type.equals("common")) {
            holder.image_trend.setVisibility(View.GONE);
            holder.image_item.setVisibility(View.VISIBLE);
            holder.name.setText(commonResponseList.get(position).getTvName());
            Glide.with(context)
                    .load(BaseUrl+ commonResponseList.get(position).getPoster())
                    .fallback(R.drawable.image_fallback)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image_item);
        }
        else if(type.equals("trend")) {
            holder.image_trend.setVisibility(View.VISIBLE);
            holder.image_item.setVisibility(View.GONE);
            // Trend images load from the entry's full link with no prefix added.
            holder.name.setText(trendingListResponses.get(position).getTitle());
            Glide.with(context)
                    .load(trendingListResponses.get(position).getImageLink())
                    .fallback(R.drawable.image_fallback)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image_trend);

            Log.d(TAG, "onBindViewHolder: "+trendingListResponses.get(position).getImageLink());
        }
        else if(type.equals("query")){
            holder.image_trend.setVisibility(View.GONE);
            holder.image_item.setVisibility(View.VISIBLE);
            holder.name.setText(queryResponseList.get(position).getTvName());
            Glide.with(context)
                    .load(BaseUrl+queryResponseList.get(position).getPoster())
                    .fallback(R.drawable.image_fallback)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image_item);
        }
        // Listeners are set on both images, but only the visible one can be tapped; each reports
        // the bound position and the type.
        holder.image_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "common", Toast.LENGTH_SHORT).show();
                listener.SuggestionGridClick(position,type);

            }
        });
        holder.image_trend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.SuggestionGridClick(position,type);

            }
        });
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // Item count follows the same type switch; any other type yields 0 rows, so an unknown
        // type shows an empty grid.
        if (type.equals("common")) {
            return commonResponseList.size();
        }
        else if(type.equals("trend")) {
            return trendingListResponses.size();
        }
        else if (type.equals("query")) {
            return queryResponseList.size();
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The first scroll-state change clears on_attach, after which setAnimation passes -1
        // instead of the position.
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
        // Each position animates once, only when it is past the furthest one animated so far;
        // lastPosition starts at -1 so position 0 qualifies.
        if (position > lastPosition) {
            ItemAnimation.animate(view, on_attach ? position : -1, animation_type);
            lastPosition = position;
        }
    }

    /**
     * Holds both image views of the shared grid row layout and the name label, which every type
     * fills.
     */
    class SuggestionGridViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_trend;
        private ImageView image_item;
        private TextView name;

        public SuggestionGridViewHolder(View view) {
            super(view);
            image_trend = view.findViewById(R.id.image_trend);
            image_item = view.findViewById(R.id.image_item);
            name = view.findViewById(R.id.name);
        }
    }
}
