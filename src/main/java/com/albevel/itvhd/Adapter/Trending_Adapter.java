/*
 * Binds a list of trending items to full-width slider pages: onCreateViewHolder inflates
 * trending_item_row, onBindViewHolder sets the title, loads the image with Glide and attaches a
 * click handler, and getItemCount follows the list's size. The context given to the constructor
 * serves twice: as the owner of Glide's requests and as the click listener. It must therefore be
 * an activity that implements AdapterClickListener.
 */
package com.albevel.itvhd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albevel.itvhd.Model_Class.Trending_List_Response;
import com.albevel.itvhd.R;
import com.albevel.itvhd.Utills.AdapterClickListener;

import java.util.List;

/**
 * Slider of trending items, one full-width page each. Tapping a page passes the whole list and its
 * position to AdapterClickListener, tagged "trend".
 */
public class Trending_Adapter extends RecyclerView.Adapter<Trending_Adapter.TrendingViewHolder> {

    private List<Trending_List_Response> trendingList;
    /**
     * Used only to load images through Glide; the inflater takes its context from the parent view
     * instead.
     */
    private Context context;
    private AdapterClickListener listener;

    public Trending_Adapter(List<Trending_List_Response> trendingList, Context context) {
        this.trendingList = trendingList;
        this.context = context;
        // The context must implement AdapterClickListener, otherwise this cast throws
        // ClassCastException.
        this.listener = (AdapterClickListener) context;
    }

    @NonNull
    @Override
    public TrendingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_item_row, parent, false);
        return new TrendingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingViewHolder holder, final int position) {
        // Each bind reads the item at the given position again, so a recycled holder shows the
        // title and image of the item it now stands for.
        holder.title.setText(trendingList.get(position).getTitle());
        // image_link is a complete URL, so no base is prefixed.
        Glide.with(context)
                .load(trendingList.get(position).getImageLink())
                .fallback(R.drawable.image_fallback)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        // The position is captured when the page is bound, so a tap reports the index the page had
        // at that moment; the listener gets the full list and looks the item up itself.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.AdapterClickTrend(trendingList, position, "trend");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no pages.
        return trendingList.size();
    }

    /**
     * Holds the three views found once per inflated row, so rebinding does no lookups;
     * trend_layout, not the whole item view, is the tap target.
     */
    class TrendingViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title;
        private FrameLayout layout;

        TrendingViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.trend_image);
            title = itemView.findViewById(R.id.trend_title);
            layout = itemView.findViewById(R.id.trend_layout);
        }
    }
}
