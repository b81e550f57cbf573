/*
 * Adapts an array of drawable resource ids into a RecyclerView of image cells. onCreateViewHolder
 * inflates effects_grid_item and the holder caches its ImageView. onBindViewHolder then decodes
 * the id at each position through UtilitiFunctions.getScaledBitmap with an 80 by 80 target and
 * sets the result on that view.
 */
package evbezo.logomaker3d.AppAdapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import evbezo.logomaker3d.R;
import evbezo.logomaker3d.Utility.UtilitiFunctions;

public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.MyViewHolder> {


    /**
     * Resource ids in display order; the position in the grid is the index here, and the array's
     * length is the item count.
     */
    int mImages[];
    Context context;

    public EffectsAdapter( int[] images,Context context) {

        this.context = context;
        mImages = images;
    }

    @NonNull
    @Override
    public EffectsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.effects_grid_item, parent, false);

        return new EffectsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectsAdapter.MyViewHolder holder, int position) {

        int imageId = mImages[position];

        int height,width ;
        // The same fixed 80 by 80 target is handed to getScaledBitmap for every cell, passed as
        // height then width.
        height = 80;
        width = 80;

        Bitmap image = UtilitiFunctions.getScaledBitmap( imageId, context,height,width);
        holder.imageView.setImageBitmap(image);


    }

    @Override
    public int getItemCount() {
        return mImages.length;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageView  = itemView.findViewById(R.id.imageView);
        }
    }



}
