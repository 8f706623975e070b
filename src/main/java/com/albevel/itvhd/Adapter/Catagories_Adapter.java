/*
 * Shows live TV category names as colored cards and passes a tap on to the hosting context. Each
 * bind takes the next color from a rotating pool tracked by colorIndex, so a card's color depends
 * on the order of binds rather than on its position. A tap sends a new
 * Catagory_Item_View_Fragment, the tag "CIVF" and the lowercased category name to FragmentChange.
 * The context given to the constructor must implement FragmentChangeListener, because it is cast
 * to one.
 */
package com.albevel.itvhd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.itvhd.Catagory_Item_View_Fragment;
import com.albevel.itvhd.Model_Class.CatagoryList_Response;
import com.albevel.itvhd.R;
import com.albevel.itvhd.Utills.FragmentChangeListener;

import java.util.List;
import java.util.Locale;

public class Catagories_Adapter extends RecyclerView.Adapter<Catagories_Adapter.CatagoriesViewHolder> {
    private List<CatagoryList_Response> catagoryList;
    private Context context;
    private FragmentChangeListener listener;
    /**
     * Index of the next color in getColor's pool. It starts at 0, is shared by all rows and moves
     * forward on every bind.
     */
    private int colorIndex;


    public Catagories_Adapter(List<CatagoryList_Response> catagoryList, Context context) {
        this.catagoryList = catagoryList;
        this.context = context;
        // This cast throws ClassCastException at construction if the context does not implement
        // FragmentChangeListener.
        this.listener = (FragmentChangeListener) context;
    }

    @NonNull
    @Override
    public CatagoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {



        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.catagories_row,parent,false);

        return new CatagoriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CatagoriesViewHolder holder, int position) {

        // getColor returns a color resource id, which is resolved here to a color value. Because
        // colorIndex moves on every bind, a row that is bound again after scrolling can get a
        // different color than it had before.
        holder.background.setCardBackgroundColor(context.getResources().getColor(getColor()));
        holder.catagoriText.setText(catagoryList.get(position).getLiveTvCategory());
        // Locale.ROOT keeps the lowercasing the same whatever the device language, so "Sports"
        // becomes "sports". The click handler below captures this value.
        String endUrl = catagoryList.get(position).getLiveTvCategory().toLowerCase(Locale.ROOT);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new fragment instance is created on each tap. The listener gets the name as it
                // was when the row was bound.
                listener.FragmentChange(new Catagory_Item_View_Fragment(),"CIVF",endUrl);
            }
        });

    }

    @Override
    public int getItemCount() {
        return catagoryList.size();
    }

    class CatagoriesViewHolder extends RecyclerView.ViewHolder{

        private TextView catagoriText;
        private CardView background;
        private LinearLayout layout;

        CatagoriesViewHolder(@NonNull View itemView) {
            super(itemView);

            catagoriText=itemView.findViewById(R.id.catagory_name_tv);
            background=itemView.findViewById(R.id.card_view);
            layout=itemView.findViewById(R.id.item_layout);
        }
    }

    //Returns the next color from the pool, cycling through it
    public int getColor() {

        // The array holds six color resource ids and is rebuilt on every call. Only colorIndex
        // carries over from one call to the next.
        int[] colorList = new int[]{

                R.color.red_400,
                R.color.blue_400,
                R.color.indigo_400,
                R.color.orange_400,
                R.color.light_green_400,
                R.color.blue_grey_400
        };

        // Wrap to the start after the last color. For example, after index 5 (blue_grey_400) the
        // next call returns red_400.
        if(colorIndex>=colorList.length){
            colorIndex=0;
        }

        int returnColor = colorList[colorIndex];
        colorIndex++;

        return returnColor;
    }

}
