package app.binding;

import app.channels.ChannelListFragment;
import app.dispatch.DispatchTask;
import app.dispatch.PlaybackController;
import app.items.PlayerFragment;
import app.player.StreamLog;
import app.player.StreamPlayer;
import app.player.StreamSession;

import C0.o_2;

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
import androidx.profileinstaller.ProfileInstallReceiver;

import b0.S_2;
import b0.p_2;
import b0.y_2;

import b3.s_2;

import e0.u_2;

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

import l.m_2;
import l.x_2;

import app.home.V0_2;
import app.home.Z_2;

import o0.r_2;

import o1.E_2;

import app.media.source.X_2;
import app.media.source.Y_2;
import app.media.source.d0_2;

/**
 * One class serves many callback interfaces. kind picks the behaviour where a method branches, and
 * target holds the object each method casts to. Calling a method on a wrapper whose target has
 * another type throws ClassCastException.
 */
public class TaggedWrapper implements x_2, l.k_2, Z_2, l0.h_2, m1.c_2, X_2, q0.c_2, r0.k_2, x1.b_2, y1.f, w0.c_2, y0.i_2 {
   public final int kind;
   public final Object target;

   public TaggedWrapper(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public static n0.b_2 K(P1.f builder) {
      new P1.e_2(6, false);
      builder.getClass();
      new HashMap<>();
      throw null;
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

   @Override
   public void A(int index, float value) {
   }

   @Override
   public void B() {
   }

   @Override
   public String C() {
      return ((s1.e_2) this.target).k;
   }

   @Override
   public long D(long first, long second) {
      return -9223372036854775807L;
   }

   @Override
   public m0.j E(long value) {
      return (m0.j) this.target;
   }

   @Override
   public void F(y1.e_2 program) {
      s1.e_2 query = (s1.e_2) this.target;
      // Slot 0 of each value array is never read, so bound positions run from 1 to length - 1.
      int length = query.m.length;
      // Binds each argument according to its recorded binding type
      for (int index = 1; index < length; index++) {
         int type = query.m[index];
         // Codes 1 to 5 pick the array the value comes from. Code 5 binds through d with no value,
         // and any other code leaves that position unbound.
         if (type != 1) {
            if (type != 2) {
               if (type != 3) {
                  if (type != 4) {
                     if (type == 5) {
                        program.d(index);
                     }
                  } else {
                     byte[] blob = query.q[index];
                     O2.j.b(blob);
                     program.B(index, blob);
                  }
               } else {
                  String text = query.p[index];
                  O2.j.b(text);
                  program.p(index, text);
               }
            } else {
               program.D(index, query.o[index]);
            }
         } else {
            program.b(index, query.n[index]);
         }
      }
   }

   public void H(n0.e_2 eventDispatcher) {
   }

   /**
    * Items at the two positions must be both present or both null. A mixed pair throws
    * AssertionError, while two nulls count as equal.
    */
   public boolean I(int oldIndex, int newIndex) {
      o1.c_2 differ = (o1.c_2) this.target;
      Object oldItem = differ.j.get(oldIndex);
      Object newItem = differ.k.get(newIndex);
      if (oldItem != null && newItem != null) {
         return ((o1.b_2) differ.n.b.k).a(oldItem, newItem);
      }
      if (oldItem != null || newItem != null) {
         throw new AssertionError();
      }
      return true;
   }

   /**
    * Unlike I, a null on only one side returns false instead of throwing.
    */
   public boolean J(int oldIndex, int newIndex) {
      o1.c_2 differ = (o1.c_2) this.target;
      Object oldItem = differ.j.get(oldIndex);
      Object newItem = differ.k.get(newIndex);
      if (oldItem != null && newItem != null) {
         return ((o1.b_2) differ.n.b.k).b(oldItem, newItem);
      }
      return oldItem == null && newItem == null;
   }

   public n0.i_2 L(y_2 mediaItem) {
      mediaItem.b.getClass();
      mediaItem.b.getClass();
      return n0.i_2.a;
   }

   /**
    * Both items must be present; either one being null throws AssertionError.
    */
   public void M(int oldIndex, int newIndex) {
      o1.c_2 differ = (o1.c_2) this.target;
      Object oldItem = differ.j.get(oldIndex);
      Object newItem = differ.k.get(newIndex);
      if (oldItem == null || newItem == null) {
         throw new AssertionError();
      }
      Object callback = differ.n.b.k;
   }

   public h0.a_2 N() {
      return null;
   }

   public n0.c_2 O() {
      return (n0.c_2) this.target;
   }

   public UUID P() {
      return b0.g_2.a;
   }

   public int Q() {
      return 1;
   }

   public void R(Set tableIds) {
      O2.j.e(tableIds, "tableIds");
      // An empty set returns before any compare-and-set, leaving every version as it was.
      if (tableIds.isEmpty()) {
         return;
      }
      s_2 state;
      Object current;
      int[] updated;
      // Bumps the version of every given table until the compare-and-set succeeds
      do {
         state = (s_2) this.target;
         current = state.g();
         int[] versions = (int[]) current;
         int length = versions.length;
         // A fresh array is built on each try and the array read from state is never written.
         // Another thread holding that array therefore keeps a stable copy.
         updated = new int[length];
         for (int index = 0; index < length; index++) {
            // Example: versions [3, 0, 7] with tableIds {0, 2} give [4, 0, 8]. Ids outside the
            // array are ignored, and a version at Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
            updated[index] = tableIds.contains(Integer.valueOf(index)) ? versions[index] + 1 : versions[index];
         }
         o_2 nullSymbol = c3.b_2.b;
         // h is handed c3.b_2.b instead of null as the expected value.
         if (current == null) {
            current = nullSymbol;
         }
      } while (!state.h(current, updated));
   }

   public void setLoading(boolean loading) {
      // Kind 21 targets a ChannelListFragment whose binding may be null, and then nothing happens.
      // Every other kind is treated as a PlayerFragment whose binding must be set.
      switch (this.kind) {
         case 21:
            FavoritesAction channelBinding = ((ChannelListFragment) this.target).binding;
            if (channelBinding != null) {
               // 0 is View.VISIBLE and 8 is View.GONE.
               channelBinding.loadingView.setVisibility(loading ? 0 : 8);
            }
            return;
         default:
            PlayerBinding playerBinding = ((PlayerFragment) this.target).binding;
            O2.j.b(playerBinding);
            playerBinding.topBar.setVisibility(loading ? 0 : 8);
            return;
      }
   }

   /**
    * Logs the reason, then updates whichever screen the controller's listener wraps. With no
    * listener, only the log line is written.
    */
   public void onGiveUp(String reason, boolean flag) {
      PlaybackController controller = (PlaybackController) this.target;
      StreamPlayer player = (StreamPlayer) controller.player;
      StreamSession session = player != null ? player.session : null;
      StreamLog.INSTANCE.log(session, "giving up: ".concat(reason));
      TaggedWrapper listener = (TaggedWrapper) controller.listener;
      if (listener != null) {
         switch (listener.kind) {
            case 21:
               FavoritesAction channelBinding = ((ChannelListFragment) listener.target).binding;
               if (channelBinding == null) {
                  break;
               }
               // The channel list swaps its loading view for the retry and error views.
               channelBinding.loadingView.setVisibility(8);
               channelBinding.retryView.setVisibility(0);
               channelBinding.errorView.setVisibility(0);
               break;
            default:
               PlayerFragment fragment = (PlayerFragment) listener.target;
               PlayerBinding binding = fragment.binding;
               O2.j.b(binding);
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
               // A successful tryRecover stops here, leaving the message, pinned controls and lock
               // flag untouched.
               if (playerController != null && playerController.tryRecover()) {
                  break;
               }
               fragment.controlsPinned = true;
               binding = fragment.binding;
               O2.j.b(binding);
               binding.qualityText.setVisibility(0);
               binding = fragment.binding;
               O2.j.b(binding);
               binding.qualityText.setText(2131755261);
               fragment.controlsLocked = true;
               binding = fragment.binding;
               O2.j.b(binding);
               binding.timeText.setVisibility(8);
               // Removing the pending autoHideRunnable keeps it from hiding the controls shown
               // below.
               fragment.handler.removeCallbacks(fragment.autoHideRunnable);
               fragment.updatePlayIcon(false);
               fragment.setControlsVisible(true);
               binding = fragment.binding;
               O2.j.b(binding);
               // Focus moves to prevButton so key input lands inside the shown controls.
               binding.prevButton.requestFocus();
               break;
         }
      }
   }

   public void V(int position, int count) {
      ((E_2) this.target).a.d(position, count);
   }

   public void X() {
      o0.l_2 period = (o0.l_2) this.target;
      // Only the call that brings the counter to zero goes on to collect groups; earlier calls
      // return.
      if (--period.A_3 > 0) {
         return;
      }
      r_2[] children = period.C;
      // The first pass sums group counts to size the array, and the second copies groups child by
      // child. Example: children with 2 and 3 groups fill indexes 0-1 and 2-4 of a 5-slot array.
      int totalGroups = 0;
      for (r_2 child : children) {
         child.d();
         totalGroups += child.R.a;
      }
      S_2[] groups = new S_2[totalGroups];
      r_2[] allChildren = period.C;
      int groupIndex = 0;
      for (r_2 child : allChildren) {
         child.d();
         int count = child.R.a;
         int index = 0;
         while (index < count) {
            child.d();
            groups[groupIndex] = child.R.a(index);
            index++;
            groupIndex++;
         }
      }
      period.B = new d0_2(groups);
      // period.z is notified only after B holds the complete array.
      period.z.G(period);
   }

   public void onError() {
      Object target = this.target;
      switch (this.kind) {
         // For the channel list, retryView is shown only when both the binding and the view exist.
         // Other kinds capture a frame from the PlayerFragment.
         case 21:
            FavoritesAction channelBinding = ((ChannelListFragment) target).binding;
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

   public void Z(int position, int count) {
      ((E_2) this.target).a.e(position, count);
   }

   @Override
   public long a(long first, long second) {
      return 0L;
   }

   public ArrayList getRecent() {
      // A missing key is read as an empty string rather than null.
      String stored = ((SharedPreferences) this.target).getString("recent", null);
      // Entries are separated by the unit separator character
      Iterable entries = W2.h_2.x0(stored == null ? "" : stored, new String[]{"\u001f"});
      ArrayList list = new ArrayList<>();
      for (Object entry : entries) {
         // Entries for which q0 returns true are dropped.
         if (!W2.h_2.q0((String) entry)) {
            list.add(entry);
         }
      }
      return list;
   }

   @Override
   public long b(long value) {
      return 0L;
   }

   public void b0(n0.e_2 eventDispatcher) {
   }

   @Override
   public void c(int index, G1.a_2 info, long presentationTimeUs, int flags) {
      // info.i must hold a MediaCodec.CryptoInfo. The input offset is always 0, as in f.
      MediaCodec.CryptoInfo cryptoInfo = (MediaCodec.CryptoInfo) info.i;
      ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
   }

   @Override
   public void d(Bundle bundle) {
      ((MediaCodec) this.target).setParameters(bundle);
   }

   public boolean d0(String mimeType) {
      return false;
   }

   @Override
   public void e(m_2 menu, boolean allMenusAreClosing) {
      if (menu instanceof l.E_2) {
         ((l.E_2) menu).z.k().c(false);
      }
      // After closing, the presenter's callback n, if set, is told as well.
      x_2 callback = ((m.l_2) this.target).n;
      if (callback != null) {
         callback.e(menu, allMenusAreClosing);
      }
   }

   public int e0(p_2 format) {
      String mimeType = format.m;
      // Absent or non-image MIME types get f(0, ...). Image types not accepted below get f(1,
      // ...).
      if (mimeType != null && b0.E_2.k(mimeType)) {
         int sdkInt = u_2.a_3;
         String sampleMimeType = format.m;
         sampleMimeType.getClass();
         int currentSdk = u_2.a_3;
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
         // are accepted at any level. On older SDKs AVIF and HEIC/HEIF fall through to f(1, ...).
         switch (imageType) {
            case 0:
               if (currentSdk >= 34) {
                  return i0.f.f(4, 0, 0, 0);
               }
               break;
            case 1:
            case 2:
               if (currentSdk >= 26) {
                  return i0.f.f(4, 0, 0, 0);
               }
               break;
            case 3:
            case 4:
            case 5:
            case 6:
               return i0.f.f(4, 0, 0, 0);
            default:
               break;
         }
         return i0.f.f(1, 0, 0, 0);
      }
      return i0.f.f(0, 0, 0, 0);
   }

   @Override
   public void f(int index, int size, long presentationTimeUs, int flags) {
      ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
   }

   @Override
   public void flush() {
   }

   @Override
   public boolean g(m_2 subMenu) {
      m.l_2 presenter = (m.l_2) this.target;
      m_2 menu = presenter.l;
      boolean handled = false;
      // The presenter's own menu is not handled as a submenu and returns false without asking the
      // callback.
      if (subMenu == menu) {
         return false;
      }
      ((l.E_2) subMenu).A_3.getClass();
      presenter.getClass();
      x_2 callback = presenter.n;
      return callback != null ? callback.g(subMenu) : handled;
   }

   @Override
   public boolean h() {
      return true;
   }

   @Override
   public void i(int code, Serializable data) {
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
      // Codes 6, 7 and 8 log at error level with data cast to Throwable, so for them data must be
      // a Throwable or null. Unlisted codes, such as 9, log an empty message.
      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
      } else {
         Log.e("ProfileInstaller", message, (Throwable) data);
      }
      ((ProfileInstallReceiver) this.target).setResultCode(code);
   }

   @Override
   public void j(y0.k_2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
      l0.d_2 loader = (l0.d_2) this.target;
      boolean initialized;
      // The flag is read while holding the z0.a_2.b monitor. If it is unset, the finished load is
      // reported to loader.k as an IOException wrapping ConcurrentModificationException, and b()
      // is not called.
      synchronized (z0.a_2.b) {
         initialized = z0.a_2.c;
      }
      if (!initialized) {
         IOException error = new IOException(new ConcurrentModificationException());
         loader.k.w(error);
      } else {
         loader.b();
      }
   }

   @Override
   public x1.a_2 k(String fileName) {
      O2.j.e(fileName, "fileName");
      return new s1.a_2(((y1.d_2) this.target).L());
   }

   @Override
   public void l() {
   }

   @Override
   public void m(y0.k_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
   }

   @Override
   public boolean n(m_2 menu, MenuItem item) {
      m.o_2 listener = ((ActionMenuView) this.target).I;
      if (listener != null) {
         // Iterates a snapshot of a CopyOnWriteArrayList, so entries added or removed meanwhile
         // never throw ConcurrentModificationException. The first entry whose a.p() returns true
         // ends the loop with true.
         Iterator iterator = ((CopyOnWriteArrayList) ((V0_2) listener).j.P.l).iterator();
         do {
            if (!iterator.hasNext()) {
               return false;
            }
         } while (!((W.E_2) iterator.next()).a.p());
         return true;
      }
      return false;
   }

   @Override
   public void o() {
   }

   @Override
   public long p(long first, long second) {
      return second;
   }

   @Override
   public void q() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void r(m_2 menu) {
      V0_2 callback = ((ActionMenuView) this.target).D;
      if (callback != null) {
         callback.r(menu);
      }
   }

   @Override
   public long s() {
      return 0L;
   }

   @Override
   public j1.e_2 t(y0.k_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
      ((l0.d_2) this.target).k.w(error);
      // The error is forwarded and y0.n_2.n is returned whatever errorCount is.
      return y0.n_2.n;
   }

   @Override
   public void u(int value) {
   }

   @Override
   public void v(int value) {
   }

   @Override
   public void w(Y_2 source) {
      r_2 child = (r_2) source;
      o0.l_2 period = (o0.l_2) this.target;
      // The period itself, not the child, is passed on to period.z.
      period.z.w(period);
   }

   @Override
   public long x(long value) {
      return 1L;
   }

   @Override
   public long y(long first, long second) {
      return 1L;
   }

   @Override
   public long z(long first, long second) {
      return 0L;
   }

   public TaggedWrapper(y1.d_2 openHelper) {
      this.kind = 23;
      O2.j.e(openHelper, "openHelper");
      this.target = openHelper;
   }

   public TaggedWrapper(ScrollView root, LinearLayout content) {
      this.kind = 1;
      this.target = content;
   }

   /**
    * marker only selects this overload. Any kind without a case here gets a LinkedHashSet target.
    */
   public TaggedWrapper(int kind, byte marker) {
      this.kind = kind;
      switch (kind) {
         case 8:
            this.target = new Object();
            return;
         case 11:
            this.target = new o0.d_2(5, 1.0F, false);
            return;
         case 13:
            this.target = new SparseArray<>();
            return;
         case 20:
            this.target = new j0.e_2(11);
            return;
         case 25:
            this.target = new DispatchTask(19);
            return;
         case 28:
            this.target = new CopyOnWriteArrayList<>();
            return;
         default:
            this.target = new LinkedHashSet<>();
            return;
      }
   }

   public TaggedWrapper(Application application) {
      this.kind = 27;
      O2.j.e(application, "context");
      // Mode 0 is Context.MODE_PRIVATE. getRecent reads the "recent" key from this preferences
      // file.
      this.target = application.getApplicationContext().getSharedPreferences("mountain.search", 0);
   }

   public TaggedWrapper(PlaybackController controller, long time) {
      this.kind = 17;
      this.target = controller;
   }

   /**
    * Every table's version starts at 0. R indexes this array by table id, so only ids below
    * tableCount are counted.
    */
   public TaggedWrapper(int tableCount) {
      this.kind = 18;
      this.target = b3.o_2.a(new int[tableCount]);
   }
}
