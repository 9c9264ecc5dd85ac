/*
 * Turns ExoPlayer callbacks into UI updates and recovery decisions for the StreamPlayer it is
 * built with. Each UI step walks host.playerView to its controller's listener, a TaggedWrapper
 * whose kind picks either a ChannelListFragment preview (kind 21) or a PlayerFragment. Recovery
 * state lives in host: retryCount, connectionLossCount, connected and reconnecting are read and
 * written here and in StreamPlayer.open, and each reopen requested here goes through
 * host.scheduleReconnect. Reaching the ready state or rendering the first frame resets retryCount.
 * Source errors and ended live streams raise it until a budget sends the user to the error
 * overlay.
 */
package app.player;

import app.binding.PlayerBinding;
import app.binding.PreviewBinding;
import app.binding.TaggedWrapper;
import app.channels.ChannelListFragment;
import app.dispatch.PlaybackController;
import app.items.PlayerFragment;
import app.media.PlaybackProgress;
import app.media.ProgressStore;
import app.model.MediaItem;

import kotlin.ranges.RangesKt;

import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to ExoPlayer events: drives the buffering indicator and turns errors
 * into the overlay state (or an automatic reconnect when the stream was lost).
 */
public final class PlayerEventListener implements Player.Listener {

    /**
     * Shared with StreamPlayer, which passes itself in its constructor; every counter and flag
     * changed here is a field of this object.
     */
    public final StreamPlayer host;

    public PlayerEventListener(StreamPlayer host) {
        this.host = host;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // playerView is null after StreamPlayer.release, so each UI step checks it first; a null
        // listener also means nothing is updated.
        TaggedWrapper view = host.playerView;
        if (view != null) {
            TaggedWrapper target = (TaggedWrapper) ((PlaybackController) view.target).listener;
            if (target != null) {
                // Targets of kind 21 hold a ChannelListFragment (see onRenderedFirstFrame), so playing-state changes
                // only reach a PlayerFragment.
                switch (target.kind) {
                    case 21:
                        break;
                    default:
                        {
                            Set set = PlayerFragment.MEDIA_KEY_CODES;
                            PlayerFragment fragment = (PlayerFragment) target.target;
                            fragment.updatePlayIcon(isPlaying);
                            // Only a start of playback forces the controls visible; a pause
                            // updates the icon but leaves visibility alone.
                            if (isPlaying) {
                                fragment.setControlsVisible(true);
                            }
                            break;
                        }
                }
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Every error is logged with its code name before any decision, including those that end
        // in a silent reconnect.
        PlayerLog.INSTANCE.log(host.playerType, error.getErrorCodeName() + ": " + error.getMessage());

        boolean reconnect;
        // connected stays false until onRenderedFirstFrame, so before the first frame every error,
        // network or not, takes the budgeted path with the budget of 2.
        if (host.connected) {
            int code = error.errorCode;
            // 2001 and 2002 are the library's network connection failed and timeout codes; once
            // connected they take a backoff path that retryCount does not limit.
            if (code != 2001 && code != 2002) {
                reconnect = true;
            } else {
                int loss = ++host.connectionLossCount;
                host.reconnecting = true;
                // The wait grows by 1200 ms per consecutive loss and stops at 4000 ms: losses 1, 2
                // and 3 wait 1200, 2400 and 3600 ms, and the fourth and later wait 4000 ms (4800
                // clamped). connectionLossCount drops back to 0 only on state 3 or in open.
                long delay = RangesKt.coerceAtMost(1200L * loss, 4000L);
                PlayerLog.INSTANCE.log(host.playerType, "connection lost; asking again in " + delay + " ms (" + host.connectionLossCount + ")");
                // Returning here skips the budget check, so this branch never shows the overlay.
                host.scheduleReconnect(delay);
                return;
            }
        } else {
            reconnect = false;
        }
        // Before onRenderedFirstFrame() has fired, 2 reopens are allowed; after it, 5. For example, while not
        // connected, errors at retryCount 0 and 1 each reopen, and the third error shows the
        // overlay.
        int budget = reconnect ? 5 : 2;

        // Codes accepted by isUnrecoverableError go straight to the overlay and never trigger a
        // reopen.
        boolean unrecoverable = StreamPlayer.isUnrecoverableError(host, error);
        // retryCount is shared with the live-end retries in onPlaybackStateChanged, so source
        // errors and ended live streams draw on one budget.
        if (unrecoverable || host.retryCount >= budget) {
            TaggedWrapper view = host.playerView;
            if (view != null) {
                String message = error.getMessage();
                // Falls back to the code name when the error has no message; the second argument
                // tells the view whether the error was unrecoverable.
                view.showError(message == null ? error.getErrorCodeName() : message, unrecoverable);
            }
        } else {
            host.retryCount = host.retryCount + 1;
            PlayerLog.INSTANCE.log(host.playerType, "source error; reopening (" + host.retryCount + ")");
            // A fixed 1200 ms wait, unlike the growing wait of the network-loss path.
            host.scheduleReconnect(1200L);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Player states: 2 is buffering, 3 ready, 4 ended; state 1 (idle) matches no branch and
        // changes nothing.
        if (playbackState != 2) {
            if (playbackState != 3) {
                if (playbackState == 4) {
                    TaggedWrapper view = host.playerView;
                    if (view != null) {
                        TaggedWrapper target = (TaggedWrapper) ((PlaybackController) view.target).listener;
                        if (target != null) {
                            // The busy indicator is cleared on an end for both live and non-live
                            // streams.
                            target.setBusy(false);
                        }
                    }
                    // live is set by StreamPlayer.open from its isLive argument.
                    if (!host.live) {
                        // A movie or episode finished: drop its saved progress, then
                        // offer what comes next or leave the player.
                        TaggedWrapper view2 = host.playerView;
                        if (view2 != null) {
                            TaggedWrapper target = (TaggedWrapper) ((PlaybackController) view2.target).listener;
                            if (target != null) {
                                switch (target.kind) {
                                    case 21:
                                        break;
                                    default:
                                        {
                                            Set set = PlayerFragment.MEDIA_KEY_CODES;
                                            PlayerFragment fragment = (PlayerFragment) target.target;
                                            ProgressStore store = fragment.getWatchStore();
                                            MediaItem item = fragment.currentItem;
                                            if (item == null) {
                                                // A missing currentItem throws here, before the
                                                // progress store is read or written.
                                                Intrinsics.throwUninitializedPropertyAccessException("item");
                                                throw null;
                                            }
                                            store.getClass();
                                            // Every saved entry whose progressId equals the item
                                            // id and whose mediaType equals the item type is
                                            // dropped, and the rest are saved back in their order;
                                            // with no match the same list is saved again.
                                            Iterable entries = store.loadProgress();
                                            ArrayList list = new ArrayList<>();
                                            for (Object entry : entries) {
                                                PlaybackProgress progress = (PlaybackProgress) entry;
                                                if (Intrinsics.areEqual(progress.progressId, item.id) && progress.mediaType == item.type) {
                                                    continue;
                                                }
                                                list.add(entry);
                                            }
                                            store.saveProgress(list);
                                            // With no next item the fragment leaves by popping the
                                            // back stack, and the next-item panel is never shown.
                                            if (fragment.findNextItem() == null) {
                                                fragment.getParentFragmentManager().popBackStack();
                                                break;
                                            }
                                            // Controls are pinned and playback paused before the
                                            // next panel appears; focus is requested last, after
                                            // the controls are made visible.
                                            fragment.controlsPinned = true;
                                            PlaybackController controller = fragment.playerController;
                                            if (controller != null) {
                                                controller.pause();
                                            }
                                            PlayerBinding binding = fragment.binding;
                                            Intrinsics.checkNotNull(binding);
                                            binding.nextPanel.setVisibility(0);
                                            fragment.setControlsVisible(true);
                                            PlayerBinding binding2 = fragment.binding;
                                            Intrinsics.checkNotNull(binding2);
                                            binding2.nextPanel.requestFocus();
                                            break;
                                        }
                                }
                            }
                        }
                    } else {
                        // A live stream that reports an end is reopened, up to five times.
                        int attempts = host.retryCount;
                        // retryCount is shared with the source-error retries in onPlayerError and is reset
                        // only on state 3, in onRenderedFirstFrame() or in open. Five ends in a row without one of
                        // those give up.
                        if (attempts < 5) {
                            // The count rises before the reopen is scheduled: ends seen at counts
                            // 0 through 4 each reopen, and an end seen at count 5 logs "5 times"
                            // and shows the overlay.
                            host.retryCount = attempts + 1;
                            PlayerLog.INSTANCE.log(host.playerType, "live stream reported an end; reconnecting (" + host.retryCount + ")");
                            host.scheduleReconnect(1200L);
                        } else {
                            PlayerLog.INSTANCE.log(host.playerType, "live stream ended " + attempts + " times; giving up");
                            TaggedWrapper view3 = host.playerView;
                            if (view3 != null) {
                                // false marks this overlay as not unrecoverable.
                                view3.showError("The stream keeps ending", false);
                            }
                        }
                    }
                }
            } else {
                // Ready clears all three recovery values, so after a successful reconnect the next
                // network loss starts the backoff at 1200 ms again; connected is left as it is.
                host.retryCount = 0;
                host.connectionLossCount = 0;
                host.reconnecting = false;
                TaggedWrapper view4 = host.playerView;
                if (view4 != null) {
                    TaggedWrapper target = (TaggedWrapper) ((PlaybackController) view4.target).listener;
                    if (target != null) {
                        target.setBusy(false);
                    }
                }
                TaggedWrapper view5 = host.playerView;
                if (view5 != null) {
                    Object target = ((PlaybackController) view5.target).listener;
                }
            }
        } else {
            // State 2 is buffering. The busy indicator stays on until state 3, state 4 or onRenderedFirstFrame().
            TaggedWrapper view6 = host.playerView;
            if (view6 != null) {
                TaggedWrapper target = (TaggedWrapper) ((PlaybackController) view6.target).listener;
                if (target != null) {
                    // Buffering turns the busy indicator on for either kind of target.
                    target.setBusy(true);
                }
            }
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        TaggedWrapper view = host.playerView;
        if (view != null) {
            Object target = ((PlaybackController) view.target).listener;
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        // From here on, network losses in onPlayerError take the backoff path. Only open clears connected
        // again.
        host.connected = true;
        // Only retryCount is reset here; connectionLossCount and reconnecting wait for state 3.
        host.retryCount = 0;
        TaggedWrapper view = host.playerView;
        if (view != null) {
            TaggedWrapper target = (TaggedWrapper) ((PlaybackController) view.target).listener;
            if (target != null) {
                target.setBusy(false);
            }
        }
        TaggedWrapper view2 = host.playerView;
        if (view2 != null) {
            TaggedWrapper target = (TaggedWrapper) ((PlaybackController) view2.target).listener;
            if (target != null) {
                switch (target.kind) {
                    case 21:
                        {
                            PreviewBinding binding = ((ChannelListFragment) target.target).binding;
                            // With no binding the preview views are left as they are.
                            if (binding == null) {
                                break;
                            }
                            View previewBuffering = binding.previewBuffering;
                            Intrinsics.checkNotNullExpressionValue(previewBuffering, "previewBuffering");
                            // 8 is View.GONE: the buffering, error and logo-tile views are all
                            // removed once video is drawn.
                            previewBuffering.setVisibility(8);
                            View previewError = binding.previewError;
                            Intrinsics.checkNotNullExpressionValue(previewError, "previewError");
                            previewError.setVisibility(8);
                            View previewLogoTile = binding.previewLogoTile;
                            Intrinsics.checkNotNullExpressionValue(previewLogoTile, "previewLogoTile");
                            previewLogoTile.setVisibility(8);
                            break;
                        }
                    default:
                        {
                            PlayerFragment fragment = (PlayerFragment) target.target;
                            PlayerBinding binding = fragment.binding;
                            // checkNotNull throws if the binding is null here, while the
                            // placeholder step below tolerates a null binding.
                            Intrinsics.checkNotNull(binding);
                            binding.loadingIndicator.setVisibility(8);
                            fragment.setControlsVisible(true);
                            PlayerBinding binding2 = fragment.binding;
                            if (binding2 != null) {
                                ImageView placeholder = binding2.placeholderImage;
                                // 0 is View.VISIBLE; the placeholder is hidden and its drawable
                                // dropped only while it is still showing.
                                if (placeholder.getVisibility() == 0) {
                                    placeholder.setVisibility(8);
                                    placeholder.setImageDrawable(null);
                                }
                            }
                            // Artwork is refreshed after the placeholder is hidden.
                            fragment.updateArtwork();
                            break;
                        }
                }
            }
        }
    }
}
