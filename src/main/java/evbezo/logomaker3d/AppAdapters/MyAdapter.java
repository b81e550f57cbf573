/*
 * Binds drawable resource ids into grid_item cells, decoding each one through
 * UtilitiFunctions.getScaledBitmap with a 40 by 40 target. The decode runs on the main thread
 * during every bind, so each scroll that rebinds a cell repeats it.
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

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    /**
     * Resource ids in display order; the position in the grid is the index here.
     */
    int mImages[];
    Context context;

    public MyAdapter( int[] images,Context context) {

        this.context = context;
        mImages = images;
    }

    @NonNull
    @Override
    public MyAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item, parent, false);

        return new MyAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter.MyViewHolder holder, int position) {

        int imageId = mImages[position];

        int height,width ;
        // This is a 40 by 40 target, half the effects grid's size, passed as height then width.
        height = 40;
        width = 40;

        Bitmap image = UtilitiFunctions.getScaledBitmap( imageId, context,height,width);
        holder.imageView.setImageBitmap(image);
    }

    @Override
    public int getItemCount() {
        // mImages must be non-null here; there is no null guard.
        return mImages.length;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

      /**
       * The field is assigned after super(itemView), so the lookup sees the inflated cell.
       */
      public ImageView imageView = itemView.findViewById(R.id.imageView);

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
