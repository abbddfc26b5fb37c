// Stand-in for NodeMediaClient's NodePlayerView (cn.nodemedia, not served here): the surface a
// NodePlayer shows its stream on. The stand-in plays no video, so the view stays blank.
package cn.nodemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NodePlayerView extends FrameLayout {
    public enum UIViewContentMode { ScaleToFill }

    private UIViewContentMode contentMode = UIViewContentMode.ScaleToFill;

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUIViewContentMode(UIViewContentMode mode) {
        contentMode = mode;
    }
}
