/*
 * Bundles many small callbacks into one class. Each instance carries an opcode, a target and a
 * payload, all fixed at construction. Whichever interface method the caller invokes casts target
 * and payload to the types that call expects and forwards them. Methods that switch on the opcode
 * pick their branch from it, so the opcode, target and payload must be chosen together. The larger
 * paths load batched events with their metadata from SQLite, build registry components, delete
 * events or count dropped ones, relay media analytics events, and answer platform channel calls
 * for the activity such as recording, picking audio, installing a package and exporting compressed
 * video.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;

import androidx.core.content.FileProvider;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.effect.Presentation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.transformer.DefaultEncoderFactory;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;
import androidx.media3.transformer.VideoEncoderSettings;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import ir.brilemex.warroom.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ActionDispatcher implements FailureListener, InstanceFactory, ListenerSet.IterationFinishedEvent, ListenerSet.Event, CallHandler, DatabaseFunction, Consumer, GuardedSection, CompletionListener, TaskContinuation {
    /**
     * Selects the branch in create, executeTask and the one-argument invoke; the other methods
     * ignore it.
     */
    public final int opcode;
    /**
     * Payload and target are cast to a different type in each method, so a mismatch with the
     * opcode or with the method being called fails with ClassCastException.
     */
    public final Object payload;
    public final Object target;

    public ActionDispatcher(final int opcode, final Object target, final Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Forwards the stored dispatcher and load data together with the listener passed in.
     */
    @Override
    public final void accept(final Object o) {
        MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher)this.target, (MediaLoadData)this.payload, (MediaSourceEventListener)o);
    }

    /**
     * Loads up to config.loadBatchSize events, first for the context's own priority and then
     * topping up from the other priorities in enum order until the batch is full. It then attaches
     * each event's stored metadata rows and returns the list.
     */
    @Override
    public final Object apply(final Object o) {
        final MainHandler store = (MainHandler)this.target;
        final EventContext context = (EventContext)this.payload;
        final SQLiteDatabase database = (SQLiteDatabase)o;
        final StoreConfig config = store.config;
        final ArrayList<StoredEvent> events = store.loadEvents(database, context, config.loadBatchSize);
        final EventPriority[] values = EventPriority.values();
        for (int length = values.length, i = 0; i < length; ++i) {
            final EventPriority priority = values[i];
            // The context's own priority is skipped here because the first load already covered
            // it.
            if (priority != context.priority) {
                // Example: with a batch size of 100 and 40 events already loaded, the next
                // priority may add at most 60; once the count reaches 100 the loop stops.
                final int remaining = config.loadBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }
                // The new context keeps the backend name and extras but swaps in the loop's
                // priority.
                final EventHelper builder = EventContext.builder();
                builder.setBackendName(context.backendName);
                if (priority == null) {
                    ErrorHelper.onNull("Null priority");
                    return null;
                }
                builder.priority = priority;
                builder.extras = context.extras;
                events.addAll(store.loadEvents(database, builder.build(), remaining));
            }
        }
        final HashMap<Object, Object> metadataById = new HashMap<Object, Object>();
        // Builds a filter such as event_id IN (3,5,9) from the loaded ids, separated by commas
        // with none after the last id.
        final StringBuilder sb = new StringBuilder("event_id IN (");
        for (int j = 0; j < events.size(); ++j) {
            sb.append(events.get(j).id);
            if (j < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        final Cursor cursor = database.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                final long eventId = cursor.getLong(0);
                // Groups the metadata rows into one set per event id, creating the set on the
                // first row seen for that id.
                Set<MetadataEntry> entries = (Set<MetadataEntry>)metadataById.get(eventId);
                if (entries == null) {
                    entries = new HashSet<MetadataEntry>();
                    metadataById.put(eventId, entries);
                }
                entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        }
        finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        // Events that have metadata are replaced in place by a rebuilt copy carrying the extra
        // entries; events without metadata stay as loaded.
        final ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            final StoredEvent event = (StoredEvent)listIterator.next();
            final long id = event.id;
            if (metadataById.containsKey(id)) {
                final ClientSettings settings = event.record.toBuilder();
                for (final MetadataEntry entry : (Set<MetadataEntry>)metadataById.get(id)) {
                    settings.addMetadata(entry.name, entry.value);
                }
                listIterator.set(new StoredEvent(id, event.context, settings.build()));
            }
        }
        return events;
    }
    
    /**
     * Opcode 1 wraps a component definition's factory in a trace section. Any other opcode treats
     * the payload as a value extractor and returns a VersionEntry pairing the target name with a
     * string read from the platform.
     */
    @Override
    public final Object create(final ComponentLookup container) {
        final int opcode = this.opcode;
        final Object payload = this.payload;
        final String name = (String)this.target;
        switch (opcode) {
            // This default label sits before case 1 but still only catches opcodes other than 1.
            default: {
                final ValueExtractor extractor = (ValueExtractor)payload;
                final Context context = (Context)container.get(Context.class);
                final int kind = extractor.kind;
                // Each branch below falls back to the empty string when nothing applies.
                String value = "";
                switch (kind) {
                    // Checks device types in a fixed order and reports the first match; the
                    // embedded check only runs on API 26 and above.
                    case 22: {
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 21: {
                        final ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 20: {
                        final ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    // Any other kind reports the installing package's name passed through
                    // safeValue, or an empty string when there is no installer.
                    default: {
                        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.safeValue(installerPackageName);
                            break;
                        }
                        value = "";
                        break;
                    }
                }
                return new VersionEntry(name, value);
            }
            case 1: {
                final ComponentDefinition definition = (ComponentDefinition)payload;
                try {
                    // The section is named after the target string and ended in finally, so it is
                    // closed even when the factory throws.
                    Trace.beginSection(name);
                    return definition.factory.create(container);
                }
                finally {
                    Trace.endSection();
                }
            }
        }
    }
    
    /**
     * Opcode 21 deletes the payload's event ids; any other opcode records each map entry as a
     * count of dropped events for that key.
     */
    @Override
    public final Object executeTask() {
        switch (this.opcode) {
            default: {
                for (final Map.Entry<Object, Object> entry : ((HashMap<Object, Object>)this.payload).entrySet()) {
                    final MainHandler metricsStore = ((StoreHolder)this.target).metricsStore;
                    // Counts arrive as Integer values and are widened to long for recordDropped.
                    final long count = ((Integer)entry.getValue()).intValue();
                    final String key = (String)entry.getKey();
                    metricsStore.recordDropped(count, DropReason.INVALID_PAYLOD, key);
                }
                return null;
            }
            case 21: {
                final Iterable iterable = (Iterable)this.payload;
                final MainHandler eventStore = ((StoreHolder)this.target).eventStore;
                // The delete is only issued when there is at least one id.
                if (iterable.iterator().hasNext()) {
                    eventStore.getDb().compileStatement("DELETE FROM events WHERE _id in ".concat(MainHandler.toIdList(iterable))).execute();
                }
                return null;
            }
        }
    }
    
    /**
     * Relays one analytics or export event to the listener passed in. Opcodes 3 to 13 each pair
     * the event time with a different payload type, and every other opcode forwards an export
     * result from the transformer.
     */
    @Override
    public final void invoke(final Object o) {
        switch (this.opcode) {
            case 3: {
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime)this.target, (AudioAttributes)this.payload, (AnalyticsListener)o);
                return;
            }
            case 4: {
                DefaultAnalyticsCollector.z((AnalyticsListener.EventTime)this.target, (Metadata)this.payload, (AnalyticsListener)o);
                return;
            }
            case 5: {
                DefaultAnalyticsCollector.H((AnalyticsListener.EventTime)this.target, (List)this.payload, (AnalyticsListener)o);
                return;
            }
            case 6: {
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime)this.target, (PlaybackParameters)this.payload, (AnalyticsListener)o);
                return;
            }
            case 7: {
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime)this.target, (DeviceInfo)this.payload, (AnalyticsListener)o);
                return;
            }
            case 8: {
                DefaultAnalyticsCollector.t((AnalyticsListener.EventTime)this.target, (Tracks)this.payload, (AnalyticsListener)o);
                return;
            }
            case 9: {
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime)this.target, (VideoSize)this.payload, (AnalyticsListener)o);
                return;
            }
            case 10: {
                DefaultAnalyticsCollector.d0((AnalyticsListener.EventTime)this.target, (CueGroup)this.payload, (AnalyticsListener)o);
                return;
            }
            case 11: {
                DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime)this.target, (KeyRequestInfo)this.payload, (AnalyticsListener)o);
                return;
            }
            case 12: {
                DefaultAnalyticsCollector.l((AnalyticsListener.EventTime)this.target, (MediaMetadata)this.payload, (AnalyticsListener)o);
                return;
            }
            case 13: {
                DefaultAnalyticsCollector.W((AnalyticsListener.EventTime)this.target, (Player.Commands)this.payload, (AnalyticsListener)o);
                return;
            }
            default: {
                Transformer.f((Transformer)this.target, (ExportResult)this.payload, (Transformer.Listener)o);
                return;
            }
        }
    }
    
    /**
     * On failure, answers the callback with the token cached in the amn_notify preferences under
     * fcm_token, or null when none is stored.
     */
    @Override
    public final void onFailure(final Exception ex) {
        ((TokenCallback)this.target).invoke(((Context)this.payload).getSharedPreferences("amn_notify", Context.MODE_PRIVATE).getString("fcm_token", null));
    }
    
    /**
     * Forwards the collector, the player and the received flag set to the listener.
     */
    @Override
    public final void invoke(final Object o, final FlagSet set) {
        DefaultAnalyticsCollector.x((DefaultAnalyticsCollector)this.target, (Player)this.payload, (AnalyticsListener)o, set);
    }
    
    /**
     * When the task completes, passes the stored intent to the messaging service without looking
     * at the task's outcome.
     */
    @Override
    public final void onComplete(final PendingTask task) {
        ((FirebaseMessagingService)this.target).a((Intent)this.payload);
    }
    
    /**
     * Runs as a continuation: it drops the key from the shared pending map under the holder's lock
     * and passes the task through unchanged.
     */
    @Override
    public final Object removeEntry(final PendingTask task) {
        final PendingRequests requests = (PendingRequests)this.target;
        final String key = (String)this.payload;
        synchronized (requests) {
            requests.pending.remove(key);
            return task;
        }
    }
    
    /**
     * Answers calls that arrive by method name from a platform channel for the activity. Each
     * recognised name either replies at once or hands the holder on to activity code, and unknown
     * names fall through to notImplemented.
     */
    @Override
    public final void handleMethodCall(final ChannelCall call, final ActionHolder actionHolder) {
        try {
            final MainActivity activity = (MainActivity) this.target;
            final ProgressSink progressSink = (ProgressSink) this.payload;
            switch (call.method) {
                case "updateDir": {
                    // Creates the updates folder under the cache directory if needed and replies
                    // with its absolute path; the result of mkdirs is ignored, so an existing
                    // folder is fine.
                    final File dir = new File(activity.getCacheDir(), "updates");
                    dir.mkdirs();
                    actionHolder.success(dir.getAbsolutePath());
                    return;
                }
                case "deviceClass": {
                    final ActivityManager activityManager = (ActivityManager)activity.getSystemService("activity");
                    final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    String deviceClass;
                    // Low-RAM devices and those with under 1,500,000,000 bytes of total memory are
                    // tiny, those under 2,600,000,000 are lite, and the rest are full. For
                    // example, 2,000,000,000 bytes gives lite.
                    if (!activityManager.isLowRamDevice() && memoryInfo.totalMem >= 1500000000L) {
                        if (memoryInfo.totalMem < 2600000000L) {
                            deviceClass = "lite";
                        }
                        else {
                            deviceClass = "full";
                        }
                    }
                    else {
                        deviceClass = "tiny";
                    }
                    actionHolder.success(deviceClass);
                    return;
                }
                case "pickAudio": {
                    // Only one picker may be open at a time: while a holder is stored, a second
                    // call gets a busy error.
                    if (activity.pickResult != null) {
                        actionHolder.error("busy", "picker open", null);
                        return;
                    }
                    // The holder is stored on the activity and left unanswered here; the chooser
                    // is started with request code 7401.
                    activity.pickResult = actionHolder;
                    final Intent intent = new Intent("android.intent.action.GET_CONTENT").setType("audio/*").addCategory("android.intent.category.OPENABLE");
                    activity.startActivityForResult(Intent.createChooser(intent, null), 7401);
                    return;
                }
                case "cancel": {
                    final Transformer current = activity.transformer;
                    if (current != null) {
                        current.cancel();
                    }
                    // Clears the export slot and replies success even when nothing was running,
                    // which lets compressVideo start a new export.
                    activity.transformer = null;
                    actionHolder.success(null);
                    return;
                }
                case "stopRecording": {
                    activity.stopRecording(actionHolder, true);
                    return;
                }
                case "mediaVolume": {
                    final AudioManager audioManager = (AudioManager)activity.getSystemService("audio");
                    int streamMaxVolume;
                    // The maximum is clamped to 1 so the division below cannot be by zero.
                    if ((streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) < 1) {
                        streamMaxVolume = 1;
                    }
                    // Replies with the music volume as a fraction of its maximum; for example, 7
                    // of 15 gives about 0.467.
                    actionHolder.success(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (double) streamMaxVolume);
                    return;
                }
                case "startRecording": {
                    activity.startRecording(actionHolder);
                    return;
                }
                case "installApk": {
                    // On API 26 and above, if the app may not install packages, this opens the
                    // app's settings screen and replies permission instead of started, and no
                    // install is launched.
                    if (Build.VERSION.SDK_INT >= 26 && !activity.getPackageManager().canRequestPackageInstalls()) {
                        final Uri settingsUri = Uri.parse("package:" + activity.getPackageName());
                        activity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settingsUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        actionHolder.success("permission");
                        return;
                    }
                    final String authority = activity.getPackageName() + ".fileprovider";
                    // A missing path argument throws NullPointerException, which the catch below
                    // passes on to the caller.
                    final String apkPath = Objects.requireNonNull(call.argument("path"));
                    final Uri apkUri = FileProvider.getUriForFile(activity, authority, new File(apkPath));
                    // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI.
                    activity.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(apkUri, "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                    actionHolder.success("started");
                    return;
                }
                case "cancelRecording": {
                    activity.stopRecording(actionHolder, false);
                    return;
                }
                case "appVersion": {
                    final PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    // API 28 and above read the long version code; older versions widen the int
                    // field.
                    final Long versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : (long)packageInfo.versionCode;
                    final String versionName = packageInfo.versionName;
                    // Replies with a map holding code and name, using an empty name when the
                    // package has none.
                    actionHolder.success(MapBuilder.mapOf(new KeyValuePair("code", versionCode), new KeyValuePair("name", versionName == null ? "" : versionName)));
                    return;
                }
                case "compressVideo": {
                    final String path = Objects.requireNonNull(call.argument("path"));
                    // maxSec defaults to 60 when the argument is absent.
                    final Integer maxSecArgument = call.argument("maxSec");
                    final int defaultMaxSec = 60;
                    int maxSec;
                    if (maxSecArgument != null) {
                        maxSec = maxSecArgument;
                    }
                    else {
                        maxSec = defaultMaxSec;
                    }
                    // Only one export runs at a time: a stored transformer means another export is
                    // still running.
                    if (activity.transformer != null) {
                        actionHolder.error("busy", "another export is running", null);
                        return;
                    }
                    final ActivityManager activityManager = (ActivityManager)activity.getSystemService("activity");
                    final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    // Low-memory devices export at a smaller size and bitrate
                    boolean compact = true;
                    // Compact mode applies to low-RAM devices and to those with under
                    // 2,600,000,000 bytes of total memory.
                    if (!activityManager.isLowRamDevice() && memoryInfo.totalMem >= 2600000000L) {
                        compact = false;
                    }
                    // The file name includes the current time in milliseconds, so successive
                    // exports get separate files in the cache directory.
                    final File file = new File(activity.getCacheDir(), "ev_" + System.currentTimeMillis() + ".mp4");
                    // The source is clipped to end at maxSec seconds; for example, 60 gives an end
                    // position of 60000 ms.
                    final MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.fromFile(new File(path))).setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder().setEndPositionMs(maxSec * 1000L).build()).build();
                    // The audio effect list is empty, and the only video effect scales the output
                    // to a height of 540 in compact mode or 720 otherwise.
                    final EditedMediaItem editedItem = new EditedMediaItem.Builder(mediaItem).setEffects(new Effects(FixedList.EMPTY, EmojiCompatInstance.listOf(Presentation.createForHeight(compact ? 540 : 720)))).build();
                    // The bitrate is the smaller of the mode's cap (1,200,000 or 2,000,000) and
                    // 1,000,000,000 divided by maxSec. For example, 60 seconds gives about
                    // 16,666,666, so the cap wins, while 1000 seconds gives 1,000,000. Fallback
                    // lets the encoder factory adjust settings the device can't meet.
                    final DefaultEncoderFactory encoderFactory = new DefaultEncoderFactory.Builder(activity).setRequestedVideoEncoderSettings(new VideoEncoderSettings.Builder().setBitrate(Math.min(compact ? 1200000 : 2000000, (int)(1000000000L / Math.max(1, maxSec)))).build()).setEnableFallback(true).build();
                    final Transformer newTransformer = new Transformer.Builder(activity).setVideoMimeType("video/avc").setAudioMimeType("audio/mp4a-latm").setEncoderFactory(encoderFactory).addListener(new ExportListener(activity, actionHolder, file)).build();
                    // The transformer is stored before start, so a call that arrives during the
                    // export sees it and gets busy.
                    activity.transformer = newTransformer;
                    activity.transformer.start(editedItem, file.getAbsolutePath());
                    // A task posted to the activity's handler is given a fresh progress holder and
                    // the progress sink.
                    final ProgressHolder progressHolder = new ProgressHolder();
                    activity.handler.post(new ProgressTask(activity, progressHolder, progressSink, 1));
                    return;
                }
                default:
                    break;
            }
            // Reached only through the default label, for method names not matched above.
            actionHolder.notImplemented();
        }
        catch (final Throwable thrown) {
            // Any throwable, including checked ones such as a missing package from getPackageInfo,
            // leaves unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
