/*
 * Sends every event entry point of SdkBridge and checks what reaches the statistics and Umeng
 * loggers. Names from eventWithName get a 0821- prefix, while passThrough forwards them raw.
 * Numeric values are truncated to int, level results map to START, SUCCESS and FAIL, and level
 * tracking emits the one-off user_active events.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aa.b.c.SdkBridge;

import demo.Game;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Event tracking reaches the statistics SDK stand-in and the Umeng plug-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class EventsTest {
    private static final String PASS_ACTIVE = "onEventObject user_active {event_type=pass_level}";

    @Test
    public void eventsReachStatistics() {
        Game.start();
        SdkBridge.eventWithName("level_1");
        SdkBridge.passThrough("raw_event");
        SdkBridge.eventWithNameAndStringValue("shop", "open");
        SdkBridge.eventWithNameAndIntValue("coins", 5);
        // 2.7 arrives as 2: the fractional part is dropped, not rounded.
        SdkBridge.eventWithNameAndIntValue("gems", 2.7);
        SdkBridge.eventWithNameAndJsonValue("buy", "{\"item\":\"sword\",\"n\":2}");
        SdkBridge.eventLevel(4, "complete");
        // 5.9 likewise becomes level 5; complete maps to SUCCESS and start to START.
        SdkBridge.eventLevel(5.9, "start");
        assertTrue(Game.logged("YwStatistics", "eventWithName 0821-level_1"));
        assertTrue(Game.logged("YwStatistics", "eventWithName raw_event"));
        assertTrue(Game.logged("YwStatistics", "eventWithNameAndValue shop open"));
        assertTrue(Game.logged("YwStatistics", "eventWithNameAndValue coins 5"));
        assertTrue(Game.logged("YwStatistics", "eventWithNameAndValue gems 2"));
        // The JSON value arrives as a map of its fields.
        assertTrue(Game.logged("YwStatistics", "eventWithNameAndValue buy {item=sword, n=2}"));
        assertTrue(Game.logged("YwStatistics", "eventLevel 4 SUCCESS"));
        assertTrue(Game.logged("YwStatistics", "eventLevel 5 START"));

        // reportLevel (both overloads) reaches the statistics SDK and Umeng's level event.
        SdkBridge.reportLevel("fail", 6);
        SdkBridge.reportLevel(7, "complete", "L7");
        assertTrue(Game.logged("YwStatistics", "eventLevel 6 FAIL"));
        // fail maps to game_states -1 and complete to 1 in the Umeng level event.
        assertTrue(Game.logged("Umeng", "onEventObject um_plus_game_level {game_level=6, game_states=-1}"));
        assertTrue(Game.logged("YwStatistics", "eventLevel 7 SUCCESS"));
        assertTrue(Game.logged("Umeng", "onEventObject um_plus_game_level {game_level=7, game_states=1}"));

        // umaTrackEvent "level": start, success, fail; user_active at pass 2 and play 3, only once.
        SdkBridge.umaTrackEvent("level", "lv", "{\"game_states\":0,\"game_level\":8}");
        assertTrue(Game.logged("YwStatistics", "eventLevel 8 START"));
        assertTrue(Game.logged("Umeng", "onEventObject um_plus_game_level {game_level=8, game_states=0}"));
        SdkBridge.umaTrackEvent("level", "lv", "{\"game_states\":1,\"game_level\":8}");
        assertTrue(Game.logged("Umeng", "onEventObject um_plus_game_level {game_level=8, game_states=1}"));
        assertFalse(Game.logged("Umeng", PASS_ACTIVE));
        SdkBridge.umaTrackEvent("level", "lv", "{\"game_states\":-1,\"game_level\":9}");
        assertTrue(Game.logged("YwStatistics", "eventLevel 9 FAIL"));
        // After the third call only two plays count (the pass on level 8 and the fail on level 9);
        // the start on 8 counted for neither, so play_level has not fired yet.
        assertFalse(Game.logged("Umeng", "onEventObject user_active {event_type=play_level}"));
        SdkBridge.umaTrackEvent("level", "lv", "{\"game_states\":1,\"game_level\":9}");
        // The fourth call brings two passes and three finished plays, so both user_active events
        // fire together.
        assertEquals(1, Game.count("Umeng", PASS_ACTIVE));
        assertEquals(1, Game.count("Umeng", "onEventObject user_active {event_type=play_level}"));
        // A further pass leaves both counts at 1, so each user_active event is sent at most once.
        SdkBridge.umaTrackEvent("level", "lv", "{\"game_states\":1,\"game_level\":10}");
        assertEquals(1, Game.count("Umeng", PASS_ACTIVE));
        assertEquals(1, Game.count("Umeng", "onEventObject user_active {event_type=play_level}"));
    }
}
