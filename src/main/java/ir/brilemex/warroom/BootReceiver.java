package ir.brilemex.warroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AlarmScheduler;
import unnamed.MissionNotifier;

/**
 * پس از راه‌اندازی دوبارهٔ دستگاه، کانال‌های اعلان را آماده می‌کند و هشدارهای ذخیره‌شده را دوباره زمان‌بندی می‌کند.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Channels are created before rescheduling. Any failure is swallowed so the boot broadcast
        // itself never throws.
        try {
            MissionNotifier.createChannels(context);
            AlarmScheduler.rescheduleAll(context);
        } catch (Exception e) { /* بهترین تلاش */ }
    }
}
