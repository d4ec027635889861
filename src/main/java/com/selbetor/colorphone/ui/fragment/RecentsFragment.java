/*
 * Shows the call log in a list backed by the cursor loader with id 1. onViewCreated wires the
 * adapter, pull-to-refresh and the shared search text. Every search change restarts that loader
 * with a bundle, which onCreateLoader turns into a CallLogLoader filter. A finished load swaps its
 * cursor into the adapter and stops the refresh spinner, and a reset swaps in null. The fragment
 * is also the adapter's two binders: row taps place a call through telecom and the payload binder
 * deletes the row's entry, each after checking its own permission. Without READ_CALL_LOG nothing
 * is set up and the loader callbacks do nothing.
 */
package com.selbetor.colorphone.ui.fragment;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetor.colorphone.R;
import com.tools.common.ext.ActivityUtils;

import app.adapter.RecentCallAdapter;
import app.contacts.CallLogLoader;
import app.data.model.RecentCall;
import app.dialer.RecentsRefreshListener;
import app.media.SystemUtilsKt;
import app.model.ContactsViewModel;
import app.ui.bind.ItemBinder;
import app.ui.bind.PayloadBinder;

/**
 * The Recents page: the call log, newest first, filtered by the search text. A tap calls the
 * number back; a long press deletes the call from the log.
 */
public class RecentsFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, ItemBinder, PayloadBinder {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until onViewCreated finds READ_CALL_LOG granted, which is why every loader callback
     * checks it first.
     */
    public RecentCallAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recents, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning here leaves the list with no adapter and no loader; initRecentsLoader checks
        // the permission again on its own before it creates one.
        if (!SystemUtilsKt.hasPermission(requireContext(), Manifest.permission.READ_CALL_LOG)) {
            return;
        }
        adapter = new RecentCallAdapter(requireContext(), null, this, this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.recents_refresh_layout);
        refreshLayout.setOnRefreshListener(new RecentsRefreshListener(this));
        // Search text reloads the log filtered by number or by name.
        new ViewModelProvider(requireActivity()).get(ContactsViewModel.class).searchText.observe(getViewLifecycleOwner(), text -> {
            Bundle bundle = new Bundle();
            // The pattern also matches the empty string, so clearing the search puts phone_number
            // "" (the same empty filter onCreateLoader uses for a null bundle), while "+1 555"
            // fails on its space and goes to contact_name.
            bundle.putString(text.matches("[0-9+*#]*") ? "phone_number" : "contact_name", text);
            // restartLoader drops the running load and builds a fresh loader from the new bundle,
            // whereas initLoader would keep the old filter.
            LoaderManager.getInstance(this).restartLoader(1, bundle, this);
        });
        initRecentsLoader();
    }

    public void initRecentsLoader() {
        // Acts only while no loader 1 exists, so a filtered loader made by the search observer is
        // left as it is.
        if (getContext() != null && LoaderManager.getInstance(this).getLoader(1) == null
                && SystemUtilsKt.hasPermission(getContext(), Manifest.permission.READ_CALL_LOG)) {
            LoaderManager.getInstance(this).initLoader(1, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // initLoader passes a null bundle, which leaves both filters empty; the observer puts only
        // one of the two keys, so the other reads as "".
        String phoneNumber = bundle == null ? "" : bundle.getString("phone_number", "");
        String contactName = bundle == null ? "" : bundle.getString("contact_name", "");
        return new CallLogLoader(requireContext(), phoneNumber, contactName);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (adapter == null) {
            return;
        }
        adapter.swapCursor(cursor);
        // getView() is null once the view is gone, and the spinner lookup is skipped then;
        // otherwise every finished load stops the spinner, whatever started it.
        SwipeRefreshLayout refreshLayout = getView() == null ? null : getView().findViewById(R.id.recents_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (adapter != null) {
            // Swapping in null stops the adapter from using the cursor that the loader is about to
            // close.
            adapter.swapCursor(null);
        }
    }

    /**
     * Calls the number back, or asks for the call permissions first.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        RecentCall call = (RecentCall) item;
        // Only CALL_PHONE is checked, but the whole CALL_PERMISSIONS set is requested; the tap
        // itself is dropped and must be repeated after the grant.
        if (!SystemUtilsKt.hasPermission(requireContext(), Manifest.permission.CALL_PHONE)) {
            SystemUtilsKt.requestPermissions(requireActivity(), SystemUtilsKt.CALL_PERMISSIONS);
            return;
        }
        // fromParts encodes the number as the tel URI's scheme-specific part, so characters such
        // as # stay part of the number; the empty Bundle adds no extras.
        ActivityUtils.getTelecomManager(requireContext()).placeCall(Uri.fromParts("tel", call.number, null), new Bundle());
    }

    /**
     * Deletes the call from the log (the loader then reloads), or asks for the call-log permission.
     */
    @Override
    public void bindPayload(RecyclerView.ViewHolder holder, Object item) {
        RecentCall call = (RecentCall) item;
        // As with taps, the request covers all of CALL_PERMISSIONS and the long press is dropped
        // until it is repeated.
        if (!SystemUtilsKt.hasPermission(requireContext(), Manifest.permission.WRITE_CALL_LOG)) {
            SystemUtilsKt.requestPermissions(requireActivity(), SystemUtilsKt.CALL_PERMISSIONS);
            return;
        }
        // The entry is matched by its _ID, passed as a selection argument; an id no longer in the
        // log deletes nothing.
        requireContext().getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + " = ?",
                new String[]{String.valueOf(call.id)});
    }
}
