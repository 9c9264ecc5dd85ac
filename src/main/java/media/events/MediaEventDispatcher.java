package media.events;

import b0.p_2;

import e0.u_2;

import i0.W_2;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.media.source.A_2;
import app.media.source.C_2;
import app.media.source.D_2;
import app.media.source.E_2;
import app.media.source.r_2;
import app.media.source.w_2;

public final class MediaEventDispatcher {

  public final CopyOnWriteArrayList listeners;
  public final int windowIndex;
  public final A_2 mediaPeriodId;

  public MediaEventDispatcher(
      CopyOnWriteArrayList listeners,
      int windowIndex,
      A_2 mediaPeriodId) {
    this.listeners = listeners;
    this.windowIndex = windowIndex;
    this.mediaPeriodId = mediaPeriodId;
  }

  public void loadStarted(int trackType, p_2 format, int trackSelectionReason, Object trackSelectionData, long mediaTimeUs) {
    w_2 mediaLoadData = new w_2(
        1, trackType, format, trackSelectionReason, trackSelectionData, u_2.Y(mediaTimeUs), -9223372036854775807L);
    dispatchToListeners(mediaLoadData);
  }

  public void dispatchToListeners(w_2 mediaLoadData) {
    List listenerHolders = (List) listeners;
    Iterator iterator = listenerHolders.iterator();
    while (iterator.hasNext()) {
      D_2 listenerHolder = (D_2) iterator.next();
      Object listener = listenerHolder.b;
      H1.f listenerEventTask =
          new H1.f(this, listener, mediaLoadData, 4);
      u_2.Q(listenerHolder.a, listenerEventTask);
    }
  }

  public void loadCompleted(r_2 loadTaskInfo, int dataType, int trackType, p_2 format, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
    dispatchLoadCompleted(
        loadTaskInfo,
        new w_2(
            dataType,
            trackType,
            format,
            trackSelectionReason,
            trackSelectionData,
            u_2.Y(mediaStartTimeUs),
            u_2.Y(mediaEndTimeUs)));
  }

  public void dispatchLoadCompleted(r_2 loadTaskInfo, w_2 mediaLoadData) {
    List listenerHolders = (List) listeners;
    Iterator iterator = listenerHolders.iterator();
    while (iterator.hasNext()) {
      D_2 listenerHolder = (D_2) iterator.next();
      Object listener = listenerHolder.b;
      C_2 loadEventTask =
          new C_2(this, (E_2) listener, loadTaskInfo, mediaLoadData, 2);
      u_2.Q(listenerHolder.a, loadEventTask);
    }
  }

  public void loadCanceled(r_2 loadTaskInfo, int dataType, int trackType, p_2 format, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
    dispatchLoadCanceled(
        loadTaskInfo,
        new w_2(
            dataType,
            trackType,
            format,
            trackSelectionReason,
            trackSelectionData,
            u_2.Y(mediaStartTimeUs),
            u_2.Y(mediaEndTimeUs)));
  }

  public void dispatchLoadCanceled(r_2 loadTaskInfo, w_2 mediaLoadData) {
    List listenerHolders = (List) listeners;
    Iterator iterator = listenerHolders.iterator();
    while (iterator.hasNext()) {
      D_2 listenerHolder = (D_2) iterator.next();
      Object listener = listenerHolder.b;
      C_2 loadEventTask =
          new C_2(this, (E_2) listener, loadTaskInfo, mediaLoadData, 1);
      u_2.Q(listenerHolder.a, loadEventTask);
    }
  }

  public void loadError(r_2 loadTaskInfo, int dataType, int trackType, p_2 format, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs, IOException error, boolean wasCanceled) {
    dispatchLoadError(
        loadTaskInfo,
        new w_2(
            dataType,
            trackType,
            format,
            trackSelectionReason,
            trackSelectionData,
            u_2.Y(mediaStartTimeUs),
            u_2.Y(mediaEndTimeUs)),
        error,
        wasCanceled);
  }

  public void loadErrorSimple(r_2 loadTaskInfo, int dataType, IOException error, boolean wasCanceled) {
    int trackType = -1;
    int trackSelectionReason = 0;
    loadError(loadTaskInfo, dataType, trackType, null, trackSelectionReason, null, -9223372036854775807L, -9223372036854775807L, error, wasCanceled);
  }

  public void dispatchLoadError(r_2 loadTaskInfo,
      w_2 mediaLoadData, IOException error, boolean wasCanceled) {
    List listenerHolders = (List) listeners;
    Iterator iterator = listenerHolders.iterator();
    while (iterator.hasNext()) {
      D_2 listenerHolder = (D_2) iterator.next();
      Object listener = listenerHolder.b;
      W_2 loadErrorTask =
          new W_2(this, listener, loadTaskInfo, mediaLoadData, error, wasCanceled, 1);
      u_2.Q(listenerHolder.a, loadErrorTask);
    }
  }

  public void upstreamDiscarded(r_2 loadTaskInfo, int dataType, int trackType, p_2 format, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeUs, long mediaEndTimeUs) {
    dispatchUpstreamDiscarded(
        loadTaskInfo,
        new w_2(
            dataType,
            trackType,
            format,
            trackSelectionReason,
            trackSelectionData,
            u_2.Y(mediaStartTimeUs),
            u_2.Y(mediaEndTimeUs)));
  }

  public void dispatchUpstreamDiscarded(r_2 loadTaskInfo, w_2 mediaLoadData) {
    List listenerHolders = (List) listeners;
    Iterator iterator = listenerHolders.iterator();
    while (iterator.hasNext()) {
      D_2 listenerHolder = (D_2) iterator.next();
      Object listener = listenerHolder.b;
      C_2 loadEventTask =
          new C_2(this, (E_2) listener, loadTaskInfo, mediaLoadData, 0);
      u_2.Q(listenerHolder.a, loadEventTask);
    }
  }

  public void dispatchDownstreamFormatChanged(w_2 mediaLoadData) {
    A_2 id = mediaPeriodId;
    Objects.requireNonNull(id);
    List listenerHolders = (List) listeners;
    Iterator iterator = listenerHolders.iterator();
    while (iterator.hasNext()) {
      D_2 listenerHolder = (D_2) iterator.next();
      Object listener = listenerHolder.b;
      H1.k_2 downstreamFormatChangedTask =
          new H1.k_2(this, listener, id, mediaLoadData, 2);
      u_2.Q(listenerHolder.a, downstreamFormatChangedTask);
    }
  }
}
