package com.dorvivel.tv.ui.player;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's seek bar on the remote: a held arrow scrubs in growing steps, and the release seeks. */
@RunWith(RobolectricTestRunner.class)
public class SeekBarViewTest {

    private static void hold(SeekBarView bar, int keyCode, int presses) {
        for (int i = 0; i < presses; i++) {
            bar.onKeyDown(keyCode, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, i));
        }
        bar.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void aHeldArrowScrubsInGrowingStepsWithinTheDurationAndTheReleaseSeeks() {
        SeekBarView bar = new SeekBarView(RuntimeEnvironment.getApplication(), null);
        List<Long> seeks = new ArrayList<>();
        bar.setOnSeek(position -> {
            seeks.add((Long) position);
            return Unit.INSTANCE;
        });
        bar.setDurationMs(3_600_000L);
        bar.setPositionMs(600_000L);
        // Three steps of 10 s, eight of 30 s, then 60 s: fourteen presses go 30 + 240 + 180 s on.
        hold(bar, KeyEvent.KEYCODE_DPAD_RIGHT, 14);
        assertEquals(List.of(1_050_000L), seeks);
        bar.setPositionMs(3_590_000L);
        hold(bar, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, 2);
        assertEquals(3_600_000L, (long) seeks.get(1));
        // A move under 900 ms, here held at 0, seeks nowhere.
        bar.setPositionMs(500L);
        hold(bar, KeyEvent.KEYCODE_DPAD_LEFT, 1);
        assertEquals(2, seeks.size());
    }
}
