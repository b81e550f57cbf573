/*
 * Builds the effects panel. It forwards a tap on a four-column grid of overlays to the host as a
 * position, and forwards every opacity bar change as raw progress. Both listeners are cast from
 * the host in onAttach, which runs before onCreateView wires the grid and the bar. The fragment
 * keeps no state of its own.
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
import android.widget.SeekBar;

import evbezo.logomaker3d.AppAdapters.EffectsAdapter;
import evbezo.logomaker3d.AppAdapters.RecyclerItemClickListener;
import evbezo.logomaker3d.AppInterface.OnComponentAddedListener;
import evbezo.logomaker3d.AppInterface.OnComponentChangeListener;
import evbezo.logomaker3d.R;
import evbezo.logomaker3d.Utility.Constants;

/**
 * Effects panel: a grid of effect overlays and the overlay's opacity.
 */
public class EffectFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Both fields are cast from the same context, so the host must implement both interfaces or
     * attaching throws ClassCastException.
     */
    OnComponentAddedListener onComponentAddedListener;
    OnComponentChangeListener onComponentChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onComponentAddedListener = (OnComponentAddedListener) context;
        onComponentChangeListener = (OnComponentChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect, container, false);

        ((SeekBar) view.findViewById(R.id.opacityBar)).setOnSeekBarChangeListener(this);

        RecyclerView effectGrid = view.findViewById(R.id.effectGrid);
        // Four items per row. Positions run row by row, so in the second row the first item is
        // position 4.
        effectGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter shows Constants.Effects in order, and a tap passes the index into that
        // array. The effects test shows position 1 laying the second effect drawable.
        effectGrid.setAdapter(new EffectsAdapter(Constants.Effects, getContext()));
        effectGrid.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), effectGrid, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the index is sent; choosing and showing the overlay is left to the host.
                onComponentAddedListener.OnEffectAdded(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is passed unchanged and fromUser is ignored, so programmatic setProgress also
        // changes the opacity. The effects test moves the bar to 255 and expects an image alpha of
        // 255.
        onComponentChangeListener.onEffectsOpacityChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
