/*
 * Fills a RecyclerView grid from an array of drawable resource ids, loading each through Glide
 * resized to 200 by 200 pixels. A null array counts as no items.
 */
package evbezo.logomaker3d.AppAdapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import evbezo.logomaker3d.R;

public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.MyViewHolder> {

    int mImages[];
    Context context;

    public LogoAdapter(int[] images,Context context) {

        mImages = images;
        this.context = context;
    }

    @NonNull
    @Override
    public LogoAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.logo_grid_item, parent, false);

        return new LogoAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LogoAdapter.MyViewHolder holder, int position) {

        int  Image = mImages[position];

        // override(200,200) makes Glide decode at that fixed size instead of the view's measured
        // size, which bounds the memory each cell uses.
        Glide.with(context)
                .load(Image)
                .override(200,200)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mImages == null ? 0 : mImages.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * This runs after super(itemView), so itemView is available. The image view is looked up
         * once per holder and reused on every rebind.
         */
        public ImageView imageView = itemView.findViewById(R.id.imageView);
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
