/*
 * Lists saved favorites, each with an image, a title and a description. Tapping the heart button
 * removes that favorite. A tap plays a shrinking circular reveal on the button and swaps its icon.
 * One second later the entry is removed from the list, the remaining list is saved through
 * SaddanDB.setListFavorite and the whole adapter is refreshed. The list passed to the constructor
 * is changed in place, so the caller sees the removal too.
 */
package com.albevel.itvhd.Adapter;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albevel.itvhd.Model_Class.Favorite;
import com.albevel.itvhd.R;
import com.albevel.itvhd.UserPrefs.SaddanDB;

import java.util.List;

public class FavoriteAdapter  extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>{
    private Context context;
    private List<Favorite> favoriteList;
    /**
     * Image values are appended directly to this prefix.
     */
    private String BaseUrl="http://media.example/uploads/tv_image/";
    private SaddanDB saddanDB;


    public FavoriteAdapter(Context context, List<Favorite> favoriteList) {
        this.context = context;
        this.favoriteList = favoriteList;
        // Each adapter creates its own SaddanDB from the given context and uses it only to save
        // the list after a removal.
        saddanDB = new SaddanDB(context);
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_item_row, parent, false);

        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, final int position) {
        Glide.with(context)
                .load(BaseUrl+favoriteList.get(position).getImage())
                .fallback(R.drawable.image_fallback)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);

        holder.title.setText(favoriteList.get(position).getTitle());
        holder.desc.setText(favoriteList.get(position).getDescription());

        // A selected TextView is the one that scrolls its text when the layout uses marquee
        // ellipsizing.
        holder.desc.setSelected(true);

        // The icon is reset to the filled heart on every bind, because a recycled holder may still
        // show the icon set by an earlier tap.
        holder.imageBtn.setImageResource(R.drawable.ic_favorite_red_24dp);
        // The entry is kept for the delayed removal, since its position may have changed by then.
        final Favorite favorite = favoriteList.get(position);

        holder.imageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int cx = holder.imageBtn.getWidth() / 2;
                int cy = holder.imageBtn.getHeight() / 2;
                // The radius runs from the center to a corner. For a 48x48 button, cx and cy are
                // both 24 and the radius is about 33.9, so the circle starts covering the whole
                // button and shrinks to 0.
                float initialRadius = (float) Math.hypot(cx, cy);
                Animator anim = ViewAnimationUtils.createCircularReveal(
                        holder.imageBtn,
                        cx, cy, initialRadius, 0);

                anim.start();
                holder.imageBtn.setImageResource(R.drawable.favorite_bottom);

                // A Handler created without a Looper uses the calling thread's looper, which is
                // the main thread here because onClick runs on it. The 1000 ms delay lets the
                // reveal and the icon swap show before the row disappears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Removes from the shared list, then persists the entire remaining list;
                        // notifyDataSetChanged rebinds every row. A second tap finds it gone.
                        favoriteList.remove(favorite);
                        // remove(Object) drops the first element equal to favorite; if Favorite
                        // does not override equals, that means the same instance.
                        saddanDB.setListFavorite(favoriteList);
                        notifyDataSetChanged();

                    }
                }, 1000);
            }
        });




    }

    @Override
    public int getItemCount() {
        return favoriteList.size();
    }
    public class FavoriteViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView title,desc;
        ImageView imageBtn;
        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.image_fav);
            title=itemView.findViewById(R.id.title_fav);
            desc=itemView.findViewById(R.id.description_fav);
            imageBtn=itemView.findViewById(R.id.imageBtn_fav);
        }
    }
}
