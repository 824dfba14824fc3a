/*
 * Adapts one stored payload to many callback interfaces, so a single small object can be
 * registered wherever any of those interfaces is expected. Each interface method casts the payload
 * to the one type it needs and forwards the call; a payload of any other type makes the cast throw
 * ClassCastException. Where one interface serves several uses (accept, executeTask, construct,
 * onSuccess, onComplete), the kind field picks the branch and unlisted kinds take the default. Two
 * methods carry their own logic: sendRequest posts a gzip JSON batch and turns each outcome into
 * an HttpResponse, and handleMethodCall serves the notification method channel from the
 * "amn_notify" preferences.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.effect.GlShaderProgram;
import androidx.media3.effect.TimestampAdjustment;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.media3.extractor.ts.SeiReader;
import androidx.media3.transformer.WatchdogTimer;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.encoders.EncodingException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;

import ir.brilemex.warroom.MainActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredAction implements FailureListener, AudioCapabilitiesReceiver.Listener, ViewMatcher, GlShaderProgram.ErrorListener, BinarySearchSeeker.SeekTimestampConverter, ObjectConstructor, GuardedSection, ListSorter, CompletionListener, CallHandler, ProgressiveMediaExtractor.Factory, ReorderingBufferQueue.OutputConsumer, Consumer, TimestampAdjustment.TimestampMap, WatchdogTimer.Listener, OnSuccessListener, KeyEventReplyListener {
    /**
     * Read only by the methods that switch on it; the other methods ignore it, and both fields are
     * final, so an instance never changes after construction.
     */
    public final int kind;
    /**
     * Its type must match whichever interface method is called on this instance, because each
     * method casts it unchecked.
     */
    public final Object payload;

    public DeferredAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onFailure(Exception exception) {
        // The exception is neither logged nor passed on; the callback always gets error code 2.
        PositionCallback callback = (PositionCallback)this.payload;
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        callback.onError(2);
    }

    @Override
    public void accept(Object object) {
        Object target = this.payload;
        // Kind 17 hands cues to the SubtitleExtractor payload; every other kind forwards them to
        // CueCollector.
        switch (this.kind) {
            default: {
                ((CueCollector)target).add((CuesWithTiming)object);
                return;
            }
            // Case 17 is empty and leaves the switch, so only that kind reaches the
            // SubtitleExtractor call; the default branch returns before it.
            case 17: 
        }
        SubtitleExtractor.a((SubtitleExtractor)target, (CuesWithTiming)object);
    }

    @Override
    public final boolean matchesView(View view) {
        // Returns true as soon as the view is an instance of any listed class; an empty array
        // always gives false.
        Class[] classArray = (Class[])this.payload;
        int n = classArray.length;
        for (int i = 0; i < n; ++i) {
            if (!classArray[i].isInstance(view)) continue;
            return true;
        }
        return false;
    }

    @Override
    public final Object executeTask() {
        Object object = this.payload;
        switch (this.kind) {
            default: {
                // Default kind: reads events through the store's transaction helper with a
                // PriorityEventsQuery(2) and queues each one again with the arguments 1 and false.
                EventResend uploader = (EventResend)object;
                Iterable<EventRecord> iterable = (Iterable<EventRecord>)uploader.store.inTransaction(new PriorityEventsQuery(2));
                for (EventRecord event : iterable) {
                    uploader.request.queue(event, 1, false);
                }
                return null;
            }
            case 21: 
        }
        MainHandler mainHandler = ((ClientMetricsReset)object).store;
        SQLiteDatabase database = mainHandler.getDb();
        // Kind 21: both statements run in one transaction, and endTransaction in finally commits
        // only if setTransactionSuccessful was reached, so dropped-event rows are cleared and the
        // upload time is stamped together or not at all.
        database.beginTransaction();
        try {
            database.compileStatement("DELETE FROM log_event_dropped").execute();
            // The clock's millisecond value is joined straight into the SQL text as a number.
            database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + mainHandler.clock.getTime()).execute();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        return null;
    }

    @Override
    public final void consume(long presentationTimeUs, ParsableByteArray sample) {
        // Forwards the timestamp and sample bytes unchanged to the SeiReader payload.
        SeiReader.a((SeiReader)this.payload, presentationTimeUs, sample);
    }

    @Override
    public final Object construct() {
        Object object = this.payload;
        // Kind 3 calls a no-arg constructor directly; other kinds delegate construction to
        // UnsafeAllocator and wrap any failure.
        switch (this.kind) {
            default: {
                Class clazz = (Class)object;
                try {
                    // Default kind: the payload is a Class, and the instance is allocated without
                    // running any constructor.
                    return UnsafeAllocator.INSTANCE.newInstance(clazz);
                }
                catch (Exception exception) {
                    throw new RuntimeException("Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", exception);
                }
            }
            case 3: 
        }
        Constructor<?> constructor = (Constructor<?>)object;
        // If an Exceptions.throwRuntimeException call below returns instead of throwing, the
        // method returns null.
        object = null;
        try {
            object = constructor.newInstance();
        }
        catch (InstantiationException instantiationException) {
            // InstantiationException is wrapped as it is, while the invocation failure below
            // unwraps to the constructor's own exception.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", instantiationException);
        }
        catch (InvocationTargetException invocationTargetException) {
            // The cause is the exception thrown inside the constructor body, so callers see that
            // exception rather than the reflective wrapper.
            Throwable throwable = invocationTargetException.getCause();
            Exceptions.throwRuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", throwable);
        }
        catch (IllegalAccessException illegalAccessException) {
            Exceptions.throwRuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", illegalAccessException);
        }
        return object;
    }

    /**
     * Posts the request body as gzip-compressed JSON. Failures to connect give a 500 and failures
     * while encoding or writing the body give a 400, both without throwing. Redirects return their
     * target URL, any other non-200 code returns only that code, and a 200 returns the wait time
     * parsed from the body. IOExceptions raised while reading the status or the response still
     * reach the caller.
     */
    public final HttpResponse sendRequest(HttpRequest request) throws IOException {
        TransportBackend backend = (TransportBackend)this.payload;
        URL url = request.url;
        String tag = TypefaceCreator.getTag("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        // Connect timeout is fixed at 30000 ms; the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here, so 3xx codes reach the status checks below.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        // Matches the GZIPOutputStream wrapping of the body written below.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            // Closing the resources at the end of this block writes the gzip trailer, and that
            // happens before getResponseCode, so the server receives a complete compressed body.
            try (OutputStream outputStream = connection.getOutputStream();
                 GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                JsonDataEncoder encoder = backend.dataEncoder;
                BatchedLogRequest body = request.requestBody;
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                JsonSettings config = encoder.settings;
                // The writer takes its indent, leniency, null-handling and base64 options from the
                // encoder's settings.
                JsonBodyWriter context = new JsonBodyWriter(writer, config.indent, config.lenient, config.ignoreNullValues, config.base64Flags);
                context.write(body);
                // Both flushes are needed so characters buffered in the writer reach the gzip
                // stream before it is closed.
                context.flush();
                context.writer.flush();
            }
        }
        catch (ConnectException | UnknownHostException exception) {
            // ConnectException and UnknownHostException are IOExceptions, so this clause has to
            // stay before the IOException clause below to produce 500 rather than 400.
            TypefaceCreator.logError("CctTransportBackend", "Couldn't open connection, returning with 500", exception);
            return new HttpResponse(500, null, 0L);
        }
        catch (EncodingException | IOException exception) {
            TypefaceCreator.logError("CctTransportBackend", "Couldn't encode request, returning with 400", exception);
            return new HttpResponse(400, null, 0L);
        }
        // Any IOException raised while reading the status is not caught here and propagates to the
        // caller.
        int responseCode = connection.getResponseCode();
        String statusTag = TypefaceCreator.getTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        TypefaceCreator.logDebug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TypefaceCreator.logDebug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // Redirects are handed back to the caller instead of being followed.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new HttpResponse(responseCode, new URL(connection.getHeaderField("Location")), 0L);
        }
        if (responseCode != 200) {
            return new HttpResponse(responseCode, null, 0L);
        }
        try (InputStream inputStream = connection.getInputStream();
             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // The wait time in the JSON body is passed back so the caller can delay its next
            // request.
            long nextRequestMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
            return new HttpResponse(responseCode, null, nextRequestMillis);
        }
    }

    @Override
    public final Object sortWith(Object object, Object other) {
        // The comparator receives the ordering, the first argument, the value 24 and false, and
        // ListHelpers returns the sorted result.
        OrderingHolder source = (OrderingHolder)this.payload;
        // The second argument must be a List; the comparator is built from source.ordering and the
        // first argument.
        List list = (List)other;
        KeyedOrdering comparatorSource = source.ordering;
        KeyedComparator comparator = new KeyedComparator(comparatorSource, object, 24, false);
        return ListHelpers.sortedWith(comparator, list);
    }

    /**
     * Passes frame-processing errors unchanged to the VideoFrameProcessor.Listener payload.
     */
    @Override
    public void onError(VideoFrameProcessingException videoFrameProcessingException) {
        ((VideoFrameProcessor.Listener)this.payload).onError(videoFrameProcessingException);
    }

    @Override
    public void onSuccess(Object object) {
        Object target = this.payload;
        // Kind 0 forwards to TokenReply, kind 8 refreshes the handler, and any other kind delivers
        // a Location to PositionCallback.
        switch (this.kind) {
            default: {
                ((PositionCallback)target).onPositionChanged((Location)object);
                return;
            }
            case 8: {
                LocationClient handler = (LocationClient)target;
                // Kind 8: the result value is ignored, and updates are requested again for the
                // handler's current provider.
                handler.requestPositionUpdates(handler.provider);
                return;
            }
            case 0: 
        }
        ((TokenReply)target).invoke(object);
    }

    @Override
    public final void onComplete(PendingTask task) {
        Object object = this.payload;
        switch (this.kind) {
            // Default kind: cancel(false) stops a future that has not started and does not
            // interrupt one that is already running.
            default: {
                ((ScheduledFuture)object).cancel(false);
                return;
            }
            case 7: {
                ActionHolder result = ((NotificationPayload)object).result;
                // Kind 7: a failed task is reported as error code 3 with its description.
                if (!task.isSuccessful()) {
                    result.error(ErrorCodes.toCode(3), ErrorCodes.toDescription(3), null);
                    return;
                }
                LocationSettingsResponse value = (LocationSettingsResponse)task.getResult();
                if (value != null) {
                    LocationSettingsStates status = value.result.states;
                    // A null states object counts as unusable for both providers.
                    boolean hasFirst = status != null && status.gpsUsable;
                    boolean hasSecond = status != null && status.networkLocationUsable;
                    // True when either provider is usable; for example, gpsUsable false and
                    // networkLocationUsable true gives true.
                    result.success(hasFirst || hasSecond);
                    return;
                }
                // A successful task with a null response is reported the same way as a failed one.
                result.error(ErrorCodes.toCode(3), ErrorCodes.toDescription(3), null);
                return;
            }
            case 25: {
                // Kind 25: the payload is an Intent, which is logged as completed.
                TypefaceCreator.logCompleted((Intent)object);
                return;
            }
            // Kind 26 leaves the switch and completes the handler's completion with null.
            case 26: 
        }
        ((ServiceIntentHandler)object).completion.complete(null);
    }

    @Override
    public void onKeyEventReply(Object object) {
        // The payload is another DeferredAction, and the keyboard is that inner action's payload.
        DeferredAction deferredAction = (DeferredAction)this.payload;
        // Starts as false, so a null reply or unreadable JSON still leads to exactly one
        // markHandled call, with false.
        boolean handled = false;
        if (object != null) {
            try {
                handled = ((JSONObject)object).getBoolean("handled");
            }
            catch (JSONException jSONException) {
                // The error is logged, not rethrown, so the keyboard is still told the outcome.
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + jSONException);
            }
        }
        ((HardwareKeyboard)deferredAction.payload).markHandled(handled);
    }

    /**
     * Method names are matched by hashCode then equals, so a hash collision cannot select the
     * wrong branch. Unknown names get result.notImplemented(), and any exception, including a null method name,
     * becomes a "notify" error.
     */
    @Override
    public void handleMethodCall(ChannelCall call, ActionHolder result) {
        MainActivity mainActivity = (MainActivity)this.payload;
        String method = call.method;
        Object arguments = call.arguments;
        try {
            // Every preference this handler reads or writes lives in the private "amn_notify"
            // file.
            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("amn_notify", Context.MODE_PRIVATE);
            int hash = method.hashCode();
            switch (hash) {
                default: {
                    break;
                }
                case 1962756346: {
                    if (!method.equals("getPrefs")) break;
                    // Each category defaults to true until setPrefs has stored a value for it.
                    KeyValuePair[] pairs = new KeyValuePair[]{new KeyValuePair("missions", sharedPreferences.getBoolean("cat_missions", true)), new KeyValuePair("chat", sharedPreferences.getBoolean("cat_chat", true)), new KeyValuePair("hq", sharedPreferences.getBoolean("cat_hq", true)), new KeyValuePair("reminders", sharedPreferences.getBoolean("cat_reminders", true))};
                    result.success(MapBuilder.mapOf(pairs));
                    return;
                }
                case 1401643886: {
                    if (!method.equals("setPrefs")) break;
                    // Fails on null arguments, and the catch at the end turns that failure into a
                    // "notify" error; the same check guards clear, show and schedule.
                    arguments.getClass();
                    Map map = (Map)arguments;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                        // Keys gain the "cat_" prefix that getPrefs reads back; for example,
                        // {"chat": false} stores cat_chat=false. A non-String key or non-Boolean
                        // value throws and becomes a "notify" error.
                        editor.putBoolean("cat_" + (String)entry.getKey(), ((Boolean)entry.getValue()).booleanValue());
                    }
                    editor.apply();
                    result.success(null);
                    return;
                }
                case 1984457027: {
                    if (!method.equals("foreground")) break;
                    // Stores the route in a static field on MissionNotifier, shared by everything
                    // in the process.
                    MissionNotifier.currentRoute = (String)arguments;
                    result.success(null);
                    return;
                }
                case 1775949266: {
                    if (!method.equals("pushSent")) break;
                    (arguments instanceof String ? sharedPreferences.edit().putString("token_sent", (String)arguments) : sharedPreferences.edit().remove("token_sent")).apply();
                    result.success(null);
                    return;
                }
                case 1095692943: {
                    if (!method.equals("request")) break;
                    // Marked as asked before the permission check, so status reports asked even
                    // while the prompt is still open.
                    sharedPreferences.edit().putBoolean("asked", true).apply();
                    // On API 33+ without the permission, the result is left on the activity to be
                    // answered when the request with code 7403 completes; otherwise it is answered
                    // at once with whether notifications are enabled.
                    if (Build.VERSION.SDK_INT >= 33 && PermissionUtils.checkSelfPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        mainActivity.permissionResult = result;
                        PermissionUtils.requestPermissions(mainActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7403);
                        return;
                    }
                    result.success(new NotificationManagerCompat(mainActivity).mNotificationManager.areNotificationsEnabled());
                    return;
                }
                case 476547271: {
                    if (!method.equals("cancelAll")) break;
                    AlarmScheduler.cancelAll(mainActivity);
                    result.success(null);
                    return;
                }
                case 110541305: {
                    if (!method.equals("token")) break;
                    // The result goes into a TokenReply, which answers it once the token fetch
                    // finishes.
                    MetadataParser.fetchToken(mainActivity, new TokenReply(1, mainActivity, result));
                    return;
                }
                case 94746189: {
                    if (!method.equals("clear")) break;
                    arguments.getClass();
                    MissionNotifier.cancelNotifications(mainActivity, (String)arguments);
                    result.success(null);
                    return;
                }
                case 3529469: {
                    if (!method.equals("show")) break;
                    arguments.getClass();
                    Map map = (Map)arguments;
                    // Each value is converted to its string form and nulls are kept, so the
                    // notifier sees only strings or null.
                    LinkedHashMap values = new LinkedHashMap(MapBuilder.mapCapacity(map.size()));
                    Iterator iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry)iterator.next();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        values.put(key, value != null ? value.toString() : null);
                    }
                    // The preview flag passed on comes from comparing the "preview" value against
                    // "1".
                    result.success(MissionNotifier.showNotification(mainActivity, values, AlarmScheduler.areEqual(values.get("preview"), "1")));
                    return;
                }
                case -372024179: {
                    if (!method.equals("openSettings")) break;
                    Intent intent;
                    // API 26 and later open the app's notification settings; older versions open
                    // the app details screen.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
                    } else {
                        intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + mainActivity.getPackageName()));
                    }
                    mainActivity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    result.success(null);
                    return;
                }
                case -697920873: {
                    if (!method.equals("schedule")) break;
                    arguments.getClass();
                    String alarms = (String)arguments;
                    // Existing alarms are cancelled before the new alarms string is stored, and
                    // rescheduleAll is called only after it is stored.
                    AlarmScheduler.cancelAll(mainActivity);
                    mainActivity.getSharedPreferences("amn_notify", Context.MODE_PRIVATE).edit().putString("alarms", alarms).apply();
                    AlarmScheduler.rescheduleAll(mainActivity);
                    result.success(null);
                    return;
                }
                case -892481550: {
                    if (!method.equals("status")) break;
                    AlarmManager alarmManager = mainActivity.getSystemService(AlarmManager.class);
                    // "exact" is always true below API 31; from API 31 it needs an AlarmManager
                    // that can schedule exact alarms. "asked" defaults to false.
                    KeyValuePair[] pairs = new KeyValuePair[]{new KeyValuePair("enabled", new NotificationManagerCompat(mainActivity).mNotificationManager.areNotificationsEnabled()), new KeyValuePair("sdk", Build.VERSION.SDK_INT), new KeyValuePair("exact", Build.VERSION.SDK_INT < 31 || alarmManager != null && alarmManager.canScheduleExactAlarms()), new KeyValuePair("asked", sharedPreferences.getBoolean("asked", false))};
                    result.success(MapBuilder.mapOf(pairs));
                    return;
                }
                case -967045621: {
                    if (!method.equals("markAsked")) break;
                    sharedPreferences.edit().putBoolean("asked", true).apply();
                    result.success(null);
                    return;
                }
                case -1847222593: {
                    if (!method.equals("pushSentValue")) break;
                    // Returns null when no sent token has been stored.
                    result.success(sharedPreferences.getString("token_sent", null));
                    return;
                }
                case 2139779408: {
                    if (!method.equals("batterySettings")) break;
                    // If the battery optimization settings screen cannot be started, the app
                    // details screen is opened instead.
                    try {
                        Intent intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        mainActivity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    catch (Exception exception) {
                        Uri uri = Uri.parse("package:" + mainActivity.getPackageName());
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                        mainActivity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    result.success(null);
                    return;
                }
            }
            // Reached by unknown names and by hash matches whose equals check fails.
            result.notImplemented();
            return;
        }
        catch (Exception exception) {
            // Any failure becomes a "notify" error carrying only the exception message, which may
            // be null.
            result.error("notify", exception.getMessage(), null);
            return;
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Converts a time in microseconds to a sample number through the stream metadata.
        return ((FlacStreamMetadata)this.payload).getSampleNumber(timeUs);
    }
}
