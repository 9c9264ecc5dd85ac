/*
 * Wraps any target object with an integer kind. Each method casts the target to the one type it
 * needs: a channel-list or player fragment for the busy and error callbacks, a playback controller
 * for showError, shared preferences for getRecent, a MediaCodec for buffer calls, and a
 * profile-install receiver for result logging. Callers must pair a method with a wrapper holding
 * the matching target, or the cast throws ClassCastException. Many other methods ignore their
 * arguments and return fixed values.
 */
package app.binding;

import app.channels.ChannelListFragment;
import app.dispatch.PlaybackController;
import app.items.PlayerFragment;
import app.player.PlayerLog;
import app.player.StreamPlayer;
import app.player.PlayerType;


import android.app.Application;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.profileinstaller.ProfileInstallReceiver;




import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import text.TextUtils;






public class TaggedWrapper {
   /**
    * Read by setBusy, onError and showError's listener dispatch. 21 means the target is a
    * ChannelListFragment, and any other value is treated as a PlayerFragment. The typed
    * constructors below fix it at 1, 27 or 17.
    */
   public final int kind;
   public final Object target;

   /** The view of the tiny view bindings (a Home chip is kind 0 over its TextView). */
   public View view;

   /**
    * view is set only when target is a View; for example, (0, someTextView) exposes that TextView,
    * while a fragment target leaves view null.
    */
   public TaggedWrapper(int kind, Object target) {
      this.kind = kind;
      this.target = target;
      if (target instanceof View) {
         this.view = (View) target;
      }
   }

   private void noOp() {
   }

   private void noOp(boolean flag) {
   }

   public static void c0(TaggedWrapper previous, TaggedWrapper next) {
      if (previous == next) {
         return;
      }
      if (next != null) {
         next.getClass();
      }
      if (previous != null) {
         previous.getClass();
      }
   }

   public void A(int index, float value) {
   }

   public void B() {
   }

   public long D(long first, long second) {
      return -9223372036854775807L;
   }

   public int Q() {
      return 1;
   }

   /**
    * Visibility values are View.VISIBLE (0) and View.GONE (8). The channel branch does nothing
    * when the fragment's binding is null, while the player branch throws NullPointerException from
    * checkNotNull in that case.
    */
   public void setBusy(boolean loading) {
      switch (this.kind) {
         case 21:
            PreviewStateViews channelBinding = ((ChannelListFragment) this.target).binding;
            if (channelBinding != null) {
               channelBinding.loadingView.setVisibility(loading ? 0 : 8);
            }
            return;
         default:
            PlayerBinding playerBinding = ((PlayerFragment) this.target).binding;
            Intrinsics.checkNotNull(playerBinding);
            playerBinding.topBar.setVisibility(loading ? 0 : 8);
            return;
      }
   }

   /**
    * Logs the reason against the controller's current player type, or null when no player is
    * attached. It then lets the controller's listener, if any, update its own screen; that
    * listener must be a TaggedWrapper whose target matches its kind.
    */
   public void showError(String reason, boolean flag) {
      PlaybackController controller = (PlaybackController) this.target;
      StreamPlayer player = (StreamPlayer) controller.player;
      PlayerType session = player != null ? player.playerType : null;
      PlayerLog.INSTANCE.log(session, "giving up: ".concat(reason));
      TaggedWrapper listener = (TaggedWrapper) controller.listener;
      if (listener != null) {
         switch (listener.kind) {
            case 21:
               PreviewStateViews channelBinding = ((ChannelListFragment) listener.target).binding;
               if (channelBinding == null) {
                  break;
               }
               // This is the same loadingView that setBusy toggles, so hiding it here ends a busy
               // state that the failure would otherwise leave showing.
               channelBinding.loadingView.setVisibility(8);
               channelBinding.retryView.setVisibility(0);
               channelBinding.errorView.setVisibility(0);
               break;
            default:
               PlayerFragment fragment = (PlayerFragment) listener.target;
               PlayerBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               // Hides topBar, the view setBusy shows while loading, before any recovery attempt,
               // so it stays hidden whether or not recovery succeeds.
               binding.topBar.setVisibility(8);
               PlayerBinding current = fragment.binding;
               if (current != null) {
                  ImageView lockButton = current.lockButton;
                  if (lockButton.getVisibility() == 0) {
                     lockButton.setVisibility(8);
                     lockButton.setImageDrawable(null);
                  }
               }
               PlaybackController playerController = fragment.playerController;
               // When tryRecover returns true, the error UI below is skipped; a missing controller
               // counts as failed recovery.
               if (playerController != null && playerController.tryRecover()) {
                  break;
               }
               // Enters a pinned, locked state: qualityText shows a fixed string resource,
               // timeText is hidden, and the controls are shown after updatePlayIcon(false).
               fragment.controlsPinned = true;
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               binding.qualityText.setVisibility(0);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               binding.qualityText.setText(2131755261);
               fragment.controlsLocked = true;
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               binding.timeText.setVisibility(8);
               // Cancels any auto-hide callback still queued on the fragment's handler, so a run
               // scheduled before the error cannot hide the controls shown next.
               fragment.handler.removeCallbacks(fragment.autoHideRunnable);
               fragment.updatePlayIcon(false);
               fragment.setControlsVisible(true);
               binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               binding.prevButton.requestFocus();
               break;
         }
      }
   }

   /**
    * Kind 21 shows the retry view when both the binding and the view exist. Any other kind calls
    * captureFrame on the player fragment and needs no binding here.
    */
   public void onError() {
      Object target = this.target;
      switch (this.kind) {
         case 21:
            PreviewStateViews channelBinding = ((ChannelListFragment) target).binding;
            if (channelBinding != null) {
               View retryView = channelBinding.retryView;
               if (retryView != null) {
                  retryView.setVisibility(0);
               }
            }
            return;
         default:
            Set keyCodes = PlayerFragment.MEDIA_KEY_CODES;
            ((PlayerFragment) target).captureFrame();
            return;
      }
   }

   public long a(long first, long second) {
      return 0L;
   }

   /**
    * Needs the SharedPreferences target built by the Application constructor. A missing "recent"
    * key becomes an empty string, whose pieces are all empty and so dropped, giving an empty list
    * rather than null. Each call builds a new list, so editing it leaves the stored value
    * unchanged.
    */
   public ArrayList getRecent() {
      String stored = ((SharedPreferences) this.target).getString("recent", null);
      // Entries are separated by the unit separator character
      Iterable entries = TextUtils.split(stored == null ? "" : stored, new String[]{"\u001f"});
      ArrayList list = new ArrayList<>();
      for (Object entry : entries) {
         // Entries for which isBlank returns true are dropped.
         if (!StringsKt.isBlank((String) entry)) {
            list.add(entry);
         }
      }
      return list;
   }

   public long b(long value) {
      return 0L;
   }

   public void setParameters(Bundle bundle) {
      ((MediaCodec) this.target).setParameters(bundle);
   }

   public boolean d0(String mimeType) {
      return false;
   }

   /**
    * Example: image/heic on SDK 25 maps to imageType 1, fails the 26 check and returns create(1,
    * 0, 0, 0). On SDK 26 the same format returns create(4, 0, 0, 0).
    */
   public int supportsFormat(Format format) {
      String mimeType = format.sampleMimeType;
      // Absent or non-image MIME types get create(0, ...). Image types not accepted below get create(1,
      // ...).
      if (mimeType != null && MimeTypes.isImage(mimeType)) {
         int sdkInt = Util.SDK_INT;
         String sampleMimeType = format.sampleMimeType;
         sampleMimeType.getClass();
         int currentSdk = Util.SDK_INT;
         int imageType = -1;
         switch (sampleMimeType) {
            case "image/avif":
               imageType = 0;
               break;
            case "image/heic":
               imageType = 1;
               break;
            case "image/heif":
               imageType = 2;
               break;
            case "image/jpeg":
               imageType = 3;
               break;
            case "image/webp":
               imageType = 4;
               break;
            case "image/bmp":
               imageType = 5;
               break;
            case "image/png":
               imageType = 6;
               break;
            default:
               break;
         }
         // AVIF needs SDK 34 or later and HEIC/HEIF need SDK 26 or later; JPEG, WebP, BMP and PNG
         // are accepted at any level. On older SDKs AVIF and HEIC/HEIF fall through to create(1, ...).
         switch (imageType) {
            case 0:
               if (currentSdk >= 34) {
                  return RendererCapabilities.create(4, 0, 0, 0);
               }
               break;
            case 1:
            case 2:
               if (currentSdk >= 26) {
                  return RendererCapabilities.create(4, 0, 0, 0);
               }
               break;
            case 3:
            case 4:
            case 5:
            case 6:
               return RendererCapabilities.create(4, 0, 0, 0);
            default:
               break;
         }
         return RendererCapabilities.create(1, 0, 0, 0);
      }
      return RendererCapabilities.create(0, 0, 0, 0);
   }

   /**
    * Always passes offset 0 to MediaCodec, so the data must start at the beginning of the input
    * buffer at that index.
    */
   public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
      ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
   }

   public void flush() {
   }

   public boolean h() {
      return true;
   }

   /**
    * Names the code, logs it, then sets the same code as the receiver's result code. Codes 6, 7
    * and 8 log at error level with data cast to Throwable, so data must be a Throwable or null for
    * them. Every other code logs at debug level, with an empty message for unnamed ones such as 9.
    */
   public void onResultReceived(int code, Serializable data) {
      String message;
      switch (code) {
         case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
         case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            break;
         default:
            message = "";
            break;
      }
      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
      } else {
         Log.e("ProfileInstaller", message, (Throwable) data);
      }
      ((ProfileInstallReceiver) this.target).setResultCode(code);
   }

   public void l() {
   }

   public void o() {
   }

   public long p(long first, long second) {
      return second;
   }

   /**
    * Ignores the target and only logs a fixed debug line.
    */
   public void onDiagnosticReceived() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   public long s() {
      return 0L;
   }

   public void u(int value) {
   }

   public void v(int value) {
   }

   public long x(long value) {
      return 1L;
   }

   public long y(long first, long second) {
      return 1L;
   }

   public long z(long first, long second) {
      return 0L;
   }

   /**
    * Stores only content as the target, with kind 1; view is not assigned and stays null.
    */
   public TaggedWrapper(ScrollView root, LinearLayout content) {
      this.kind = 1;
      this.target = content;
   }

   /**
    * Opens the private (mode 0) preferences file that getRecent reads. A null application throws
    * from checkNotNullParameter before the file is opened.
    */
   public TaggedWrapper(Application application) {
      this.kind = 27;
      Intrinsics.checkNotNullParameter(application, "context");
      this.target = application.getApplicationContext().getSharedPreferences("mountain.search", 0);
   }

   /**
    * Kind 17 over a PlaybackController, the target type that showError expects.
    */
   public TaggedWrapper(PlaybackController controller, long time) {
      this.kind = 17;
      this.target = controller;
   }

}
