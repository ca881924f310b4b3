// Stand-in for the Egret native runtime's player interface (a game engine not served here):
// only the callback type by which the game's JS calls a native handler.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
