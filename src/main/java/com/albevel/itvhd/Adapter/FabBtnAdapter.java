/*
 * Shows a row of channel posters, which Glide loads from a fixed prefix plus each entry's poster
 * value. Tapping a poster's layout sends the whole list, the position and the tag "common" to the
 * context, which must implement AdapterClickListener. There is no title and no animation; each
 * bind only loads an image and sets a click handler.
 */
package com.albevel.itvhd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albevel.itvhd.Model_Class.CatagoryCommonResponse;
import com.albevel.itvhd.R;
import com.albevel.itvhd.Utills.AdapterClickListener;

import java.util.List;

public class FabBtnAdapter extends RecyclerView.Adapter<FabBtnAdapter.FabBtnViewHolder> {

    private Context context;
    private List<CatagoryCommonResponse> list;
    /**
     * Poster values are appended directly to this prefix, so it ends with a path separator.
     */
    private String BaseUrl = "http://media.example/uploads/tv_image/";
    private AdapterClickListener listener;


    public FabBtnAdapter(Context context, List<CatagoryCommonResponse> responseList) {
        this.context = context;

        this.list = responseList;
        // This cast throws ClassCastException at construction if the context does not implement
        // AdapterClickListener.
        this.listener = (AdapterClickListener) context;


    }

    @NonNull
    @Override

    public FabBtnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fab_item_row, parent, false);

        return new FabBtnViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull FabBtnViewHolder holder, final int position) {


        Glide.with(context)
                .load(BaseUrl + list.get(position).getPoster())
                .fallback(R.drawable.image_fallback)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageViewTV);

        // The click target is the surrounding layout rather than the image, so a tap anywhere in
        // the row counts.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                listener.AdapterClickCommon(list,position,"common");

            }
        });


    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    class FabBtnViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewTV;
        LinearLayout linearLayout;

        public FabBtnViewHolder(@NonNull View itemView) {
            super(itemView);


            imageViewTV = itemView.findViewById(R.id.liveTV_imageView);
            linearLayout = itemView.findViewById(R.id.linearL);

        }
    }
}
