// Stand-in for the Unity engine's class that the plug-in reads.
package com.unity3d.player;

public class UnityPlayer {
    public static android.app.Activity currentActivity;
}
