/*
 * Backs a RecyclerView of contacts that can be reordered by drag and removed by swipe or by a
 * remove button. Each change is saved through a shared DatabaseHolder on a new background thread.
 * The constructor opens the app's Room database if needed and obtains that repository. contacts
 * must be assigned before rows are bound, swiped or moved. Swipe and move callbacks edit the
 * in-memory list and notify the RecyclerView. setEditable animates visible rows between two
 * constraint layouts, and onBindViewHolder applies the same layout choice to rows bound later.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.ui.swipe.DragStateListener;
import app.ui.swipe.ElevationTouchCallback;
import app.ui.swipe.SelectableHolder;
import app.data.DatabaseHolder;
import app.data.DeleteRecordTask;
import app.data.UpdateContactsTask;
import com.selbetor.colorphone.database.entity.Contact;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.AppDatabase;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContactEditAdapter extends RecyclerView.Adapter implements ElevationTouchCallback.SwipeMoveListener {

    /**
     * Used by setEditable to find the holders currently laid out, by adapter position.
     */
    public final RecyclerView recyclerView;
    public final AppCompatActivity context;
    /**
     * Told when a drag starts from a row's handle and when a dragged row is released; may be null,
     * and then both notifications are skipped.
     */
    public final DragStateListener listener;

    /**
     * Rows in display order. While it is null, getItemCount reports zero, but the swipe, move and
     * bind paths fail their null checks if reached.
     */
    public List<Contact> contacts;
    /**
     * True selects the item_contact_editable_modified constraints for each row and false selects
     * item_contact_editable; change it through setEditable so visible rows update too.
     */
    public boolean editable;
    public final DatabaseHolder repository;



    public ContactEditAdapter(AppCompatActivity context, RecyclerView recyclerView, DragStateListener dragStateListener) {
        super();
        this.context = context;
        this.recyclerView = recyclerView;
        listener = dragStateListener;
        // Double-checked open of the shared database. The unlocked test skips the lock when an
        // open instance exists. The test is repeated under the AppDatabase class lock so two
        // threads cannot both build one. A closed instance is rebuilt the same way.
        AppDatabase database = AppDatabase.instance;
        if (null == database || !database.isOpen()) {
            synchronized (AppDatabase.class) {
                RoomDatabase current = AppDatabase.instance;
                if (current == null || !current.isOpen()) {
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "app_database");
                    // When the schema version changes, Room drops and recreates the tables instead
                    // of migrating, so stored contacts are lost on such an upgrade.
                    builder.fallbackToDestructiveMigration();

                    AppDatabase.instance = builder.build();
                }
            }
            database = AppDatabase.instance;
            Intrinsics.checkNotNull(database);
        }
        // Reuses the process-wide DatabaseHolder when one exists; otherwise it wraps the database
        // in a new one and publishes it for later callers.
        DatabaseHolder holder = DatabaseHolder.instance;
        if (null == holder) {
            synchronized (DatabaseHolder.class) {
                holder = new DatabaseHolder(database);
                DatabaseHolder.instance = holder;
            }
        }
        Intrinsics.checkNotNull(holder);
        repository = holder;
    }

    @Override
    public void onItemSwiped(int position) {
        List<Contact> contactList = contacts;
        Intrinsics.checkNotNull(contactList);
        long id = contactList.get(position).id;
        if (contacts != null) {
            contacts.remove(position);
        }
        DatabaseHolder holder = repository;
        new Thread(new DeleteRecordTask(holder, id)).start();
        notifyItemRangeRemoved(position, 1);
    }

    @Override
    public void onItemMoved(int startPosition, int releasedPosition) {
        List<Contact> contactList = contacts;
        Intrinsics.checkNotNull(contactList);
        Contact itemV1 = contactList.get(startPosition);

        List<Contact> contactList2 = contacts;
        Intrinsics.checkNotNull(contactList2);
        Contact itemV2 = contactList2.get(releasedPosition);
        long temp = itemV1.id;
        itemV1.id = itemV2.id;
        itemV2.id = temp;
        DatabaseHolder holder = repository;
        Contact[] items = new Contact[]{itemV1, itemV2};
        new Thread(new UpdateContactsTask(holder, items)).start();
        // Moving down: swaps i with i+1 for i from startPosition to releasedPosition-1. For
        // example, start 1 and release 3 on [A,B,C,D] swap (1,2) and then (2,3), giving [A,C,D,B].
        if (startPosition < releasedPosition) {
            int i = startPosition;
            if (i < releasedPosition) {
                while(true){
                    int i2 = i + 1;
                    Collections.swap(contacts, i, i2);
                    if(i2 >= releasedPosition){
                        break;
                    } else {
                        i = i2;
                    }
                }
            }
        } else {
            // Moving up: swaps i3 with i3-1 from startPosition down to releasedPosition+1. For
            // example, start 3 and release 1 on [A,B,C,D] swap (3,2) and then (2,1), giving
            // [A,D,B,C]. Equal positions make no swaps.
            int i = releasedPosition + 1;
            if (i <= startPosition) {
                int i3 = startPosition;
                while(true){
                    int i4 = i3 - 1;
                    Collections.swap(contacts, i3, i4);
                    if (i3 == i) {
                        break;
                    }
                    i3 = i4;
                }
            }
        }
        notifyItemMoved(startPosition, releasedPosition);
    }

    @Override
    public int getItemCount() {
        List<Contact> contactList = contacts;
        return contactList == null ? 0 : contactList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EditableContactHolder editableContactViewHolder = (EditableContactHolder) viewHolder;
        List<Contact> contactList = contacts;
        Intrinsics.checkNotNull(contactList);
        Contact contact = contactList.get(position);
        TextView itemBigText = editableContactViewHolder.nameText;
        if (itemBigText != null) {
            itemBigText.setText(contact.name);
        }
        TextView itemSmallText = editableContactViewHolder.numberText;
        if (itemSmallText != null) {
            itemSmallText.setText(contact.getPhoneNumber());
        }
        ImageView itemDrag = editableContactViewHolder.dragHandle;
        if (itemDrag != null) {
            itemDrag.setOnTouchListener(new DragStartTouchListener(this, editableContactViewHolder));
        }
        ImageView itemRemove = editableContactViewHolder.removeButton;
        if (itemRemove != null) {
            itemRemove.setOnClickListener(new RemoveItemClickListener(this, editableContactViewHolder));
        }
        // The item view must be a ConstraintLayout for this cast; cloning a layout resource's
        // constraints and applying them rearranges the row in place.
        ConstraintLayout layout = (ConstraintLayout) editableContactViewHolder.itemView;
        ConstraintSet constraints = new ConstraintSet();
        int layoutId = editable ? R.layout.item_contact_editable_modified : R.layout.item_contact_editable;
        constraints.clone(context, layoutId);
        constraints.applyTo(layout);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View firstView = LayoutInflater.from(context).inflate(R.layout.item_contact_editable, viewGroup, false);
        return new EditableContactHolder(firstView);
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it visits positions 0 to count-1 and
     * animates each row that is currently laid out with an overshooting AutoTransition. Rows off
     * screen are skipped here and get the new constraints when they are next bound.
     */
    public final void setEditable(boolean value){
        if (editable != value) {
            editable = value;
            int count = getItemCount();
            if (count > 0) {
                int startIndex = 0;
                while (true) {
                    int i = startIndex + 1;
                    EditableContactHolder holder = (EditableContactHolder) recyclerView.findViewHolderForAdapterPosition(startIndex);
                    if (null != holder) {
                        ConstraintLayout layout = (ConstraintLayout) holder.itemView;
                        ConstraintSet constraints = new ConstraintSet();
                        constraints.clone(layout);
                        Transition transition = new AutoTransition();
                        transition.setInterpolator(new OvershootInterpolator());
                        // The delayed transition must begin before applyTo so that the constraint
                        // change is animated rather than applied at once.
                        TransitionManager.beginDelayedTransition(layout, transition);
                        constraints.clone(context, editable ? R.layout.item_contact_editable_modified : R.layout.item_contact_editable);
                        constraints.applyTo(layout);
                    }
                    if (i >= count) {
                        break;
                    } else {
                        startIndex = i;
                    }
                }
            }
        }
    }



    /**
     * Holds a row's views, looked up by id once per inflated row; any of them may be null, which
     * is why binding checks each before use.
     */
    public final class EditableContactHolder extends RecyclerView.ViewHolder implements SelectableHolder {
        public final View rootView;
        public TextView nameText;
        public TextView numberText;
        public ImageView dragHandle;
        public ImageView removeButton;

        public EditableContactHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ImageView imageView = (ImageView)itemView.findViewById(R.id.item_photo);
            nameText = (TextView)itemView.findViewById(R.id.item_big_text);
            numberText = (TextView)itemView.findViewById(R.id.item_small_text);
            dragHandle = (ImageView)itemView.findViewById(R.id.drag_handle);
            removeButton = (ImageView)itemView.findViewById(R.id.item_remove);
        }

        @Override
        public void onSelected() {

        }

        /**
         * Releasing a dragged row switches the whole list into editable mode, animating visible
         * rows, and then tells the drag listener, if any, that the drag ended.
         */
        @Override
        public void onReleased() {
            setEditable(true);
            if (null != listener) {
                listener.onEnd(EditableContactHolder.this);
            }
        }
    }


}
