package com.sp.marathisms;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the shared messages as they stand when the fragment's view is made. A tap hands the
 * entry's position to the hosting activity.
 */
public class ItemFragment extends ListFragment {

    public static final String TAG = "ItemFragment";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                ApplicationContext.getInstance().selectedMessageArrayList));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((OnListFragmentInteractionListener) getActivity()).onListFragmentInteraction(position);
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(int pos);
    }
}
