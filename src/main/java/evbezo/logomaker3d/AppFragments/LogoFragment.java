/*
 * Builds the logo panel. A tap on a four-column grid of built-in logos sends the position to the
 * host's OnLogoAdded. A gallery button hands image picking to the crop library on behalf of the
 * activity. The listener is cast from the host in onAttach before onCreateView wires the grid. The
 * fragment never sees the picked image, because both the pick result and the crop that follows are
 * handled by the activity.
 */
package evbezo.logomaker3d.AppFragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soundcloud.android.crop.Crop;

import evbezo.logomaker3d.AppAdapters.LogoAdapter;
import evbezo.logomaker3d.AppAdapters.RecyclerItemClickListener;
import evbezo.logomaker3d.AppInterface.OnComponentAddedListener;
import evbezo.logomaker3d.R;
import evbezo.logomaker3d.Utility.Constants;

/**
 * Logo panel: a grid of logos to add, and a gallery button whose picked image the activity crops.
 */
public class LogoFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The host must implement OnComponentAddedListener, or attaching throws ClassCastException.
     */
    OnComponentAddedListener onComponentAddedListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onComponentAddedListener = (OnComponentAddedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logo, container, false);

        // The pick result goes to the activity's onActivityResult, which starts the crop.
        view.findViewById(R.id.galleryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo test shows this starts an ACTION_GET_CONTENT request from the editor
                // activity, not from the fragment.
                Crop.pickImage(getActivity());
            }
        });

        RecyclerView logoGrid = view.findViewById(R.id.logoGrid);
        // Four logos per row; positions count row by row.
        logoGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Positions index Constants.LOGOCAT in display order. The logo test taps position 2 and
        // expects a drawable sticker.
        logoGrid.setAdapter(new LogoAdapter(Constants.LOGOCAT, getContext()));
        logoGrid.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), logoGrid, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the index is passed; creating and selecting the sticker is the host's job.
                onComponentAddedListener.OnLogoAdded(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        return view;
    }
}
