/*
 * Intercepts MobclickAgent.onEvent, appending its text to a static list that ShadowUMGameAgent
 * also fills, then runs the real method with the same arguments.
 */
package com.fennotor;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/** Umeng's analytics as the app calls it: records each event with its values, then hands it on. */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

    /**
     * Not synchronized; GameTest clears it before each test, and tests compare its toString in
     * call order.
     */
    static final List<String> events = new ArrayList<String>();

    @Implementation
    protected static void onEvent(Context context, String eventId) {
        events.add("onEvent " + eventId);
        Shadow.directlyOn(MobclickAgent.class, "onEvent",
                ClassParameter.from(Context.class, context), ClassParameter.from(String.class, eventId));
    }
}
