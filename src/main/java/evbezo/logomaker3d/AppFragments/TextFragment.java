/*
 * Builds the text panel, made of two horizontal lists that restyle the selected text through the
 * host's OnComponentChangeListener. A font tap loads the typeface for the tapped position from the
 * app's assets and sends the Typeface itself. A pattern tap sends only the position. Both lists
 * rely on the listener cast in onAttach. The editor test shows that the host answers "Select Text
 * First" when nothing is selected.
 */
package evbezo.logomaker3d.AppFragments;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import evbezo.logomaker3d.AppAdapters.FontAdapter;
import evbezo.logomaker3d.AppAdapters.MyAdapter;
import evbezo.logomaker3d.AppAdapters.RecyclerItemClickListener;
import evbezo.logomaker3d.AppInterface.OnComponentChangeListener;
import evbezo.logomaker3d.R;
import evbezo.logomaker3d.Utility.Constants;

/**
 * Text panel: a font list and a grid of text patterns, both applied to the selected text.
 */
public class TextFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Cast from the host in onAttach; a host that does not implement the interface throws
     * ClassCastException.
     */
    OnComponentChangeListener onComponentChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onComponentChangeListener = (OnComponentChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text, container, false);

        RecyclerView fontList = view.findViewById(R.id.fontList);
        // Horizontal, unreversed list, so position 0 is the leftmost font.
        fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        fontList.setAdapter(new FontAdapter(getContext(), Constants.FONTS));
        fontList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), fontList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The same Constants.FONTS array feeds both the adapter and this lookup, which
                // keeps the tapped position and the asset path in step. The typeface is loaded
                // again from assets on every tap, and Typeface.createFromAsset throws if the path
                // is not found among the assets.
                onComponentChangeListener.onFontChanged(Typeface.createFromAsset(getContext().getAssets(), Constants.FONTS[position]));
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        RecyclerView patternGrid = view.findViewById(R.id.textPatternGrid);
        patternGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Shows Constants.TEXTPATTERN in order. The text test shows the host then giving the
        // selected text's paint a BitmapShader.
        patternGrid.setAdapter(new MyAdapter(Constants.TEXTPATTERN, getContext()));
        patternGrid.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), patternGrid, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the index is sent; the host turns it into the shader.
                onComponentChangeListener.onTextPatternChanged(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        return view;
    }
}
