/*
 * Shows one text row per entry, each drawn in a different typeface loaded from the app's assets.
 * Rows inflate list_sample and the holder keeps its text_v TextView. On bind, the font file for
 * that position is read from Constants.FONTS and applied, so each visible row previews one font.
 */
package evbezo.logomaker3d.AppAdapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import evbezo.logomaker3d.R;
import evbezo.logomaker3d.Utility.Constants;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.MyViewHolder> {

    private String fonts[];
    Context mContext;

    public FontAdapter(Context context, String list[]) {
        mContext = context;
        fonts = list;
    }

    @NonNull
    @Override
    public FontAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_sample, parent, false);

        return new FontAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontAdapter.MyViewHolder holder, int position) {

        // A new Typeface is built from assets on every bind, including rebinds after scrolling.
        // The path is taken from Constants.FONTS at this position.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), Constants.FONTS[position]);
        holder.textView.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        // The row count follows the length of the array passed to the constructor.
        return fonts.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_v);
        }
    }
}
