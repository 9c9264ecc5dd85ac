/*
 * Turns a dialog choice into ExoPlayer track selection parameters for the audio or text track
 * type. Each TrackOption id is read as "groupIndex:trackIndex" into the player's current tracks.
 * The options must therefore match the same getCurrentTracks() groups that the choice is applied
 * to.
 */
package app.items;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import app.dispatch.PlaybackController;
import app.player.StreamPlayer;
import app.player.TrackOption;
import app.player.TrackType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies the track picked in the player's audio or subtitle dialog. With an "off" entry first
 * (subtitles), choice 0 turns the text tracks off.
 */
public final class TrackChoiceListener implements Function1<Integer, Unit> {
    public final PlaybackController controller;
    public final TrackType type;
    public final boolean withOff;
    public final List<TrackOption> options;

    public TrackChoiceListener(PlaybackController controller, TrackType type, boolean withOff, List<TrackOption> options) {
        this.controller = controller;
        this.type = type;
        this.withOff = withOff;
        this.options = options;
    }

    @Override
    public Unit invoke(Integer which) {
        StreamPlayer player = controller.player;
        if (player == null) {
            return Unit.INSTANCE;
        }
        ExoPlayer exoPlayer = player.exoPlayer;
        int trackType = type == TrackType.AUDIO ? C.TRACK_TYPE_AUDIO : C.TRACK_TYPE_TEXT;
        // With the off entry the list is shifted by one: choice 0 gives index -1, and choice 1
        // gives the first option.
        int index = withOff ? which - 1 : which;
        // An index outside the options, including the off entry, disables the whole track type
        // instead of setting an override.
        if (index < 0 || index >= options.size()) {
            exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                    .setTrackTypeDisabled(trackType, true).build());
            return Unit.INSTANCE;
        }
        String[] position = options.get(index).id.split(":");
        Tracks.Group group = exoPlayer.getCurrentTracks().getGroups().get(Integer.parseInt(position[0]));
        // Re-enables the type in case an earlier choice disabled it, and sets this type's override
        // to the chosen track. For example, id "2:1" picks track 1 of group 2.
        exoPlayer.setTrackSelectionParameters(exoPlayer.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(trackType, false)
                .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), Integer.parseInt(position[1])))
                .build());
        return Unit.INSTANCE;
    }
}
