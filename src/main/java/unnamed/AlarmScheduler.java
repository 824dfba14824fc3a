/*
 * Keeps alarm records as a JSON array under "alarms" in the "amn_notify" preferences.
 * rescheduleAll sets one broadcast alarm per record, and cancelAll cancels those alarms and drops
 * the records; both build the broadcast through alarmIntent so the same id always matches the same
 * pending intent. toMap turns one record into strings for display. The parcel helpers write
 * length-prefixed fields: beginObjectHeader must come before the field's content and
 * finishObjectHeader after it.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import ir.brilemex.warroom.AlarmReceiver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AlarmScheduler {
    /** Null-safe equality. */
    public static boolean areEqual(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }

    /**
     * Cancels the alarm of every record stored under "alarms" in "amn_notify" and forgets the
     * records; an unreadable list has no alarms.
     */
    public static void cancelAll(Context ctx) {
        AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences prefs = ctx.getSharedPreferences("amn_notify", Context.MODE_PRIVATE);
        // The key is removed before parsing, so an unreadable list is cleared too.
        String stored = prefs.getString("alarms", "[]");
        prefs.edit().remove("alarms").apply();
        JSONArray arr;
        try {
            arr = new JSONArray(stored);
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < arr.length(); i++) {
            // optJSONObject gives null for entries that are not objects, so those are skipped.
            JSONObject obj = arr.optJSONObject(i);
            if (obj != null) {
                // optInt gives 0 when "id" is missing, so such a record cancels the alarm of id 0.
                manager.cancel(alarmIntent(ctx, obj.optInt("id")));
            }
        }
    }

    /**
     * Sets an alarm for every record stored under "alarms": at its "at" (epoch millis) a broadcast
     * to AlarmReceiver carries its "id". Exact when the system allows it. Entries that are not
     * objects are skipped; a record without "at" throws.
     */
    public static void rescheduleAll(Context ctx) throws JSONException {
        AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // Unlike cancelAll, an unreadable stored list throws JSONException to the caller here.
        JSONArray arr = new JSONArray(ctx.getSharedPreferences("amn_notify", Context.MODE_PRIVATE).getString("alarms", "[]"));
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            long at = obj.getLong("at");
            // Records sharing an id share one pending intent, so the record that comes later in
            // the array sets the time that stays.
            PendingIntent intent = alarmIntent(ctx, obj.optInt("id"));
            // Below API 31 exact alarms need no permission check. From 31 on, without that
            // permission, the inexact setAndAllowWhileIdle is used, and the alarm may fire later
            // than "at".
            if (Build.VERSION.SDK_INT < 31 || manager.canScheduleExactAlarms()) {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, intent);
            } else {
                manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, intent);
            }
        }
    }

    /** One broadcast per id (the request code), so setting an id again replaces its alarm. */
    private static PendingIntent alarmIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, AlarmReceiver.class).putExtra("id", id);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with this request code;
        // an explicit mutability flag is required from API 31.
        return PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** A stored record's fields as strings, for MissionNotifier.showNotification; JSON null stays null. */
    public static Map<String, String> toMap(JSONObject obj) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = obj.opt(key);
            // Non-null values pass through String.valueOf: 5 becomes "5", and a nested object
            // becomes its JSON text. The LinkedHashMap keeps the keys in the order obj.keys()
            // gives them.
            map.put(key, value == JSONObject.NULL ? null : String.valueOf(value));
        }
        return map;
    }

    /**
     * Starts a safe-parcel object or field: the header id | 0xFFFF0000, then its length, which
     * finishObjectHeader fills in. Returns where the content starts.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        // Id 3 writes 0xFFFF0003, then a zero placeholder that finishObjectHeader overwrites.
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the length of the content that began at start. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder, since each int takes four bytes. For example, start 8 and
        // end 20 write 12 at position 4, then return to 20.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // The content is one int, so the recorded length is always 4.
        int start = beginObjectHeader(parcel, id);
        parcel.writeInt(value);
        finishObjectHeader(parcel, start);
    }

    /** Writes a parcelable field; a null one is left out. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        // A null value writes no header at all, so a reader finds no field with this id.
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }
}
