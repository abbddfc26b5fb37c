// Stand-in for osmbonuspack's RadiusMarkerClusterer (org.osmdroid.bonuspack, not served here): an
// overlay that groups its markers lying within a radius (in pixels at the current zoom) of a first
// marker into one cluster, drawn as the marker that createMarker builds; a lone marker is drawn
// as itself.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;

public abstract class RadiusMarkerClusterer extends Overlay {
    protected final ArrayList<Marker> mItems = new ArrayList<>();
    protected final ArrayList<Marker> mClusterMarkers = new ArrayList<>();
    protected int mRadius = 100;
    protected float anchorU = 0.5f;
    protected float anchorV = 0.5f;
    private double mLastZoom = -1;

    public RadiusMarkerClusterer(Context context) {
        super();
    }

    public void add(Marker marker) {
        mItems.add(marker);
    }

    public ArrayList<Marker> getItems() {
        return mItems;
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    /** Forces the next draw to group the markers again. */
    public void invalidate() {
        mLastZoom = -1;
    }

    /** The marker that stands for a cluster of more than one marker. */
    public abstract Marker createMarker(StaticCluster cluster, MapView mapView);

    /** Groups the markers: each one joins the first cluster whose first marker is within the radius. */
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        ArrayList<Point> centres = new ArrayList<>();
        Projection projection = mapView.getProjection();
        for (Marker marker : mItems) {
            Point point = projection.toPixels(marker.getPosition(), null);
            int index = -1;
            for (int i = 0; i < centres.size() && index < 0; i++) {
                Point centre = centres.get(i);
                double dx = centre.x - point.x, dy = centre.y - point.y;
                if (Math.sqrt(dx * dx + dy * dy) <= mRadius) index = i;
            }
            if (index < 0) {
                clusters.add(new StaticCluster(marker.getPosition()));
                centres.add(point);
                index = clusters.size() - 1;
            }
            clusters.get(index).add(marker);
        }
        return clusters;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        if (mapView.getZoomLevelDouble() != mLastZoom && !mapView.isAnimating()) {
            mClusterMarkers.clear();
            for (StaticCluster cluster : clusterer(mapView)) {
                mClusterMarkers.add(cluster.getSize() > 1 ? createMarker(cluster, mapView) : cluster.getItem(0));
            }
            mLastZoom = mapView.getZoomLevelDouble();
        }
        for (Marker marker : mClusterMarkers) marker.draw(canvas, mapView, false);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = mClusterMarkers.size() - 1; i >= 0; i--) {
            if (mClusterMarkers.get(i).onSingleTapConfirmed(event, mapView)) return true;
        }
        return false;
    }
}
