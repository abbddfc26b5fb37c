// Stand-in for NodeMediaClient's NodePlayer (cn.nodemedia, not served here): a live video player of
// the vehicles' camera devices. The stand-in decodes no stream: start() reports "connecting"
// (event 1101) and the player counts as playing until it is paused, stopped or released.
package cn.nodemedia;

import android.content.Context;

public class NodePlayer {
    private static final int EVENT_CONNECTING = 1101;

    private NodePlayerDelegate delegate;
    private NodePlayerView playerView;
    private String inputUrl;
    private boolean playing;

    public NodePlayer(Context context) {
    }

    public void setNodePlayerDelegate(NodePlayerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPlayerView(NodePlayerView view) {
        playerView = view;
    }

    public void setInputUrl(String url) {
        inputUrl = url;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = true;
        if (delegate != null) delegate.onEventCallback(this, EVENT_CONNECTING, "Connecting " + inputUrl);
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        delegate = null;
        playerView = null;
    }
}
