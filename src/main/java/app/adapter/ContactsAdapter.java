/*
 * Cursor-backed RecyclerView adapter that shows contacts with a name, a formatted phone number, a
 * photo and an alphabetic section header. swapCursor turns the cursor's address-book index extras
 * into parallel arrays of section titles and counts, with a leading "*" section for favorites.
 * getPlaceholderText maps a cursor row to its section title by walking those counts.
 * onBindViewHolder uses it to show a header only where the title changes, and records each
 * holder's row so that onEmptyState can redo header visibility for rows already bound.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.SystemUtilsKt;

import com.selbetor.colorphone.R;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ContactsAdapter extends CursorRecyclerAdapter {

  public interface SectionClickListener {
    void onSectionClick(String sectionTitle);
  }

  /**
   * Parallel to mSectionCounts: entry i is the title of the section that holds mSectionCounts[i]
   * consecutive rows.
   */
  public String[] mSectionTitles;
  /**
   * Starts empty, so getPlaceholderText returns "?" for any row until a cursor with counts
   * arrives.
   */
  public int[] mSectionCounts = new int[0];
  public SectionClickListener clickListener;
  /**
   * Maps each bound holder to the row it last showed. A recycled holder overwrites its own entry,
   * so there is one entry per holder.
   */
  public final ArrayMap<ContactViewHolder, Integer> positions = new ArrayMap<>();

  public ContactsAdapter(Context context, Cursor cursor)
  {
    super(context, (Cursor)null);
  }

  @Override
  public int getItemCount()
  {
    return super.getItemCount();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(R.layout.item_contact, parent, false);

    return new ContactViewHolder(v);
  }

  @Override
  public void swapCursor(Cursor cursor)
  {
    super.swapCursor(cursor);

    Bundle extras;
    // Each lookup reads the extras again. faves is null only when there is no cursor or no extras,
    // because Bundle.getInt gives 0 for a missing key.
    final String[]    titles = cursor != null && (extras = cursor.getExtras()) != null ? extras.getStringArray("android.provider.extra.ADDRESS_BOOK_INDEX_TITLES") : null;
    final int[]       counts = cursor != null && (extras = cursor.getExtras()) != null ? extras.getIntArray   ("android.provider.extra.ADDRESS_BOOK_INDEX_COUNTS") : null;
    final Integer     faves  = cursor != null && (extras = cursor.getExtras()) != null ? extras.getInt        ("favorites_count"): null;

    // A null faves also takes this branch, which gives a "*" section with a count of 0.
    if (faves == null || faves != 0) {
      // Section 0 holds the favorites, the index titles follow it.
      final int arraySize = 1 + (titles == null ? 0 : titles.length);
      String[] tempTitles = new String[arraySize];

      for (int i = 0; i < arraySize; i++)
        tempTitles[i] = "";

      mSectionTitles = tempTitles;
      if (mSectionTitles != null)
        mSectionTitles[0] = "*";
      if (mSectionTitles != null && titles != null)
        System.arraycopy(titles, 0, mSectionTitles, 1, mSectionTitles.length - 1);
      if (counts != null) {
        // Example: titles {"A","B"}, counts {3,2} and faves 1 give titles {"*","A","B"} and counts
        // {1,3,2}, which should sum to a cursor count of 6. mSectionCounts is replaced only when
        // the extras hold counts.
        mSectionCounts = new int[counts.length + 1];
        if (mSectionCounts != null)
          mSectionCounts[0] = faves == null ? 0 : faves;

        if (mSectionCounts != null)
          System.arraycopy(counts, 0, mSectionCounts, 1, mSectionCounts.length - 1);
      }

      // Sanity check: the section counts should add up to the cursor count.
      if (mSectionCounts != null) {
        int     sumCounts  = 0;
        for (int count : mSectionCounts) {
          sumCounts += count;
        }

        // A mismatch is only logged. getPlaceholderText returns "?" for rows beyond the summed
        // counts.
        if (null == cursor || sumCounts != cursor.getCount()) {
          Timber.e("Count sum (%d) != mCursor count (%d).", sumCounts, cursor == null ? null : cursor.getCount());
        }
      }
    }
    else {
      // With no favorites, the provider's arrays are used unchanged and may be null;
      // getPlaceholderText answers null arrays with "?".
      mSectionTitles = titles;
      mSectionCounts = counts;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
    ContactViewHolder viewHolder = (ContactViewHolder) holder;
    int position = cursor.getPosition();
    positions.put(viewHolder, position);
    String placeholderText = getPlaceholderText(position);
    String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
    String photoThumbUri = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
    ArrayList<String> numbers = new ArrayList<>();
    // Only the data1 column is read, so phoneNumber is that value and may be null.
    String numberText = cursor.getString(cursor.getColumnIndex("data1"));
    numbers.add(numberText);
    String phoneNumber;
    if (numbers.isEmpty()) {
      phoneNumber = null;
    } else {
      phoneNumber = numbers.get(0);
    }

    SystemUtilsKt utils = SystemUtilsKt.INSTANCE;
    Context context = this.context;
    String numberFormatted;
    if (phoneNumber == null) {
      numberFormatted = null;
    } else {
      // Only the digits are kept, so spaces, dashes and parentheses are removed before the number
      // is parsed against the locale's country.
      String normalized = PhoneNumberUtil.normalizeDigitsOnly(phoneNumber);
      PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);

      Phonenumber.PhoneNumber parsed;
      try {
        parsed = phoneUtil.parse(normalized, SystemUtilsKt.locale.getCountry());
      } catch (NumberParseException exception) {
        Timber.w(exception);

        parsed = null;
      }

      // Numbers from the user's own country are shown in national format.
      if (parsed == null) {
        numberFormatted = normalized;
      } else {
        PhoneNumberUtil.PhoneNumberFormat format = Intrinsics.areEqual(phoneUtil.getRegionCodeForCountryCode(parsed.getCountryCode()), SystemUtilsKt.locale.getCountry()) ? PhoneNumberUtil.PhoneNumberFormat.NATIONAL : PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL;
        numberFormatted = phoneUtil.format(parsed, format);
      }
    }

    TextView bigText = viewHolder.bigTextView;
    if (bigText != null) {
      bigText.setText(displayName);
    }
    TextView smallText = viewHolder.smallTextView;
    if (smallText != null) {
      smallText.setText(numberFormatted);
    }
    // Each branch sets both image views, so a recycled holder never keeps the previous contact's
    // photo state.
    if (photoThumbUri == null) {
      ImageView photo = viewHolder.photoView;
      if (photo != null) {
        photo.setVisibility(View.GONE);
      }
      ImageView placeholder = viewHolder.placeholderView;
      if (placeholder != null) {
        placeholder.setVisibility(View.VISIBLE);
      }
    } else {
      ImageView photo = viewHolder.photoView;
      if (photo != null) {
        photo.setVisibility(View.VISIBLE);
      }
      ImageView placeholder = viewHolder.placeholderView;
      if (placeholder != null) {
        placeholder.setVisibility(View.GONE);
      }
      ImageView photoImage = viewHolder.photoView;
      if (photoImage != null) {
        photoImage.setImageURI(Uri.parse(photoThumbUri));
      }
    }

    if (clickListener != null) {
      // The listener gets this row's raw phone number, not the formatted text.
      viewHolder.itemView.setOnClickListener(new ContactClickListener(this, phoneNumber));
    }

    // The header is only shown on the first item of a section.
    int showHeader = 1;
    if (position != 0 && Intrinsics.areEqual(placeholderText, getPlaceholderText(position - 1))) {
      showHeader = 0;
    }

    TextView header = viewHolder.headerView;
    if (header != null) {
      header.setText(placeholderText);
    }
    TextView headerText = viewHolder.headerView;
    if (headerText != null) {
      // INVISIBLE rather than GONE keeps the header's space, so the rows of a section stay
      // aligned.
      headerText.setVisibility(showHeader == 0 ? View.INVISIBLE : View.VISIBLE);
    }
  }

  @Override
  public String getPlaceholderText(int position) {
    // Adds up the section counts until the running total passes position. Example: with counts
    // {1,3,2} and position 2, the totals are 1 and then 4 > 2 at section 1, so titles[1] is
    // returned. Returns "?" when the counts or titles are null or the position lies past the
    // summed counts.
    int mSectionPosition = -1;
    int cursorPosition = 0;
    while (cursorPosition <= position) {
      int[] counts = mSectionCounts;
      if (counts == null) {
        return "?";
      }
      mSectionPosition++;
      if (mSectionPosition >= counts.length) {
        return "?";
      }
      cursorPosition += counts[mSectionPosition];
    }

    String[] titles = mSectionTitles;
    if (titles == null) {
      return "?";
    }

    return titles[mSectionPosition];
  }

  @Override
  public void onEmptyState() {
    // For every holder that has been bound, recomputes header visibility from its recorded row and
    // the current section arrays, using the same rule as onBindViewHolder. Holders without a
    // header view are skipped.
    for (ContactViewHolder viewHolder : this.positions.keySet()) {
      Integer it = this.positions.get(viewHolder);
      if (it == null) {
        continue;
      }
      int itemPosition = it;
      int visibility = View.VISIBLE;
      int showHeader = 1;
      if (itemPosition != 0 && Intrinsics.areEqual(this.getPlaceholderText(it), this.getPlaceholderText(it - 1))) {
        showHeader = 0;
      }
      if (showHeader == 0) {
        visibility = View.INVISIBLE;
      }

      TextView header = viewHolder.headerView;
      if (header == null) {
        continue;
      }
      header.setVisibility(visibility);
    }
  }

  public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public ImageView placeholderView;
    public ImageView photoView;
    public TextView bigTextView;
    public TextView smallTextView;
    public TextView headerView;

    /**
     * Each view is looked up once per holder. findViewById gives null for an id that the layout
     * lacks, which is why binding checks each view.
     */
    public ContactViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      this.placeholderView = (ImageView)itemView.findViewById(R.id.item_photo_placeholder);
      this.photoView = (ImageView)itemView.findViewById(R.id.item_photo);
      this.bigTextView = (TextView)itemView.findViewById(R.id.item_big_text);
      this.smallTextView = (TextView)itemView.findViewById(R.id.item_small_text);
      this.headerView = (TextView)itemView.findViewById(R.id.item_header);
    }
  }
}
