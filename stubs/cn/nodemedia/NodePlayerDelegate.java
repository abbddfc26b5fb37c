// Stand-in for NodeMediaClient's NodePlayerDelegate (cn.nodemedia, not served here): receives the
// player's event codes (1101 connecting, 1102 playing, 1103 failed).
package cn.nodemedia;

public interface NodePlayerDelegate {
    void onEventCallback(NodePlayer player, int event, String msg);
}
