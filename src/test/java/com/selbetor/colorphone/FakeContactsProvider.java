/*
 * Serves contact phone rows in tests from the static ROWS list and logs each queried URI in
 * QUERIES; both are shared by all instances, so tests fill and clear them themselves. A query
 * sorts a copy of the rows by name, keeps those matching the filter, fills the _id, display_name
 * and data1 columns and attaches address-book index titles and counts as cursor extras.
 */
package com.selbetor.colorphone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's contacts provider for tests: phone rows (name, number), filtered by the last path
 * segment of a filter or phone lookup URI (a number by its digits), sorted by name, with the address-book index extras.
 */
public class FakeContactsProvider extends ContentProvider {
    public static final List<String[]> ROWS = new ArrayList<>();
    public static final List<Uri> QUERIES = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        QUERIES.add(uri);
        String filter = uri.getPath().contains("/filter/") || uri.getPath().startsWith("/phone_lookup/") ? uri.getLastPathSegment().toLowerCase() : null;
        // Digits only, so "(555) 01" gives "55501"; a filter like "ann" gives an empty string.
        String digits = filter == null ? "" : filter.replaceAll("\\D", "");
        MatrixCursor cursor = new MatrixCursor(projection);
        Map<String, Integer> sections = new LinkedHashMap<>();
        List<String[]> rows = new ArrayList<>(ROWS);
        rows.sort((a, b) -> a[0].compareToIgnoreCase(b[0]));
        int id = 0;
        for (String[] row : rows) {
            // A row is kept if its name or its digits match; the empty check stops a letters-only
            // filter from matching every number, since any string contains the empty one.
            if (filter != null && !row[0].toLowerCase().contains(filter) && (digits.isEmpty() || !row[1].replaceAll("\\D", "").contains(digits))) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    // Ids count kept rows from 1, so they are positions in this result.
                    case "_id": values[i] = ++id; break;
                    case "display_name": values[i] = row[0]; break;
                    case "data1": values[i] = row[1]; break;
                    default: values[i] = null;
                }
            }
            cursor.addRow(values);
            // Rows are sorted, so letters arrive in order: Ann, bea, Bob give A=1, B=2; a row with
            // an empty name would throw here.
            sections.merge(row[0].substring(0, 1).toUpperCase(), 1, Integer::sum);
        }
        Bundle extras = new Bundle();
        extras.putStringArray("android.provider.extra.ADDRESS_BOOK_INDEX_TITLES", sections.keySet().toArray(new String[0]));
        extras.putIntArray("android.provider.extra.ADDRESS_BOOK_INDEX_COUNTS", sections.values().stream().mapToInt(Integer::intValue).toArray());
        cursor.setExtras(extras);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
