/*
 * Shows the signed-in user's active items in a title bar, a plain list and an expandable list
 * grouped by state. onCreateView either reuses the items already held by the fragment or starts a
 * Parse query whose ItemsCallback fills items and calls setupAdapter. The query runs on the first
 * view or after setNeedsRefresh(true). Title buttons open the menu, open the add-item screen and
 * flip edit mode through small listener classes that read this fragment's package-visible fields.
 */
package com.daldato.swappi.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.adapter.ItemListAdapter;
import com.daldato.swappi.adapter.SwapItemListAdapter;
import com.daldato.swappi.model.SwapItemState;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MyItemsFragment extends Fragment {

    ImageView leftTitleButton;
    TextView titleView;
    ImageView rightTitleButton;
    TextView editButton;
    ImageButton addButton;
    ListView itemsListView;
    ItemListAdapter itemsAdapter;
    private ExpandableListView expandableList;
    SwapItemListAdapter itemEditAdapter;

    MainActivity mainActivity;
     ArrayList items;

    boolean editMode = false;
    private boolean needsRefresh;
    TextView noItemsLabel;

    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_myitems, null);
        leftTitleButton = (ImageView) view.findViewById(R.id.leftTitleBtn);
        mainActivity = (MainActivity) getActivity();
        titleView = (TextView) view.findViewById(R.id.titleview);
        rightTitleButton = (ImageView) view.findViewById(R.id.rightTitleBtn);
        editButton = (TextView) view.findViewById(R.id.txtViewEdit);
        addButton = (ImageButton) view.findViewById(R.id.imgBtnAdd);
        noItemsLabel = (TextView) view.findViewById(R.id.noItemsTextView);
        // The plus icon on the right title button is the add-item action, and the edit button
        // starts hidden.
        rightTitleButton.setVisibility(View.VISIBLE);
        rightTitleButton.setImageResource(R.drawable.blueplus);
        editButton.setVisibility(View.GONE);
        titleView.setText("My Items");

        itemsListView = (ListView) view.findViewById(R.id.myItemsListView);
        expandableList = (ExpandableListView) view.findViewById(R.id.expandableListViewMyItems);
        leftTitleButton.setOnClickListener(new ToggleMenuListener(this));
        rightTitleButton.setOnClickListener(new AddItemClickListener(this));
        editButton.setOnClickListener(new EditToggleListener(this));
        return view;
    }

    /**
     * Needs items and both list views to be set. It is called from onCreateView when items are
     * already held, and from ItemsCallback after a non-empty load.
     */
    public void setupAdapter() {
        itemsAdapter = new ItemListAdapter(mainActivity, getActivity(), items);
        itemsListView.setAdapter(itemsAdapter);

        // Only the Active group gets the loaded items; On hold and Swapped get empty lists, and
        // the group order given to the adapter is fixed.
        HashMap itemsByGroup = new HashMap();
        itemsByGroup.put("Active", items);
        itemsByGroup.put("On hold", new ArrayList());
        itemsByGroup.put("Swapped", new ArrayList());
        itemEditAdapter = new SwapItemListAdapter(mainActivity, getActivity(), Arrays.asList("Active", "On hold", "Swapped"), itemsByGroup);
        expandableList.setAdapter(itemEditAdapter);
    }

    /**
     * Queries Item rows owned by the current user that have the given state value, including the
     * owner object, and the results arrive asynchronously in ItemsCallback.
     */
    public void loadItems(int state) {
         ParseQuery itemQuery = ParseQuery.getQuery("Item");
        itemQuery.whereEqualTo("owner", ParseUser.getCurrentUser());
        itemQuery.whereEqualTo("state", state);
        itemQuery.include("owner");
         ItemsCallback callBack = new ItemsCallback(this);
        itemQuery.findInBackground(callBack);
    }
    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Held items are reused only when no refresh was requested. The refresh flag is cleared as
        // soon as the new load starts, so one request triggers one query.
        if (items != null && !needsRefresh) {
            view = createView(inflater);
            setupAdapter();
        } else {
            view = createView(inflater);
            needsRefresh = false;
            // The state is passed as the enum's ordinal, so stored state values must follow
            // SwapItemState's declaration order.
            loadItems( SwapItemState.SwapItemStateActive.ordinal());
        }

        return view;

    }

    @Override
    public void onPause() {
        mainActivity.getSlidingMenu().setSlidingEnabled(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        mainActivity.getSlidingMenu().setSlidingEnabled(true);
        super.onResume();
    }
}
