/*
 * Lists image files in a RecyclerView grid. Each File is handed to Glide, which loads it off the
 * main thread and sets it on the cell's ImageView. A null file array yields an empty list.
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

import java.io.File;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.MyViewHolder> {


    File[] mImages;
    Context context;

    public LibraryAdapter(File[] images,Context context) {

        this.context = context;
        mImages = images;
    }

    @NonNull
    @Override
    public LibraryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.library_grid_item, parent, false);

        return new LibraryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LibraryAdapter.MyViewHolder holder, int position) {

        File image = mImages[position];

        // Glide ties the request to this context's lifecycle and replaces any earlier load into
        // the same recycled view, so a fast scroll does not show a stale image.
        Glide.with(context)
                .load(image)
                .into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // A null array counts as zero items, so onBindViewHolder is never called for it.
        return mImages == null ? 0 : mImages.length;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView) returns, so itemView is already set when
         * this lookup runs.
         */
        public ImageView imageView = itemView.findViewById(R.id.my_image_view);
        public MyViewHolder(View itemView) {
            super(itemView);

            imageView.getScaleType();
        }
    }

}
