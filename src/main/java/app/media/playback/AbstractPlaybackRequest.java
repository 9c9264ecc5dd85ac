package app.media.playback;

import app.database.OpenHelper;

/**
 * Declares nothing itself; subclasses supply all OpenHelper and PlaybackCallback behaviour.
 */
public abstract class AbstractPlaybackRequest implements OpenHelper, PlaybackCallback {

}
