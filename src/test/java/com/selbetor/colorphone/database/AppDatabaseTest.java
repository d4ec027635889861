/*
 * Runs the app's Room DAOs against a real database under Robolectric: media, directories,
 * favourites, dates taken, widgets and contact groups. Each test gets a handle opened before and
 * closed after it; queries run on the test's thread, and value() reads a LiveData result by
 * observing it and draining the main looper. Many assertions pass paths in another case than
 * stored, showing that path matching ignores case.
 */
package com.selbetor.colorphone.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.album.db.ContactDao;
import app.album.db.ContactRecordDao;
import app.album.db.FavoriteDao;
import app.album.db.MediaDao;

import com.selbetor.colorphone.database.entity.CGroup;
import com.selbetor.colorphone.database.entity.Contact;
import com.selbetor.colorphone.database.entity.DateTaken;
import com.selbetor.colorphone.database.entity.Directory;
import com.selbetor.colorphone.database.entity.Favorite;
import com.selbetor.colorphone.database.entity.Medium;
import com.selbetor.colorphone.database.entity.Widget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        // as ContactEditAdapter builds it; queries run on the test's thread
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "app_database")
                .fallbackToDestructiveMigration().allowMainThreadQueries()
                .setQueryExecutor(Runnable::run).build();
    }

    @After
    public void close() {
        db.close();
    }

    private static Medium medium(String path, long deletedTs) {
        // Name and parent are cut at the last slash, "/dcim/a.jpg" giving "a.jpg" and "/dcim"; the
        // other fields are fixed and a non-zero deletedTs marks the medium deleted.
        return new Medium(null, path.substring(path.lastIndexOf('/') + 1), path, path.substring(0, path.lastIndexOf('/')),
                1L, 2L, 3L, 1, 0, false, deletedTs);
    }

    private static <T> T value(LiveData<T> data) {
        T[] holder = (T[]) new Object[1];
        // The observer is never removed, so the LiveData stays active; idle delivers Room's posted
        // value, and null comes back if none arrived.
        data.observeForever(v -> holder[0] = v);
        shadowOf(Looper.getMainLooper()).idle();
        return holder[0];
    }

    @Test
    public void mediaRoundTrip() {
        MediaDao media = db.mediaDao();
        media.insert(medium("/dcim/a.jpg", 0), medium("/dcim/b.mp4", 0));
        // Stored lower case, found upper case.
        assertTrue(media.exists("/DCIM/A.JPG"));
        assertEquals("a.jpg", media.getByPath("/dcim/A.jpg").get(0).name);

        media.updateDeletedTime("/dcim/a.jpg", 99L);
        assertEquals(Arrays.asList("/dcim/a.jpg"), paths(media.getDeleted()));
        media.clearTrash();
        // clearTrash removed the row that had a deleted time; b.mp4, still at 0, stays.
        assertFalse(media.exists("/dcim/a.jpg"));

        media.updatePaths("/dcim/b.mp4", "/movies/b.mp4", "/dcim", "/movies");
        media.updateTimestamp("/movies/b.mp4", 7L, "c.mp4");
        media.setFavorite("/movies/b.mp4", true);
        // After updatePaths moves b.mp4, updateTimestamp and setFavorite find it by its new path,
        // and the row shows all three changes.
        Medium moved = media.getByPath("/movies/b.mp4").get(0);
        assertEquals("/movies", moved.parentPath);
        assertEquals(7L, moved.modified);
        assertEquals("c.mp4", moved.name);
        assertTrue(moved.isFavorite);

        media.upsert(medium("/dcim/d.jpg", 0));
        media.deleteByPath("/movies/B.mp4");
        // upsert added d.jpg and deleteByPath removed b.mp4 though asked with a capital B.
        assertEquals(Arrays.asList("/dcim/d.jpg"), paths(media.getAll()));
        media.deleteAll();
        assertTrue(media.getAll().isEmpty());
    }

    private static List<String> paths(List<Medium> media) {
        String[] paths = new String[media.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = media.get(i).path;
        }
        return Arrays.asList(paths);
    }

    @Test
    public void directoriesRoundTrip() {
        ContactRecordDao directories = db.directoryDao();
        directories.insertAll(Arrays.asList(
                new Directory(null, "/dcim", "/dcim/a.jpg", "dcim", 1, 1L, 1L, 10L, 1, 1, "", 0, 0, false, 8192),
                new Directory(null, "recycle_bin", "", "bin", 0, 0L, 0L, 0L, 1, 1, "", 0, 0, false, 8192)));
        directories.insertOne(new Directory(null, "/pics", "/pics/p.png", "pics", 2, 1L, 1L, 5L, 1, 1, "", 0, 0, false, 8192));

        // Matched by "/DCIM" against the stored "/dcim", this sets the row's count and size while
        // its filename stays "dcim", as asserted below.
        directories.insertRecord("/DCIM", "/dcim/b.jpg", 3, 4L, 5L, 6L, 2, "s");
        // The last argument is the old path, matched in another case; the row moves to "/photos",
        // so "/pics" then finds nothing.
        directories.updateFields("/pics/q.png", "photos", "/photos", "/PICS");
        assertEquals("/dcim/b.jpg", directories.findNameByPath("/dcim"));
        assertEquals("/pics/q.png", directories.findNameByPath("/photos"));
        assertNull(directories.findNameByPath("/pics"));

        directories.deleteAll();
        directories.deleteByPath("/Photos");
        // Only the /dcim row is expected to survive deleteAll followed by deleteByPath, and its id
        // reads back null.
        List<Directory> left = directories.getAll();
        assertEquals(1, left.size());
        Directory dcim = left.get(0);
        assertNull(dcim.id);
        assertEquals(3, dcim.mediaCount);
        assertEquals(6L, dcim.size);
        assertEquals("dcim", dcim.filename);
    }

    @Test
    public void favoritesRoundTrip() {
        FavoriteDao favorites = db.favoriteDao();
        db.mediaDao().insert(medium("/dcim/a.jpg", 0), medium("/dcim/gone.jpg", 5L));
        favorites.insert(new Favorite(null, "/dcim/a.jpg", "a.jpg", "/dcim"));
        favorites.insert(new Favorite(null, "/dcim/gone.jpg", "gone.jpg", "/dcim"));
        assertTrue(favorites.isFavorite("/DCIM/a.jpg"));
        // gone.jpg is left out because its medium has a non-zero deleted time.
        assertEquals(Arrays.asList("/dcim/a.jpg"), favorites.getFavoritePaths());

        // The last argument is the old path; the favourite moves from a.jpg to b.jpg.
        favorites.update("b.jpg", "/dcim/b.jpg", "/dcim", "/dcim/A.jpg");
        assertFalse(favorites.isFavorite("/dcim/a.jpg"));
        assertTrue(favorites.isFavorite("/dcim/b.jpg"));
        favorites.delete("/dcim/B.JPG");
        assertFalse(favorites.isFavorite("/dcim/b.jpg"));
        favorites.deleteAll();
        // deleteAll also removed the favourite whose medium is deleted.
        assertFalse(favorites.isFavorite("/dcim/gone.jpg"));
    }

    @Test
    public void dateTakensRoundTripSurvivesReopening() {
        db.dateTakenDao().insertAll(Arrays.asList(
                new DateTaken(null, "/dcim/a.jpg", "a.jpg", "/dcim", 100L, 1, 200L),
                new DateTaken(null, "/pics/b.jpg", "b.jpg", "/pics", 300L, 2, 400L)));
        // reopening checks the stored schema hash and keeps the rows
        db.close();
        // Calls the @Before method directly; the @After method then closes this second handle.
        open();
        assertEquals(2, db.dateTakenDao().getAll().size());
        // Parent path matching ignores case here too.
        List<DateTaken> inDcim = db.dateTakenDao().getByParentPath("/DCIM");
        assertEquals(1, inDcim.size());
        assertEquals(100L, inDcim.get(0).dateTaken);
        assertEquals(200L, inDcim.get(0).lastModified);
    }

    @Test
    public void widgetsReadAndDelete() {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Rows go in by raw SQL; the test uses the DAO only to delete by widget id and to read.
        sql.execSQL("INSERT INTO widgets (widget_id, folder_path) VALUES (?, ?)", new Object[]{7, "/dcim"});
        sql.execSQL("INSERT INTO widgets (widget_id, folder_path) VALUES (?, ?)", new Object[]{8, "/pics"});
        db.widgetDao().deleteWidget(7);
        List<Widget> widgets = db.widgetDao().getWidgets();
        assertEquals(1, widgets.size());
        assertEquals(8, widgets.get(0).widgetId);
        assertEquals("/pics", widgets.get(0).folderPath);
    }

    @Test
    public void groupContactsRoundTripAndCascade() {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Group rows go in by raw SQL with fixed list ids that the contacts below refer to.
        sql.execSQL("INSERT INTO cgroup_table (list_id, name) VALUES (?, ?)", new Object[]{1, "Family"});
        sql.execSQL("INSERT INTO cgroup_table (list_id, name) VALUES (?, ?)", new Object[]{2, "Work"});
        List<CGroup> groups = value(db.groupDao().getGroupsForList(1));
        assertEquals("Family", groups.get(0).name);

        ContactDao contacts = db.contactDao();
        Contact mum = new Contact("Mum", "+15550001", null);
        mum.listId = 1;
        Contact dad = new Contact("Dad", "+15550002", null);
        dad.listId = 1;
        Contact boss = new Contact("Boss", "+15550003", null);
        boss.listId = 2;
        contacts.insert(mum, dad, boss);
        LiveData<List<Contact>> family = contacts.getContactsForList(1);
        List<Contact> members = value(family);
        assertEquals(2, members.size());
        assertEquals("Mum", members.get(0).name);
        assertEquals("+15550001", members.get(0).getPhoneNumber());

        // a reorder swaps two ids and writes both back
        Contact first = members.get(0);
        Contact second = members.get(1);
        long id = first.id;
        first.id = second.id;
        second.id = id;
        // Inserting rows whose ids exist replaces them rather than failing, and the list follows
        // the ids, so Dad, now holding Mum's old id, comes first.
        contacts.insert(first, second);
        assertEquals("Dad", value(contacts.getContactsForList(1)).get(0).name);

        // removing a member deletes its row
        assertEquals(1, contacts.deleteContact(first.id));
        assertEquals(1, value(contacts.getContactsForList(1)).size());

        // Deleting the group by raw SQL empties its member list while the other group's contact
        // stays, so contacts follow their group's deletion.
        sql.execSQL("DELETE FROM cgroup_table WHERE list_id = ?", new Object[]{1});
        assertTrue(value(contacts.getContactsForList(1)).isEmpty());
        assertEquals(1, value(contacts.getContactsForList(2)).size());
    }
}
