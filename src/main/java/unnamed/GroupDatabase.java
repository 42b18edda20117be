/*
 * Opens groups.db at schema version 1 and reads a group's local send time by uuid. getInstance
 * lazily creates one shared helper over the application context. It is synchronized, so concurrent
 * first calls still create only one.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;
import com.dalletor.imsdk.db.greendao.GroupEntity;

/**
 * The app's group database: table group_entity (uuid, local_send_time in ms).
 */
public class GroupDatabase extends SQLiteOpenHelper {
    private static GroupDatabase instance;

    public GroupDatabase(Context context) {
        super(context, "groups.db", null, 1);
    }

    public static synchronized GroupDatabase getInstance() {
        if (instance == null) {
            instance = new GroupDatabase(Utils.getApp());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // uuid is the primary key, so each group has at most one row and getGroup matches at most
        // one.
        db.execSQL("CREATE TABLE group_entity (uuid TEXT PRIMARY KEY, local_send_time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Null when the group is not stored.
     */
    public GroupEntity getGroup(String uuid) {
        // uuid is bound as a query argument rather than pasted into the SQL. Try-with-resources
        // closes the cursor on both the found and the not-found paths.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT local_send_time FROM group_entity WHERE uuid = ?", new String[]{uuid})) {
            return cursor.moveToFirst() ? new GroupEntity(uuid, cursor.getLong(0)) : null;
        }
    }
}
