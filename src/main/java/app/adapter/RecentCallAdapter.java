/*
 * Binds call-log cursor rows into contact-style list items. Each row becomes a RecentCall, shown
 * with the caller's name or number, a live time-ago label and an icon for the call direction.
 * Clicks and long clicks are forwarded, with the holder and the call, to the optional ItemBinder
 * and PayloadBinder given to the constructor. The empty-state hook does nothing, and every
 * position's placeholder is three dashes.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.bind.ItemBinder;
import app.ui.bind.PayloadBinder;
import app.data.model.RecentCall;
import app.data.util.TimeAgoUtils;

import com.selbetor.colorphone.R;

import java.util.Date;

import ui.elapsed.ElapsedTimer;

public final class RecentCallAdapter extends CursorRecyclerAdapter {

    /**
     * Receives row clicks; when it is null, no click listener is attached to any row.
     */
    public final ItemBinder itemListener;
    /**
     * Receives row long clicks; when it is null, no long-click listener is attached to any row.
     */
    public final PayloadBinder itemLongListener;

    public RecentCallAdapter(Context context, Cursor cursor, ItemBinder itemListener, PayloadBinder itemLongListener) {
        super(context, cursor);
        this.itemListener = itemListener;
        this.itemLongListener = itemLongListener;
    }

    @Override
    public void onEmptyState() {
    }

    @Override
    public String getPlaceholderText(int position) {
        return "---";

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.item_contact, parent, false);

        return new RecentCallHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder fileHolder, final Cursor cursor) {
        String name = null;
        String number = null;
        Date date = null;

        final RecentCallHolder viewHolder = (RecentCallHolder) fileHolder;
        TextView headerText = viewHolder.headerText;
        if (null != headerText)
        headerText.setVisibility(View.GONE);

        final RecentCall recentCall = new RecentCall(context, cursor);
        name = recentCall.name;
        number = recentCall.number;
        date = recentCall.date;
        if (null != date){
            TextView smallText = viewHolder.smallText;
            if (null != smallText) {
                long time = date.getTime();
                Context viewContext = smallText.getContext();
                Resources resources = viewContext.getResources();
                // Age of the call in milliseconds. timeUnitOf picks its unit, and formatTimeAgo
                // renders the text at once, before the timer takes over the updates.
                long elapsed = System.currentTimeMillis() - time;
                TimeAgoUtils.updateText(smallText, TimeAgoUtils.formatTimeAgo(TimeAgoUtils.timeUnitOf(elapsed), resources, elapsed, true));
                // One attach listener per view, kept under the blitz tag
                Object tag = smallText.getTag(R.id.blitz);
                ElapsedTimer updater;
                if (tag instanceof ElapsedTimer) {
                    updater = (ElapsedTimer) tag;
                } else {
                    updater = new ElapsedTimer(smallText);
                    smallText.addOnAttachStateChangeListener(updater);
                    smallText.setTag(R.id.blitz, updater);
                }
                // A new timer may start twice in one bind: once when seconds display is switched
                // on, and again when its start time is set. A recycled view restarts only if it
                // now shows a different call time.
                if (!updater.showSeconds) {
                    updater.showSeconds = true;
                    updater.start();
                }
                if (updater.startTime != time) {
                    updater.startTime = time;
                    updater.start();
                }
            }
        }
        // Falls back to the number when the call has no name; a null number leaves the text empty.
        if (null != name){
            TextView bigText = viewHolder.bigText;
            if (null != bigText)
            bigText.setText(name);
        }else{
            TextView bigText = viewHolder.bigText;
            if (null != bigText)
            bigText.setText(number);
        }

        ImageView photo = viewHolder.photo;
        if (null != photo)
        photo.setVisibility(View.VISIBLE);
        ImageView photoPlaceh = viewHolder.photoPlaceholder;
        if (null != photoPlaceh)
        photoPlaceh.setVisibility(View.GONE);
        // The call type picks the icon; any type other than missed, outgoing or incoming, such as
        // rejected or voicemail, clears the image.
        switch (recentCall.type){
            case CallLog.Calls.MISSED_TYPE:
                photo = viewHolder.photo;
                if (null != photo)
                    photo.setImageResource(R.drawable.ic_call_missed_black_24dp);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                photo = viewHolder.photo;
                if (null != photo)
                    photo.setImageResource(R.drawable.ic_call_made_black_24dp);
                break;
            case CallLog.Calls.INCOMING_TYPE:
                photo = viewHolder.photo;
                if (null != photo)
                    photo.setImageResource(R.drawable.ic_call_received_black_24dp);
                break;
            default:
                photo = viewHolder.photo;
                if (null != photo)
                    photo.setImageDrawable(null);
                break;
        }

        // Listeners are replaced on every bind because each one captures this row's RecentCall.
        if (null != itemListener) {
            viewHolder.itemView.setOnClickListener(new RecentCallClickListener(this, viewHolder, recentCall));
        }

        if (null != itemLongListener) {
            viewHolder.itemView.setOnLongClickListener(new RecentCallLongClickListener(this, viewHolder, recentCall));
        }

    }

    /**
     * Views of an item_contact row, looked up by id once per inflation; each may be null, which is
     * why binding checks before use.
     */
    public final class RecentCallHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public ImageView photo;
        public ImageView photoPlaceholder;
        public TextView bigText;
        public TextView smallText;
        public TextView headerText;

        public RecentCallHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            photoPlaceholder = (ImageView) itemView.findViewById(R.id.item_photo_placeholder);
            photo = (ImageView) itemView.findViewById(R.id.item_photo);
            bigText = (TextView) itemView.findViewById(R.id.item_big_text);
            smallText = (TextView) itemView.findViewById(R.id.item_small_text);
            headerText = (TextView) itemView.findViewById(R.id.item_header);
        }
    }
}
