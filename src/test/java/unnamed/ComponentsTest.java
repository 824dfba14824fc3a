/*
 * Robolectric tests of the dispatcher and task classes, each of which picks its behavior from an
 * integer kind or opcode given to the constructor. The entry helper builds a VersionEntry through
 * ActionDispatcher opcode 0 and a ValueExtractor, hands over the application context whenever the
 * lookup asks for Context, and returns the version string. The settings helper runs kind 7 on a
 * payload whose result is a fresh Reply and checks that an answer was sent. Package-manager and
 * preference state is set inside each test, so later assertions depend on the setup done earlier
 * in the same test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String entry(int kind) {
        VersionEntry entry = (VersionEntry) new ActionDispatcher(0, "lib", new ValueExtractor(kind))
                .create(type -> type == Context.class ? context : null);
        assertEquals("lib", entry.name);
        return entry.value;
    }

    @Test
    public void opcode1BuildsThroughTheFactory() {
        // The factory asks the lookup for String and gets "built" back.
        ComponentDefinition definition = new ComponentDefinition(lookup -> lookup.get(String.class));
        assertEquals("built", new ActionDispatcher(1, "trace", definition).create(type -> "built"));
    }

    @Test
    public void formFactorIsFirstMatchingFeature() {
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // With no form-factor feature set, the value is the empty string.
        assertEquals("", entry(22));
        packages.setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", entry(22));
        // With both watch and television set, the answer is tv, so television is checked first.
        packages.setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", entry(22));
    }

    @Test
    public void sdkVersionsAndInstallerComeFromThePackage() {
        ApplicationInfo info = context.getApplicationInfo();
        // Set on the live ApplicationInfo that the extractor reads.
        info.minSdkVersion = 23;
        info.targetSdkVersion = 33;
        assertEquals("23", entry(21));
        assertEquals("33", entry(20));
        // Before any installer is recorded, the value is the empty string.
        assertEquals("", entry(0));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "my store/x");
        // The space and the slash both become underscores.
        assertEquals("my_store_x", entry(0));
    }

    @Test
    public void onFailureAnswersStoredTokenOrNull() {
        Object[] token = {"unset"};
        // Opcode 0 with a TokenCallback and a context builds a failure fallback whose answer lands
        // in token[0].
        ActionDispatcher fallback = new ActionDispatcher(0, (TokenCallback) t -> token[0] = t, context);
        // With no token stored, the answer is null, which overwrites "unset".
        fallback.onFailure(new Exception());
        assertNull(token[0]);
        // commit writes synchronously, so the next failure sees the stored token.
        context.getSharedPreferences("amn_notify", 0).edit().putString("fcm_token", "tok").commit();
        fallback.onFailure(new Exception());
        assertEquals("tok", token[0]);
    }

    @Test
    public void removeEntryDropsKeyAndReturnsTask() {
        PendingRequests requests = new PendingRequests();
        requests.pending.put("a", "1");
        requests.pending.put("b", "2");
        PendingTask task = new PendingTask("r", null);
        // removeEntry drops key a, keeps b, and returns the very task it was given.
        assertSame(task, new ActionDispatcher(0, requests, "a").removeEntry(task));
        assertFalse(requests.pending.containsKey("a"));
        assertTrue(requests.pending.containsKey("b"));
    }

    @Test
    public void serviceIntentCompletesOnTimeoutAndKind26OtherKindsCancel() {
        ServiceIntentHandler late = new ServiceIntentHandler(new Intent("x"));
        // Running kind 19 completes the future.
        new TaskRunnable(19, late).run();
        assertTrue(late.completion.isDone());
        ServiceIntentHandler handled = new ServiceIntentHandler(new Intent("y"));
        // Kind 26 completes the future when the task finishes, whatever the task's result.
        new DeferredAction(26, handled).onComplete(new PendingTask(null, null));
        assertTrue(handled.completion.isDone());
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // Scheduled an hour away, so it is still pending when it gets cancelled.
        ScheduledFuture<?> future = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        // Any other kind cancels the future it holds.
        new DeferredAction(0, future).onComplete(new PendingTask(null, null));
        assertTrue(future.isCancelled());
        // shutdownNow stops the executor's thread so that it does not outlive the test.
        executor.shutdownNow();
    }

    private Reply settings(Object result, Exception failure) {
        NotificationPayload payload = new NotificationPayload(new Bundle());
        Reply reply = new Reply();
        payload.result = reply;
        // Kind 7 reads the settings response from the task and answers through payload.result.
        new DeferredAction(7, payload).onComplete(new PendingTask(result, failure));
        assertTrue(reply.answered);
        return reply;
    }

    private static LocationSettingsResponse states(LocationSettingsStates states) {
        return new LocationSettingsResponse(new LocationSettingsResponse.Result(states));
    }

    @Test
    public void kind7AnswersLocationSettingsStates() {
        // The result is true when either flag is set, and false when neither is set or the states
        // are null.
        assertEquals(true, settings(states(new LocationSettingsStates(true, false)), null).result);
        assertEquals(true, settings(states(new LocationSettingsStates(false, true)), null).result);
        assertEquals(false, settings(states(new LocationSettingsStates(false, false)), null).result);
        assertEquals(false, settings(states(null), null).result);
        // A failure, or a task with neither result nor failure, answers with this code and the
        // description for code 3.
        for (Reply reply : new Reply[] {settings(null, new Exception()), settings(null, null)}) {
            assertEquals("LOCATION_SERVICES_DISABLED", reply.code);
            assertEquals(ErrorCodes.toDescription(3), reply.message);
        }
    }

    @Test
    public void encoderWritesEventAsField1() throws Exception {
        Object event = new Object();
        Object[] seen = new Object[2];
        // The context lambda records the field and value it receives.
        MessagingEventEncoder.INSTANCE.encode(new ClientEventWrapper(event), (ObjectEncoderContext) (field, value) -> {
            seen[0] = field;
            seen[1] = value;
            return null;
        });
        FieldDescriptor field = (FieldDescriptor) seen[0];
        assertEquals("messagingClientEvent", field.name);
        // The field's ProtoField property carries tag 1.
        assertEquals(1, ((ProtoField) field.properties.get(ProtoField.class)).tag());
        // The wrapped event is passed through as the same object.
        assertSame(event, seen[1]);
    }
}
