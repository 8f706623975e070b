/*
 * Binds a grid of channel entries. Each cell shows the entry's name and a poster that Glide loads
 * from a fixed prefix plus the entry's poster value, with the trend image hidden. Tapping the
 * poster reports the whole list, the tapped position and the tag "common" to the context, which
 * must implement AdapterClickListener. ItemAnimation animates a cell only the first time a
 * position beyond every earlier one is bound. The on_attach flag, which the first scroll-state
 * change clears, decides whether the animation receives that position or -1.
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
import com.albevel.itvhd.Model_Class.CatagoryCommonResponse;
import com.albevel.itvhd.R;
import com.albevel.itvhd.Utills.AdapterClickListener;
import com.albevel.itvhd.Utills.ItemAnimation;

import java.util.List;

public class CatagoryCommonGridAdapter extends RecyclerView.Adapter<CatagoryCommonGridAdapter.OriginalViewHolder> {


    /**
     * Poster values are appended directly to this prefix, so it ends with a path separator.
     */
    private String BaseUrl = "http://media.example/uploads/tv_image/";
    private List<CatagoryCommonResponse> commonResponseList;
    private Context context;
    private AdapterClickListener listener;
    /**
     * Highest position animated so far. Starting at -1 means position 0 animates on its first
     * bind.
     */
    private int lastPosition = -1;
    /**
     * Stays true until the list's scroll state first changes. While it is true, setAnimation
     * passes the real position to ItemAnimation.animate; after that it passes -1.
     */
    private boolean on_attach = true;
    private int animation_type = ItemAnimation.FADE_IN;


    public CatagoryCommonGridAdapter(Context context, List<CatagoryCommonResponse> responseList) {
        this.commonResponseList = responseList;
        this.context = context;
        this.listener = (AdapterClickListener) context;
    }


    @NonNull
    @Override
    public OriginalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        //Inflating Card Layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catagory_common_grid_row, parent, false);

        return new OriginalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OriginalViewHolder holder, final int position) {


        //Loading Image

        holder.image_item.setVisibility(View.VISIBLE);
        // Visibility is set on every bind because recycled holders keep whatever state they had
        // before.
        holder.image_trend.setVisibility(View.GONE);
        holder.name.setText(commonResponseList.get(position).getTvName());

        // DiskCacheStrategy.ALL tells Glide to keep both the original and the transformed image in
        // its disk cache, so a poster scrolled back into view can be reloaded from disk.
        Glide.with(context)
                .load(BaseUrl + commonResponseList.get(position).getPoster())
                .fallback(R.drawable.image_fallback)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image_item);

        //Setting Onclick OnImage
        holder.image_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from this bind and is captured for the tap. The whole list
                // goes along with it, so the receiver can look up the entry itself.
                listener.AdapterClickCommon(commonResponseList, position,"common");
            }
        });

        setAnimation(holder.itemView, position);


    }

    @Override
    public int getItemCount() {
        return commonResponseList.size();
    }


    //Animation Transition
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any change of scroll state, including the start of a drag, ends the initial phase in
        // which each cell is given its own position.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                on_attach = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // For example, binding positions 0, 1 and 2 animates each one and leaves lastPosition at
        // 2. Scrolling back to 1 does not animate again, but reaching 3 does.
        if (position > lastPosition) {
            ItemAnimation.animate(viewToAnimate, on_attach ? position : -1, animation_type);
            lastPosition = position;
        }
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {


        private ImageView image_item;
        private ImageView image_trend;
        private TextView name;

        public OriginalViewHolder(@NonNull View itemView) {
            super(itemView);

            //init
            image_item = itemView.findViewById(R.id.image_item);
            image_trend = itemView.findViewById(R.id.image_trend);
            name = itemView.findViewById(R.id.name);
        }
    }
}
