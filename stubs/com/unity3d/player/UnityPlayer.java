// Stand-in for the Unity engine's UnityPlayer (it ships only with the Unity editor): instead of
// delivering a message to a game object, it logs it under the tag "UnityPlayer".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("UnityPlayer", gameObject + "." + methodName + "(" + message + ")");
    }
}
