/*
 * Routes Animator lifecycle events to a target chosen by the kind field, which also fixes how
 * target is cast. Kinds 0 and 1 drive a map camera. On start they cancel pending transform
 * transitions and report a camera move start with reason 1, on cancel they only cancel
 * transitions, and on end they dispatch camera idle. Kind 1 reaches the same transform and
 * dispatcher through the target's field f. Kind 2 passes a stored value to a listener on end, and
 * kind 3 wraps an optional AnimationCallback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {

   public AnimatorCallbackAdapter(AnimationCallback callback) {
      super();
      // The single-argument form always builds kind 3, and the callback may be null.
      this.kind = 3;
      this.target = callback;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      int kind = this.kind;
      Object target = this.target;

      switch (kind) {
         case 0:
            ((MapGestureHandler) target).transform.cancelTransitions();
            break;
         case 1:
            ((org.maplibre.android.maps.b) target).f.transform.cancelTransitions();
            break;
         case 3:
            AnimationCallback callback = (AnimationCallback) target;
            if (callback != null) {
               callback.onCancel();
            }
            break;
         default:
            // Kind 2 has no cancel handling here; its PendingAnimationResult is checked through
            // its own cancelled flag at end instead.
            super.onAnimationCancel(animator);
      }
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      int kind = this.kind;
      Object target = this.target;

      switch (kind) {
         case 0:
            ((MapGestureHandler) target).dispatchCameraIdle();
            break;
         case 1:
            ((org.maplibre.android.maps.b) target).f.dispatchCameraIdle();
            break;
         case 2:
            PendingAnimationResult pending = (PendingAnimationResult) target;
            if (!pending.cancelled) {
               pending.listener.onAnimationDone(pending.value);
            }
            break;
         // Kind 3 and any kind above 3 land here, so target must be an AnimationCallback or null.
         // Since Animator.cancel also ends the animation, a kind 3 callback sees onCancel and then
         // onFinish.
         default:
            AnimationCallback callback = (AnimationCallback) target;
            if (callback != null) {
               callback.onFinish();
            }
      }
   }

   @Override
   public void onAnimationStart(Animator animator) {
      int kind = this.kind;
      Object target = this.target;

      switch (kind) {
         case 0:
            MapGestureHandler handler = (MapGestureHandler) target;
            handler.transform.cancelTransitions();
            handler.cameraDispatcher.onCameraMoveStarted(1);
            break;
         case 1:
            org.maplibre.android.maps.b mapHolder = (org.maplibre.android.maps.b) target;
            mapHolder.f.transform.cancelTransitions();
            mapHolder.f.cameraDispatcher.onCameraMoveStarted(1);
            break;
         default:
            super.onAnimationStart(animator);
      }
   }

   public final int kind;
   public final Object target;

   public AnimatorCallbackAdapter(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }
}
