package app.channels;

import app.model.MediaType;

/** The Movies/Series screen's switch over MediaType: episodes count in episodes (case 3), the rest in titles. */
final class MediaTypeSwitch {
    static final int[] $SwitchMap$app$model$MediaType = new int[MediaType.values().length];

    static {
        $SwitchMap$app$model$MediaType[MediaType.MOVIE.ordinal()] = 1;
        $SwitchMap$app$model$MediaType[MediaType.SERIES.ordinal()] = 2;
        $SwitchMap$app$model$MediaType[MediaType.LIVE.ordinal()] = 4;
    }
}
