package ir.brilemex.warroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AlarmScheduler;
import unnamed.MissionNotifier;

/**
 * گیرندهٔ هشدارهای زمان‌بندی‌شده. وقتی الارم فعال می‌شود، رکورد زمان‌بندی‌شده را از
 * SharedPreferences می‌خوانیم، رکورد را حذف می‌کنیم، و نوتیفِ محلی می‌سازیم.
 */
public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Integer.MIN_VALUE marks a missing "id" extra, so an alarm stored with that id can never
        // fire.
        int id = intent.getIntExtra("id", Integer.MIN_VALUE);
        if (id == Integer.MIN_VALUE) return;

        JSONArray arr;
        try {
            // An unreadable stored value falls back to an empty list, and the rewrite below then
            // replaces it with "[]".
            arr = new JSONArray(context.getSharedPreferences("amn_notify", Context.MODE_PRIVATE).getString("alarms", "[]"));
        } catch (Exception e) {
            arr = new JSONArray();
        }

        // رکوردِ مطابق را پیدا کن و بقیه را نگه دار.
        JSONObject found = null;
        JSONArray kept = new JSONArray();
        int length = arr.length();
        for (int i = 0; i < length; i++) {
            JSONObject obj = arr.optJSONObject(i);
            if (obj == null) continue;
            // Only the first match is consumed; later records with the same id stay stored.
            // Entries that are not objects are dropped on rewrite.
            if (obj.optInt("id") == id && found == null) {
                found = obj;
            } else {
                kept.put(obj);
            }
        }
        // Removal is saved before notifying, so the record is gone even if showing fails.
        context.getSharedPreferences("amn_notify", Context.MODE_PRIVATE).edit().putString("alarms", kept.toString()).apply();

        if (found != null) {
            MissionNotifier.showNotification(context, AlarmScheduler.toMap(found), false);
        }
    }
}
