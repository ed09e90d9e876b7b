/*
 * Keeps its own reference to one message list and title, taken from ApplicationContext's shared
 * fields on first creation or from the saved Bundle after a recreation. Each time the view is
 * built it writes them back into those shared fields, which Main2Activity later reads. A tap is
 * passed to the host activity by casting it to OnListFragmentInteractionListener, so a host that
 * does not implement it fails with ClassCastException.
 */
package com.sp.marathisms;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the shared messages as they stand when the fragment is first created, keeps them and their
 * title across a recreation and makes both the shared ones again whenever its view is made, as on
 * Back. A tap hands the entry's position to the hosting activity.
 */
public class ItemFragment extends ListFragment {

    public static final String TAG = "ItemFragment";

    private ArrayList<String> messages;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Holds the shared list object itself, not a copy, so a later reassignment of the
            // shared field leaves this fragment's list unchanged.
            messages = ApplicationContext.getInstance().selectedMessageArrayList;
            title = ApplicationContext.getInstance().selectTitle;
        } else {
            // After a recreation the shared fields may already hold another section's list, so the
            // Bundle's own copy is used instead.
            messages = savedInstanceState.getStringArrayList("messages");
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("messages", messages);
        outState.putString("title", title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring the shared list when an earlier fragment comes back on Back makes
        // Main2Activity index into the list now shown.
        ApplicationContext.getInstance().selectedMessageArrayList = messages;
        ApplicationContext.getInstance().selectTitle = title;
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                messages));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((OnListFragmentInteractionListener) getActivity()).onListFragmentInteraction(position);
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(int pos);
    }
}
