package com.prinoza.watch.utils;

import static org.junit.Assert.assertArrayEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Cue points of the old app's video feed, as a clock time or in milliseconds, handed back in the unit asked for. */
public class CuePointHelperTest {

    @Test
    public void cuePointsAreConvertedToTheUnitAskedFor() {
        assertArrayEquals(new int[] {90, 120}, new CuePointHelper().extractCuepointsFromString("00:01:30,120000", TimeUnit.SECONDS));
    }
}
