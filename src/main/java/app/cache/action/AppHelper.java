package app.cache.action;

import android.content.Context;

import androidx.room.Room;

import app.album.db.ContactRecordDao;
import app.album.db.MediaDao;
import app.image.Config;

import com.selbetor.colorphone.database.AppDatabase;

/**
 * The gallery's Context helpers: its settings and the app database's DAOs.
 */
public final class AppHelper {
    private AppHelper() {
    }

    public static Config getConfig(Context context) {
        return new Config(context);
    }

    public static Config config(Context context) {
        return getConfig(context);
    }

    /** The app's database, opened once as ContactEditAdapter opens it. */
    public static synchronized AppDatabase getDatabase(Context context) {
        if (AppDatabase.instance == null || !AppDatabase.instance.isOpen()) {
            AppDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                    .fallbackToDestructiveMigration().build();
        }
        return AppDatabase.instance;
    }

    public static MediaDao getMediaDao(Context context) {
        return getDatabase(context).ringtoneDao();
    }

    public static ContactRecordDao getDirectoryDao(Context context) {
        return getDatabase(context).imageDao();
    }

    /** Where deleted media wait while the recycle bin is on. */
    public static String getRecycleBinPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/.trash";
    }
}
