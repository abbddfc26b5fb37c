// Stand-in for osmbonuspack's StaticCluster (org.osmdroid.bonuspack, not served here): a group of
// markers at one position.
package org.osmdroid.bonuspack.clustering;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

import java.util.ArrayList;

public class StaticCluster {
    private final ArrayList<Marker> items = new ArrayList<>();
    private final GeoPoint position;

    public StaticCluster(GeoPoint position) {
        this.position = position;
    }

    public boolean add(Marker marker) {
        return items.add(marker);
    }

    public GeoPoint getPosition() {
        return position;
    }

    public int getSize() {
        return items.size();
    }

    public Marker getItem(int index) {
        return items.get(index);
    }
}
