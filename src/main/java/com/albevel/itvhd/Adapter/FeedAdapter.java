/*
 * Binds a list of feed entries in one of two layouts, chosen by the type given at construction.
 * With type 1 a row shows only its title and hides the description, image and date. With any other
 * type it fills all four fields, and Glide loads the image from the entry's image value as given,
 * with no prefix added.
 */
package com.albevel.itvhd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albevel.itvhd.Model_Class.Feed;
import com.albevel.itvhd.R;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder>{
    private Context context;
    private List<Feed> feedList;
    /**
     * Fixed at construction, so every row takes the same branch in onBindViewHolder, and views
     * hidden for type 1 never need to be shown again.
     */
    private int type;

    public FeedAdapter(Context context, List<Feed> feedList, int type) {
        this.context = context;
        this.feedList = feedList;
        this.type = type;
    }

    @NonNull
    @Override
    public FeedAdapter.FeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_row, parent, false);

        return new FeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedAdapter.FeedViewHolder holder, int position) {

        if(type==1){
            holder.title.setText(feedList.get(position).getTitle());
            holder.description.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
        }
        else {
            holder.title.setText(feedList.get(position).getTitle());
            holder.description.setText(feedList.get(position).getDescription());
            // getImage is passed to Glide unchanged, unlike the other adapters, which add a
            // prefix, so it is expected to be a complete address.
            Glide.with(context)
                    .load(feedList.get(position).getImage())
                    .fallback(R.drawable.image_fallback)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
            holder.date.setText(feedList.get(position).getPubDate());
        }
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }
    public class FeedViewHolder extends RecyclerView.ViewHolder{

        TextView title,description;
        ImageView imageView;
        TextView date;
        public FeedViewHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            description=itemView.findViewById(R.id.desc);
            imageView=itemView.findViewById(R.id.img);
            date=itemView.findViewById(R.id.publishedAt);
        }
    }
}
