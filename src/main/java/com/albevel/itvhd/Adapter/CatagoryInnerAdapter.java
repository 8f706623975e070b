/*
 * Binds a row of channel entries, each with a title and a poster that Glide loads from the
 * baseUrlTV string resource plus the entry's poster value. Tapping a row reports the whole list,
 * the tapped position and the tag "common" to the context, which must implement
 * AdapterClickListener. Entrance animation follows the same rule as the grid: ItemAnimation runs
 * only for positions beyond the highest one animated so far. It gets the position until the first
 * scroll-state change and -1 after that. setCatList can replace the backing list after
 * construction.
 */
package com.albevel.itvhd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class CatagoryInnerAdapter extends RecyclerView.Adapter<CatagoryInnerAdapter.CatagoryInnerVH> {

    private List<CatagoryCommonResponse> commonResponsesList;
    private Context context;
    private AdapterClickListener listener;
    /**
     * This prefix is read once from a string resource in the constructor, so the context must be
     * able to resolve R.string.baseUrlTV at that point.
     */
    private String BaseUrlTV;


    //Animation Stuff
    private int lastPosition = -1;
    /**
     * Set to false by the scroll listener added in onAttachedToRecyclerView.
     */
    private boolean on_attach = true;
    private int animation_type = ItemAnimation.FADE_IN;


    public CatagoryInnerAdapter(Context context, List<CatagoryCommonResponse> responseList) {
        this.commonResponsesList = responseList;
        this.context = context;
        // This cast throws ClassCastException at construction if the context does not implement
        // AdapterClickListener.
        this.listener = (AdapterClickListener) context;
        this.BaseUrlTV = context.getString(R.string.baseUrlTV);
    }


    /**
     * Only the reference is swapped and no notify call is made here. Rows show the new data once
     * the caller notifies the adapter or they are bound again, and getItemCount reports the new
     * size straight away.
     */
    public void setCatList(List<CatagoryCommonResponse> responseList){
        this.commonResponsesList = responseList;
    }


    @NonNull
    @Override
    public CatagoryInnerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //inflating Layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nested_cat_inner_row, parent, false);

        return new CatagoryInnerVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CatagoryInnerVH holder, final int position) {


        //Loading Image
        holder.itemHeader.setText(commonResponsesList.get(position).getTvName());
        Glide.with(context)
                .load(BaseUrlTV + commonResponsesList.get(position).getPoster())
                .fallback(R.drawable.image_fallback)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.itemImage);

        //Animation Setting

        setAnimation(holder.itemView, position);


        //Setting Onclick on Image
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list passed here is the one held at bind time. If setCatList runs later,
                // rows that are not bound again still report the old list.
                listener.AdapterClickCommon(commonResponsesList, position, "common");
            }
        });

    }


    //Animation Transition
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any change of scroll state, including the start of a drag, ends the phase in which
        // ItemAnimation receives each cell's own position.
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
        // For example, with lastPosition at 4, binding position 3 is skipped and binding position
        // 5 animates and sets lastPosition to 5.
        if (position > lastPosition) {
            ItemAnimation.animate(viewToAnimate, on_attach ? position : -1, animation_type);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return commonResponsesList.size();
    }

    public class CatagoryInnerVH extends RecyclerView.ViewHolder {

        private ImageView itemImage;
        private TextView itemHeader;
        private RelativeLayout layout;

        public CatagoryInnerVH(@NonNull View itemView) {
            super(itemView);

            //init


            itemImage = itemView.findViewById(R.id.cat_item_image);
            itemHeader = itemView.findViewById(R.id.cat_item_title);
            layout = itemView.findViewById(R.id.parentRL);
        }
    }
}
