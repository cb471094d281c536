// Stand-in for the Unity engine's player class (the engine is not in this repository): it holds the
// current activity and takes the messages the Java code sends to the engine's game objects, keeping
// them for the host example and the tests and printing each one.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Every message sent so far, oldest first, as {gameObject, method, message}. */
    public static final List<String[]> messages = new ArrayList<>();

    /**
     * Only kept and printed; unlike Unity, no game object receives it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (messages) {
            messages.add(new String[] {gameObject, method, message});
        }
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
